package com.apple.mrj.macos.generated;

/**
 * Java side of the Toolbox callback DragInputProcPtr; see DragInputClosureUPP.
 */
public interface DragInputInterface {
	short DragInput(int mouse, int modifiers, int inputRefCon, int theDrag);
}
