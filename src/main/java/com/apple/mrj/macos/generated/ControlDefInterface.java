package com.apple.mrj.macos.generated;

/**
 * Java side of the Toolbox callback ControlDefProcPtr; see ControlDefClosureUPP.
 */
public interface ControlDefInterface {
	int ControlDef(short varCode, int theControl, short message, int param);
}
