package com.apple.MacOS;

import com.apple.memory.StructObject;

/**
 * The 60-byte process information record that GetProcessInformation fills. The process name is
 * returned in a 32-byte buffer of this record's own.
 */
public class ProcessInfoRec extends StructObject {

	int processInfoLength;
	int processName;
	long processNumber;
	public int processType;
	public int processSignature;
	public int processMode;
	int processLocation;
	public int processSize;
	public int processFreeMem;
	public long processLauncher;
	int processLaunchDate;
	int processActiveTime;
	int processAppSpec;

	private Ptr itsName;

	public ProcessInfoRec() {
		processInfoLength = 60;
		itsName = new Ptr(32, true);
		processName = itsName.getPointer();
	}

	public String getName() {
		return itsName.PStringAt(0);
	}
}
