package drasanor.toolkit;

import java.util.EventListener;

/**
 * Told by CopyFiles, on its copy thread, of each file copied and of the end of the copy.
 */
public interface CopyFilesListener extends EventListener
{
	void copying(CopyFilesEvent e);
	void copyFilesCompleted(CopyFilesEvent e);
}
