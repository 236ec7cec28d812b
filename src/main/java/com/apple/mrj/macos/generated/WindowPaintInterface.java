package com.apple.mrj.macos.generated;

/**
 * Java side of the Toolbox callback WindowPaintProcPtr; see WindowPaintClosureUPP.
 */
public interface WindowPaintInterface {
	int WindowPaint(int device, int qdContext, int window, int inClientPaintRgn, int outClientPaintRgn, int refCon);
}
