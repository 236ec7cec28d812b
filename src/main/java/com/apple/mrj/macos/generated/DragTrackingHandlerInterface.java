package com.apple.mrj.macos.generated;

/**
 * Java side of the Toolbox callback DragTrackingHandlerProcPtr; see DragTrackingHandlerClosureUPP.
 */
public interface DragTrackingHandlerInterface {
	short DragTrackingHandler(short message, int theWindow, int handlerRefCon, int theDrag);
}
