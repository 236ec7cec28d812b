package com.apple.mrj.macos.generated;

/**
 * Java side of the Toolbox callback EventLoopTimerProcPtr; see EventLoopTimerClosureUPP.
 */
public interface EventLoopTimerInterface {
	void EventLoopTimer(int inTimer, int inUserData);
}
