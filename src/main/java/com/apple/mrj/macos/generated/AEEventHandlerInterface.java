package com.apple.mrj.macos.generated;

/**
 * Java side of the Toolbox callback AEEventHandlerProcPtr; see AEEventHandlerClosureUPP.
 */
public interface AEEventHandlerInterface {
	short AEEventHandler(int theAppleEvent, int reply, int handlerRefcon);
}
