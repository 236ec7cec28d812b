package com.apple.mrj.macos.generated;

/**
 * Java side of the Toolbox callback NavObjectFilterProcPtr; see NavObjectFilterClosureUPP.
 */
public interface NavObjectFilterInterface {
	boolean NavObjectFilter(int theItem, int info, int callBackUD, short filterMode);
}
