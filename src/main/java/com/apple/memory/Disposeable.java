package com.apple.memory;

/**
 * An object holding native memory or a native reference that Dispose releases.
 */
public interface Disposeable {

	public void Dispose();
}
