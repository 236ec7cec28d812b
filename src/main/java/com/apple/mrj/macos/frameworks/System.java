package com.apple.mrj.macos.frameworks;

/**
 * Names the Mac OS X framework whose functions the implementing JDirect class binds.
 */
public interface System {
    String JDirect_MacOSX = "/System/Library/Frameworks/System.framework/System";
}
