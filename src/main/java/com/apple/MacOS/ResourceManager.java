package com.apple.MacOS;

/**
 * Implemented by the wrappers of files the Resource and File Managers open.
 */
public interface ResourceManager {
}
