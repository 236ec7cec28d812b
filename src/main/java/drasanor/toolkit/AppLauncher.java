package drasanor.toolkit;

import java.io.IOException;

/**
 *  This class opens a file with the application associated with it by the
 *  operating system, or launches the file itself if it is an application.
 */
public class AppLauncher 
{

  /**
   * Opens a file through its local OS-defined file association.
   *
   * @param fullPathToApp String - path to file to open.
   * @return boolean - if opened correctly file
   **/
  public static boolean launch (String fullPathToApp) 
  {
    // A missing path returns false without starting anything.
    if (!FileUtils.exists(fullPathToApp))
    	return false;
    
    // This command opens the associated app for
    // the file extension.
    try 
    {
    	// Mac OS.
    	if(Utils.isMacintosh() == true)
    	{
      	// The array form passes the path as a single argument.
      	Runtime.getRuntime().exec(new String[] { "open", fullPathToApp });
    	}
			// Windows OS.
    	else
    	{
        Runtime.getRuntime().exec("\"" + fullPathToApp + "\"");
    	}
    }
    catch (IOException ex) 
    {
    	return false;
		}
    
    // True only means the process was started; its exit status is not checked.
    return true;
  }

}
