/*
 * Creates a GX view port either for a window or as a child of another view port, checking the new
 * reference before any further use. Dispose frees the port and zeroes the reference, so a repeated
 * Dispose or the inherited finalize does nothing.
 */
package com.apple.MacOS;

public class gxViewPort extends gxReference {
	
    private static native int GXNewWindowViewPort (int windowRef);
    private static native int GXNewViewPort (int viewGroup);
    private static native void GXDisposeViewPort (int viewPort);
    private static native int GXGetViewPortViewGroup (int viewPort);
    private static native void GXSetViewPortViewGroup (int viewPort, int viewGroup);
    private static native int GXGetViewPortParent (int viewPort);
    private static native void GXSetViewPortParent (int viewPort, int parent);
    
    public gxViewPort(WindowRef windowRef) throws MacOSError {
        super(GXNewWindowViewPort(windowRef.getPointer()));
        CheckReference();
    }

	public gxViewPort(gxViewPort parent) throws MacOSError {
		// The child is created in the parent's view group. CheckReference throws before
		// GXSetViewPortParent when creation returned 0.
		super(GXNewViewPort(GXGetViewPortViewGroup(parent.reference)));
		CheckReference();
		GXSetViewPortParent(reference, parent.reference);
	}

	public void Dispose() {
		if (reference != 0) {
			GXDisposeViewPort(reference);
			reference = 0;
		}
	}


    private static String[] kNativeLibraryNames = QuickDrawGXLibraries.kNativeLibraryNames;

}
