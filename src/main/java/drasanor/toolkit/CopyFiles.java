package drasanor.toolkit;

import java.io.File;
import java.util.Vector;

/** 
<pre>
<code>  Usage Example:
  CopyFiles copy = new CopyFiles();
  copy.addListener(new CopyFilesListener() 
  {
    private SpiritProgressDialog progressDialog = null;
    
    public void copyFilesCompleted(CopyFilesEvent e) 
    {
      if (progressDialog != null) 
      {
        progressDialog.stopAnimation();
        progressDialog.dispose();
      }
    }
    
    public void copying(CopyFilesEvent e) 
    {
      if (progressDialog == null) 
      {
        progressDialog = new SpiritProgressDialog(MainFrame.theMainFrame);
        progressDialog.setTitle("Updating Files");
        progressDialog.createDialog(SpiritProgressDialog.MODE_INTERNAL);
        progressDialog.setColors(Color.black, Color.white, new Color(244, 236, 149), Color.gray);
	      progressDialog.startAnimation(e.getTotalFiles(), "File", SpiritProgressDialog.ALPHANUMERIC_INDEX);    	  
      }
    	else
      {
	      progressDialog.setMax(e.getTotalFiles());    	  
      }
      progressDialog.incrementProgress();
    }
  });  
  
  copy.setSourcePath(subDir);
  copy.setDestinationPath(TEMP_DIR);
  copy.setIncludeSubDirs(false);
  copy.start();
</code>
</pre>
**/
public class CopyFiles
  implements Runnable
{
	/** Path to copy files from. */
	private String sourcePath;
	/** Path to copy files to. */
	private String destinationPath;
	/** Include subdirectories. */
	private boolean includeSubDirs = true;
  /** Total number of files to copy. */
	private int totalFileCount = 0;
	/** Number of files copied. */
  private int copiedFileCount = 0;
	/** Omit this single filename from copy. */
	private String omitFileName = null;
  /** Omit file wildcard.*/
  private boolean omitFileWildcard = false;
	/** Omit this single directory from copy. */
	private String omitDirectory = null;
	/** Listeners. */
	private Vector listeners = new Vector();
	/** Thread. */
	private Thread copyThread = null;
	
	/**
	 * Constructor.
	 */
	public CopyFiles()
	{
	}
	
	/**
	 * Returns a flag indicating if the file name is in the omit list. 
	 */
	private boolean isOmittedFile(String fileName)
	{
		// No file omitted.
		if(omitFileName == null)
    {
			return false;
    }
		
		if(omitFileWildcard)
    {
      // Both sides are upper case here, because setOmitFile stores the name upper-cased. So "log*"
      // omits both "LOG1.TXT" and "logfile".
      if(fileName.toUpperCase().startsWith(omitFileName))
      {
        return true;
      }
    }
		else
    {
      // Without a wildcard, only the exact name matches, ignoring case.
      if(fileName.equalsIgnoreCase(omitFileName))
      {
        return true;
      }
    }
		
		return false;
	}
	
	/**
	 * Returns a flag indicating if the directory name is in the omit list. 
	 */
	private boolean isOmittedDirectory(String dirPath)
	{
		// No directory omitted.
		if(omitDirectory == null)
			return false;
		
		// Suffix match on the full path, ignoring case, so omitting "backup" also omits
		// ".../old_backup".
		if(dirPath.toLowerCase().endsWith(omitDirectory.toLowerCase()))
    {
			return true;
    }
		
		return false;
	}
	
	/**
	 * toPath must end with a separator, since file names are appended to it directly. dirPath must
	 * be a readable directory, because listFiles() returns null otherwise. Copying stops before
	 * the next entry once stop() clears the thread field.
	 */
	private void copyDirectory(String dirPath, String toPath)
	{
		// Thread has been stopped.
    if (this.copyThread != Thread.currentThread())
      return;
    
		File dir = new File(dirPath);

		// Directory doesn't exist.
		if(dir.exists() == false)
    {
			return;
    }
		
		// Get the list of files/directories under the directory.
		File[] fileList = dir.listFiles();

		// Process each file.
		for(int i = 0; i < fileList.length; i++)
		{
      // Thread has been stopped.
      if (this.copyThread != Thread.currentThread())
        return;
      
			File aFile = fileList[i];
			
			// Ignore files to be omitted.
			if(aFile.isFile())
			{
				if(isOmittedFile(aFile.getName()) == false)
				{
					// Target directories are created only when a file is copied into them, so
					// empty source directories are not recreated.
					new File(toPath).mkdirs();
					FileUtils.copyFile(aFile.getPath(), toPath + aFile.getName());
          // Counted before dispatch, so the first event reports 1 of the total.
          this.copiedFileCount++;
          dispatchCopying(aFile);
        }
			}
			// Process sub directories.
			else
				if(aFile.isDirectory() && (this.includeSubDirs == true))
				{
					// If not in directories omitted.
					if(isOmittedDirectory(aFile.getPath()) == false)
					{
						// Process the next directory.
						copyDirectory(aFile.getPath(), toPath + aFile.getName() + '/' );
					}
				}
		}
	}
	
	/**
	 * Runs on the copy thread, so listeners are called on this thread, not the Swing event thread.
	 */
	public void run()
	{
    // The total excludes omitted files but still counts files under omitted directories, so
    // copiedFileCount can finish below it.
    this.totalFileCount = getTotalFiles(this.sourcePath, this.includeSubDirs);
    this.copiedFileCount = 0;
		copyDirectory(this.sourcePath, this.destinationPath);
		// Sent after a stop as well; the status is COPY_ABORTED if the thread field was already
		// cleared.
		dispatchCopyFilesCompleted();
		// Cleared only after dispatch, so a full run reports COPY_COMPLETED.
		if (this.copyThread == Thread.currentThread())
			this.copyThread = null;
	}
	
  private void startCopyThread()
  {
    if (this.copyThread != null)
      stop();
    
    this.copyThread = new Thread(this);
    this.copyThread.setName("CopyFiles");
    this.copyThread.start();
  }

  /**
   * Only clears the reference. The copy thread notices at its next check, and a file already being
   * copied finishes.
   */
  private void clearCopyThread()
  {
    this.copyThread = null;
  }
  
  /**
   * Returns the number of files to be copied.
   * 
   * @param dirPath Path to start counting files in.
   * @param includeSubDirs true include subdirectories.
   * @return Total number of files in path.
   */
  public int getTotalFiles(String dirPath, boolean includeSubDirs)
  {
    // A missing directory counts as 0; subdirectories are added only when includeSubDirs is true.
    int count = 0;
    File dir = new File(dirPath);

    // Directory doesn't exist.
    if (dir.exists() == false)
      return count;

    // Get the list of files/directories under the directory.
    File[] fileList = dir.listFiles();

    // Process each file.
    for (int i = 0; i < fileList.length; i++)
    {
      File aFile = fileList[i];

      // Ignore files to be omitted.
      if (aFile.isFile())
      {
        if (isOmittedFile(aFile.getName()) == false)
          count++;
      }
      // Process sub directories.
      else
        if (aFile.isDirectory() && (includeSubDirs == true))
          count += getTotalFiles(aFile.getPath(), includeSubDirs);
    }

    return count;
  }
  
  /**
   * @return the number of files to be copied from the source path
   */
  public int getTotalFiles()
  {
  	return getTotalFiles(this.sourcePath, this.includeSubDirs);
  }
	
	public void setOmitDirectory(String omitDirectory)
	{
		this.omitDirectory = omitDirectory;
	}
	
	public void setOmitFile(String omitFile)
	{
	  // A trailing "*" makes the name a case-insensitive prefix, so "tmp*" omits every file whose
	  // name starts with "TMP". Only one name is kept; a later call replaces it.
	  this.omitFileWildcard = false;
	  if (omitFile.endsWith("*"))
    {
	    this.omitFileWildcard = true;
      omitFile = omitFile.substring(0, omitFile.length() - 1).toUpperCase();
    }
	  
		this.omitFileName = omitFile.toUpperCase();
	}
	
	/**
	 * @param sourcePath The source path to set.
	 */
	public void setSourcePath(String sourcePath)
	{
		this.sourcePath = sourcePath;
	}
	
	/**
	 * @param destinationPath Destination path to set.
	 */
	public void setDestinationPath(String destinationPath)
	{
		this.destinationPath = destinationPath;
	}
	
	/**
	 * @param	includeSubDirectories Include subdirectories flag.
	 */
	public void setIncludeSubDirs(boolean includeSubDirectories)
	{
		this.includeSubDirs = includeSubDirectories;
	}
	
  public void start(String sourceDirPath, String destDirPath, boolean includeSubDirs)
  {
    setSourcePath(sourceDirPath);
    setDestinationPath(destDirPath);
    setIncludeSubDirs(includeSubDirs);
    start();
  }
  
  public void start()
  {
    startCopyThread();
  }
  
  public void stop()
  {
    clearCopyThread();
  }
  
  public boolean isCopying()
  {
    return this.copyThread != null;
  }
  
	/**
	 * CopyFilesListener section.
	 **/
	public synchronized void addListener(CopyFilesListener copyFilesListener)
	{
		this.listeners.addElement(copyFilesListener);
	}
	
	public synchronized void removeListener(CopyFilesListener copyFilesListener)
	{
		this.listeners.removeElement(copyFilesListener);
	}
	
	public void dispatchCopyFilesCompleted()
	{
    CopyFilesEvent e = new CopyFilesEvent(this.copiedFileCount, this.totalFileCount);
    
    if (this.copyThread != Thread.currentThread())
      e.setStatus(CopyFilesEvent.COPY_ABORTED);
    else
      e.setStatus(CopyFilesEvent.COPY_COMPLETED);
      
		for (int i = 0; i < this.listeners.size(); i++)
		{
			CopyFilesListener copyFilesListener = (CopyFilesListener)this.listeners.elementAt(i);
			copyFilesListener.copyFilesCompleted(e);
		}
	}
  
  public void dispatchCopying(File file)
  {
    CopyFilesEvent e = new CopyFilesEvent(file, this.copiedFileCount, this.totalFileCount);
    e.setStatus(CopyFilesEvent.COPY_INPROGRESS);
    
    for (int i = 0; i < this.listeners.size(); i++)
    {
      CopyFilesListener copyFilesListener = (CopyFilesListener)this.listeners.elementAt(i);
      copyFilesListener.copying(e);
    }
  }
}
