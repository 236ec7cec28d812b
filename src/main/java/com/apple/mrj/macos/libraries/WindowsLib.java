/*
 * Loads the WindowsLib shared library when this interface's constant is first initialized.
 */
package com.apple.mrj.macos.libraries;

import com.apple.jdirect.SharedLibrary;
import com.apple.mrj.jdirect.JDirectLinker;

public interface WindowsLib extends SharedLibrary
{
  Object libraryInstance = JDirectLinker.loadLibrary("WindowsLib");
}
