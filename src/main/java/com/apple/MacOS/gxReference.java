/*
 * Base for QuickDraw GX wrappers holding a native int reference, where 0 means none.
 * CheckReference throws MacOSError -108 on zero, and finalize calls Dispose only while nonzero.
 */
package com.apple.MacOS;

import com.apple.NativeObject;

abstract class gxReference implements NativeObject {

	protected int reference;

	gxReference() {
		reference = 0;
	}

	gxReference(int reference) {
		this.reference = reference;
	}
	
	public abstract void Dispose();
   

	void CheckReference() throws MacOSError {
		if (reference == 0)
			throw new MacOSError(-108);
	}

	protected void finalize() {
		if (reference != 0) {
			Dispose();
		}
	}

    private static String[] kNativeLibraryNames = QuickDrawGXLibraries.kNativeLibraryNames;
}
