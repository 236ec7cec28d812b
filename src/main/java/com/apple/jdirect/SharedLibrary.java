package com.apple.jdirect;

/**
 * Marks an interface that names a native shared library. A class that implements it has its
 * native methods bound to that library's exported functions; the library itself is loaded through
 * the interface's libraryInstance field.
 */
public interface SharedLibrary
{
}
