package com.apple.MacOS;

import com.apple.memory.StructObject;

/**
 * The script and run variant of a run of text, as FindScriptRun returns them.
 */
public class ScriptRunStatus extends StructObject {

	public short script;
	public short runVariant;
}
