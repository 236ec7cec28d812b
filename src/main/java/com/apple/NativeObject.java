package com.apple;

/**
 * Marks a class whose native methods are linked against the Mac OS libraries named in its
 * static kNativeLibraryNames field.
 */
public interface NativeObject {
}
