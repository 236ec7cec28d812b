/*
 * Progress snapshot that CopyFiles passes to its listeners: a status code, the copied and total
 * file counts, and, for in-progress events, the file just copied.
 */
package drasanor.toolkit;

import java.io.File;

public class CopyFilesEvent
{
	public static int COPY_ABORTED = 1;
  public static int COPY_COMPLETED = 2;
	public static int COPY_INPROGRESS = 3;
  /**
   * Stays 0, which matches no status constant, until setStatus is called.
   */
  private int status = 0;
  private File file;
	private int filesCopied  = 0;
	private int totalFiles = 0;
  
	/**
	 * Used for the completion event, so file stays null.
	 */
	public CopyFilesEvent(int fileCount, int totalFiles)
	{
		this.filesCopied = fileCount;
    this.totalFiles = totalFiles;
	}
	
	public CopyFilesEvent(File file, int fileCount, int totalFiles)
	{
		this.file = file;
		this.filesCopied = fileCount;
    this.totalFiles = totalFiles;
	}
  
  public void setStatus(int status)
  {
    this.status = status;
  }
  
  /**
   * For example, 3 of 10 files copied is set as setProgress(3, 10).
   */
  public void setProgress(int fileCount, int totalFiles)
  {
   this.totalFiles = totalFiles;
   this.filesCopied = fileCount; 
  }
  
  public int getTotalFiles()
  {
    return this.totalFiles;
  }
  
  public int getFilesCopied()
  {
    return this.filesCopied;
  }
  
  public File getFile()
  {
    return this.file;
  }
  
  public int getStatus()
  {
    return this.status;
  }
}
