/*
 * Callback through which a build reports its progress as a text message.
 */
package com.apple.mrj.tools;

public interface BuildProgress {
    void setProgress(String fmt);
}
