/*
 * Loads the native library named WalkaboutLib, not Walkabout, through JDirectLinker as
 * libraryInstance.
 */
package com.apple.mrj.macos.libraries;

import com.apple.jdirect.SharedLibrary;
import com.apple.mrj.jdirect.JDirectLinker;

public interface Walkabout extends SharedLibrary
{
  Object libraryInstance = JDirectLinker.loadLibrary("WalkaboutLib");
}
