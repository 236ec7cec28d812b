/*
 * Loads the native library named ColorSync through JDirectLinker and exposes it as
 * libraryInstance.
 */
package com.apple.mrj.macos.libraries;

import com.apple.jdirect.SharedLibrary;
import com.apple.mrj.jdirect.JDirectLinker;

public interface ColorSyncLib extends SharedLibrary
{
  Object libraryInstance = JDirectLinker.loadLibrary("ColorSync");
}
