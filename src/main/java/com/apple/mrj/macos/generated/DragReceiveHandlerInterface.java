package com.apple.mrj.macos.generated;

/**
 * Java side of the Toolbox callback DragReceiveHandlerProcPtr; see DragReceiveHandlerClosureUPP.
 */
public interface DragReceiveHandlerInterface {
	short DragReceiveHandler(int theWindow, int handlerRefCon, int theDrag);
}
