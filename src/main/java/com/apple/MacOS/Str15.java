package com.apple.MacOS;

/**
 * A Pascal string of at most 15 characters.
 */
public class Str15 extends StringPtr {

	public Str15() {
		super(15+1);
	}
}
