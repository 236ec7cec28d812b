package com.apple.scripting;

import java.util.jar.Attributes;

/**
 * The headers of one section of a jar manifest.
 */
class MessageHeader {

	private final Attributes fAttributes;

	MessageHeader(Attributes attributes) {
		fAttributes = attributes;
	}

	/**
	 * The value of the header, whose name is matched regardless of case, or null.
	 */
	String findValue(String name) {
		return fAttributes.getValue(name);
	}
}
