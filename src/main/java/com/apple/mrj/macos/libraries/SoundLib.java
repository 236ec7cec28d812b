/*
 * Loads the SoundLib shared library when this interface's constant is first initialized.
 */
package com.apple.mrj.macos.libraries;

import com.apple.jdirect.SharedLibrary;
import com.apple.mrj.jdirect.JDirectLinker;

public interface SoundLib extends SharedLibrary
{
  Object libraryInstance = JDirectLinker.loadLibrary("SoundLib");
}
