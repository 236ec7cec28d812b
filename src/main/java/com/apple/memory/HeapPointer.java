package com.apple.memory;

/**
 * A block that this object allocates and frees itself; subclasses supply the allocator through
 * AllocatePointer and FreePointer.
 */
public abstract class HeapPointer extends PointerObject implements Disposeable {

	protected HeapPointer(int size, boolean clear) {
		super(size);
		pointer = AllocatePointer(size, clear);
	}

	/**
	 * Allocates a block of copy.length bytes holding a copy of copy.
	 */
	protected HeapPointer(byte[] copy) {
		this(copy.length, false);
		setBytesAt(0, copy.length, copy);
	}

	protected abstract int AllocatePointer(int size, boolean clear);

	protected abstract void FreePointer(int pointer);

	public void Dispose() {
		if (pointer != 0) {
			FreePointer(pointer);
			pointer = 0;
		}
	}

	protected void finalize() {
		Dispose();
	}
}
