package com.apple.mrj.internal.awt;

import com.apple.mrj.macos.toolbox.FSSpec;
import com.apple.mrj.macos.toolbox.StandardFile;

import java.io.FilenameFilter;

/**
 * Chooses a folder without Navigation Services: Standard File has no folder dialog, so the save
 * dialog is shown and the folder the user saves into is the answer. Its list shows folders only
 * as places to move to, so the filter has nothing to act on.
 */
class StandardFolder {
	static FSSpec GetFolder(String prompt, FilenameFilter filter) {
		FSSpec inFolder = StandardFile.PutFile(prompt, null, "");
		return (inFolder != null) ? new FSSpec(inFolder.getVRefNum(), inFolder.getParID()) : null;
	}
}
