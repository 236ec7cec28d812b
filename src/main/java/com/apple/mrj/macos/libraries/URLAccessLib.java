/*
 * Loads the native URLAccessLib library through JDirectLinker and exposes it as libraryInstance.
 */
package com.apple.mrj.macos.libraries;

import com.apple.jdirect.SharedLibrary;
import com.apple.mrj.jdirect.JDirectLinker;

public interface URLAccessLib extends SharedLibrary
{
  Object libraryInstance = JDirectLinker.loadLibrary("URLAccessLib");
}
