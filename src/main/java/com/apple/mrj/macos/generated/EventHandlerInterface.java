package com.apple.mrj.macos.generated;

/**
 * Java side of the Toolbox callback EventHandlerProcPtr; see EventHandlerClosureUPP.
 */
public interface EventHandlerInterface {
	int EventHandler(int inHandlerCallRef, int inEvent, int inUserData);
}
