package com.apple.mrj.internal.awt;

/**
 * Thrown by the native side when a JManager 1 host has not set up what a call needs, such as the
 * port of a frame. Callers drop it and skip that drawing or event.
 */
public class JManager1Exception extends RuntimeException {
	public JManager1Exception() {
	}
}
