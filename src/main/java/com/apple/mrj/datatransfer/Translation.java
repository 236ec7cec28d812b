/*
 * Value key naming a conversion from one data flavor to a different one, meant for hash tables.
 * The hash is computed once in the constructor and doubles as a cheap mismatch test in equals.
 */
package com.apple.mrj.datatransfer;

import java.awt.datatransfer.DataFlavor;

public class Translation {

	public final DataFlavor source;
	public final DataFlavor destination;

	private final int fHashCode;

	public Translation(DataFlavor source, DataFlavor destination) {
		if (source == null || destination == null || source.equals(destination)) {
			throw new IllegalArgumentException();
		}
		this.source = source;
		this.destination = destination;
		// Subtraction makes direction matter: swapping source and destination negates the hash, so
		// A --> B and B --> A usually fall in different buckets.
		fHashCode = hashCode(source) - hashCode(destination);
	}

	public boolean equals(Object obj) {
		boolean result = false;
		if (obj == this) {
			result = true;
		}
		else if (obj instanceof Translation) {
			Translation t = (Translation)obj;
			if (this.fHashCode == t.fHashCode && source.equals(t.source) && destination.equals(t.destination))
				result = true;
		}
		return result;
	}

	public int hashCode() {
		return fHashCode;
	}

	private static int hashCode(DataFlavor f) {
		return f.getMimeType().hashCode() ^ f.getRepresentationClass().hashCode();
	}

	public String toString() {
		return new StringBuffer("Translation[").append(source.getMimeType()).append(" --> ").append(destination.getMimeType()).append("]").toString();
	}
}
