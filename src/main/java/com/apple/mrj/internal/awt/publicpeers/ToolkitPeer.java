package com.apple.mrj.internal.awt.publicpeers;

/**
 * Marks a peer drawn entirely by the toolkit's own Java code (scroll bars, text components):
 * such a peer never takes its window's surface for hardware-accelerated drawing.
 */
public interface ToolkitPeer {
}
