package com.apple.mrj.macos.frameworks;

/**
 * Names the Mac OS X framework whose functions the implementing JDirect class binds.
 */
public interface CoreServices {
    String JDirect_MacOSX = "/System/Library/Frameworks/CoreServices.framework/CoreServices";
}
