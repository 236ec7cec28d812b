/*
 * Names one native dylib path in the JDirect_MacOSX string constant.
 */
package com.apple.mrj.internal.libraries;

public interface KomodoCommon {
    String JDirect_MacOSX = "/System/Library/Frameworks/JavaVM.framework/Versions/1.3/Libraries/libKomodoCommon.dylib";
}
