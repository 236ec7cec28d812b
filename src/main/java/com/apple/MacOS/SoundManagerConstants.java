package com.apple.MacOS;

/**
 * Implemented by the Sound Manager records.
 */
public interface SoundManagerConstants {
}
