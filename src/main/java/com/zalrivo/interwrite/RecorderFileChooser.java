package com.zalrivo.interwrite;

import com.zalrivo.iwjfilechooser.IWFilterBySuffix;
import com.zalrivo.iwjfilechooser.ImageFileView;
import com.zalrivo.iwjfilechooser.ImagePreview;
import com.zalrivo.resources.LoadResource;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.ResourceBundle;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

/*********************************************************************************************************************
 * This class is responsible for choosing the file for a recording; the .mov extension
 * is added to the file name automatically
 *********************************************************************************************************************/
class RecorderFileChooser
{
	private ResourceBundle res = null;
	private JFileChooser fc = null;
	private String userRecordingDir = null;
	private IWFilterBySuffix iwFileFilter = null;

	/**
	 * Static, so every instance shares the last chosen name and directory, and a later dialog on
	 * any instance replaces them.
	 */
	private static String fileName = null ;  
	private static String fcDir = null;

	private static Logger logger = Logger.getLogger(RecorderFileChooser.class);
	
	/*******************************************************
	 * Default constructor
	 ******************************************************/
	public RecorderFileChooser()
	{
		if(res == null)
			res = RP_Constants.getRes();
		
	    //Custom filter for .mov suffixes
		iwFileFilter = new IWFilterBySuffix();
		iwFileFilter.addSuffix(".mov");
		iwFileFilter.setDescription(res.getString("MOV_FILEFILTER_NAME"));
		
		//Setting the current directory to the default recording directory
		userRecordingDir = RP_Constants.userRecordingDir;
		
		logger.debug("RecorderFileChooser() object created");
	}
	
	/***************************************************************
	 * this method shows the open dialog for choosing a recording
	 * and remembers the chosen file name and directory
	 **************************************************************/
	public boolean openRecorderFileChooser()
	{
		// A new chooser is built on each call, so nothing from an earlier dialog carries over; the
		// start directory comes from userRecordingDir each time.
		fc = new JFileChooser();
    	fc.setFileView(new ImageFileView());
	    fc.setAccessory(new ImagePreview(fc));
	    fc.setCurrentDirectory(new File(userRecordingDir));
	    // With the accept-all filter off, only the .mov filter is offered.
	    fc.setAcceptAllFileFilterUsed(false);
	    fc.setFileFilter(iwFileFilter);
	    int returnVal = fc.showOpenDialog(RecordPlayback.recordFrame);
	    boolean result = false;
	    // Only an approved dialog updates the shared name and directory; cancel or error leaves
	    // the earlier values in place.
	    if(returnVal == JFileChooser.APPROVE_OPTION) 
		{
	    	setFileName(fc.getSelectedFile().getName().trim());
	    	setFileDirectory(fc.getCurrentDirectory().getPath());
	    	result = true;
	    }
	    return result;
	}
	
	/***************************************************************
	 * this method shows the save dialog with the given file name preselected
	 **************************************************************/
	public int showSaveFileChooser(String newfile)
	{
		// The field is assigned before the dialog opens, so the overwrite prompt raised from
		// approveSelection uses this chooser as its parent.
		fc = approveSaveDisplay("mov");
	    fc.setFileView(new ImageFileView());
	    fc.setAccessory(new ImagePreview(fc));
	    fc.setCurrentDirectory(new File(userRecordingDir));    
	    fc.setSelectedFile(new File(newfile));
	    fc.setAcceptAllFileFilterUsed(false);
	    fc.setFileFilter(iwFileFilter);
	    return fc.showSaveDialog(RecordPlayback.recordFrame);
	}
	
	/**************************************************************
	 * This method is being used to show workspace warning message
	 **************************************************************/
	public boolean showWarningMsg()
	{
		int result = JOptionPane.NO_OPTION;
		result = JOptionPane.showConfirmDialog(
				RecordPlayback.recordFrame,
				RP_Constants.getRes().getString("ARE_YOU_SURE") + "\n" + 
				RP_Constants.getRes().getString("DELETE_CONFIRMATION_MSG"),
				RP_Constants.getRes().getString("WORKSPACE_WARNING"),
				JOptionPane.YES_NO_OPTION, 
				JOptionPane.QUESTION_MESSAGE,
				LoadResource.loadImageIcon("Workspace_16x16.png"));

		if (result == JOptionPane.YES_OPTION){
			return true;
		} else {
			return false;
		}
	}
	
	/**********************************************************
	 * this method is being used to save the file using filechooser
	 **********************************************************/
	public int getFileSavingResult(String newfile)
	{
		boolean showAgain = true;
		int returnVal = -1;
		// Cancelling asks for confirmation: Yes ends the loop and returns CANCEL_OPTION, and No
		// reopens the save dialog. Any other result ends the loop at once.
		while(showAgain)
		{
			returnVal = showSaveFileChooser(newfile);
			showAgain = false;
			if(returnVal == JFileChooser.CANCEL_OPTION)
			{
				showAgain = !showWarningMsg();
			}
		}
		return returnVal;
	}
	
	/***********************************************************
	 * This method saves the recorded file with .mov as extension and prompts
	 * warning message before saving 
	 **********************************************************/
	public boolean saveRecorderFileChooser()
	{
		String newfile = null;

	    // Default file name - <current system date>_<increased number if already exists>.mov
	    int returnVal = -1;
	    // Four or more M letters give the full month name, written in the default locale.
	    DateFormat df = new SimpleDateFormat("MMMMMMMMMMMM dd, yyyy");
		String fileNameRecorderHeader = df.format(new Date());
	    // This gives a name only, not a path, and always with a numeric suffix starting at _1.
	    newfile = getUniqueFileName(userRecordingDir, fileNameRecorderHeader , ".mov");
	    
	    if (RP_Constants.MAC) 
	    {
	      returnVal = getFileSavingResult(newfile);    
	      // fc was created by showSaveFileChooser inside getFileSavingResult, so it is set by this
	      // point.
	      if (returnVal != JFileChooser.CANCEL_OPTION)
	          setFileName(fc.getSelectedFile().getName().trim());
	      if (returnVal == JFileChooser.APPROVE_OPTION) 
	      {
	          // An empty entry reaches fileName as ".mov" because setFileName appends the
	          // extension, so this reopens the dialog until a real name is given or the user
	          // cancels.
	          while(( fileName.equalsIgnoreCase(".mov")) || (fileName.equals("")))
	          {
	              returnVal = fc.showSaveDialog(RecordPlayback.recordFrame);
	              if(returnVal == JFileChooser.CANCEL_OPTION) 
	              {
	                  break;
	              }
	              setFileName(fc.getSelectedFile().getName().trim());
	          }
	      }
	      if (returnVal == JFileChooser.APPROVE_OPTION) 
	      {
	        setFileName(fc.getSelectedFile().getName().trim());
	        setFileDirectory(fc.getCurrentDirectory().getPath());
	      }
	      else if (returnVal == JFileChooser.CANCEL_OPTION) 
	      {
	        return false;
	      }
	    }
	    else if (RP_Constants.LINUX)
	    {
	          returnVal = getFileSavingResult(newfile);
	          if (returnVal != JFileChooser.CANCEL_OPTION)
	              setFileName(fc.getSelectedFile().getName().trim());
	           if (returnVal == JFileChooser.APPROVE_OPTION) 
	           {
	             while (( fileName.equalsIgnoreCase(".mov")) || (fileName.equals("")))
	             {
	                 returnVal = fc.showSaveDialog(RecordPlayback.recordFrame);

	                 setFileName(fc.getSelectedFile().getName().trim());

	                 if( returnVal == JFileChooser.CANCEL_OPTION) 
	                 {
	                     break;
	                 }
	             }
	           }
	           if (returnVal == JFileChooser.APPROVE_OPTION) 
	           {
	               setFileName(fc.getSelectedFile().getName().trim());
	               setFileDirectory(fc.getCurrentDirectory().getPath());
	           }
	           else if (returnVal == JFileChooser.CANCEL_OPTION) 
	           {
	        	   return false;
	           }
	    }
	    else
	    {
	        returnVal = getFileSavingResult(newfile);    
	        if (returnVal != JFileChooser.CANCEL_OPTION)
	            setFileName(fc.getSelectedFile().getName().trim());
	      
	        if (returnVal == JFileChooser.APPROVE_OPTION) 
	        {
	            while (( fileName.equalsIgnoreCase(".mov")) || (fileName.equals("")))
	            {
	                returnVal = fc.showSaveDialog(RecordPlayback.recordFrame);

	                setFileName(fc.getSelectedFile().getName().trim());

	                if(returnVal == JFileChooser.CANCEL_OPTION) {
	                    break;
	                }
	            }
	        }
	        if (returnVal == JFileChooser.APPROVE_OPTION) 
	        {
	            setFileName(fc.getSelectedFile().getName().trim());
	            setFileDirectory(fc.getCurrentDirectory().getPath());
	        }
	        else if (returnVal == JFileChooser.CANCEL_OPTION)
	        {
	        	return false;
	        }
	    }

	    // The chosen directory becomes the start directory for later dialogs on this instance.
	    if (fileName != null) 
	    	userRecordingDir = fcDir;

	    saveMOVFileToDisk(fileName, userRecordingDir, true);

	    return true; 
	}
	
	/**************************************************************************
	 * Save the .mov as file extension
	 **************************************************************************/
	public void saveMOVFileToDisk( String fileName, String dir, boolean showProgressBar )
	{
        File f = null;
        if(fileName.toString().endsWith(".mov") ||  fileName.toString().endsWith(".MOV")) 
        	f = new File( dir, fileName);
        else
        	f = new File( dir, fileName + ".mov");
	}
	
	/**************************************************************************
	 * This method is used to prompt a file saving overwrite message , if a file
	 * with same name exists in the current directory
	 **************************************************************************/
	public JFileChooser approveSaveDisplay(final String fileExt)
	{
		// Subclassed so the overwrite check runs before the dialog closes; returning without
		// calling super keeps the dialog open for another name.
		return new JFileChooser()
		{
			@Override
			public void approveSelection()
			{
				File fileExist = getSelectedFile();
				String filenameExist = getSelectedFile().getName().trim();
				// A name without the extension is checked with the extension added in lower case,
				// as setFileName saves it, so "clip" is looked up as "clip.mov". A name ending in
				// ".mov" or ".MOV" is checked as typed.
				if( !filenameExist.endsWith("." + fileExt.toUpperCase()) && !filenameExist.endsWith("." + fileExt.toLowerCase()))
					fileExist = new File(getCurrentDirectory().getPath() + File.separator, filenameExist + "." + fileExt.toLowerCase());
				else
					fileExist = new File(getCurrentDirectory().getPath() + File.separator, filenameExist);

				if (fileExist != null) 
				{
					if (fileExist.exists())
					{
						int answer = showPromptForFileOverWriting(fileExist);
						// Only Yes lets the dialog close; No, or closing the prompt, leaves it
						// open.
						if (answer == JOptionPane.NO_OPTION)
							return;
						else if (answer != JOptionPane.YES_OPTION)
							return;
					}
				}
				super.approveSelection();
			}
		};
	}
	
	/************************************************************************
	 * Prompt a filesaving overwrite message , if a file with same name exists in
	 * the current directory 
	 * @param file 
	 ***********************************************************************/
	public int showPromptForFileOverWriting(File file)
	{
		String message = res.getString("File") + file.getAbsolutePath() + res.getString("MESSAGE_FILE_WITH_SAME_NAME");
		// With custom options the result is the chosen index, so "Yes" at 0 maps to YES_OPTION and
		// "No" at 1 maps to NO_OPTION; closing the prompt gives CLOSED_OPTION.
		String[] options = new String[2];
		options[0] = res.getString("Yes");
		options[1] = res.getString("No");
		return JOptionPane.showOptionDialog(fc, message, res.getString("CONFIRM_OVERWRITE"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
	}
	
	
	/******************************************************************************************
	 * This method returns a file name not yet used in the given directory.
	 * Here suffix is attached as _1, _2, _3 and so on. 
	 *****************************************************************************************/
	public static String getUniqueFileName(String dir, String header, String ext)
	{
		int counter = 1;
		String newfile = header + "_" + counter + ext;
		File f = new File(dir, newfile);

		// Tries _1, _2 and so on until no such file exists in dir. With header "Rec" and ext
		// ".mov", if Rec_1.mov exists and Rec_2.mov does not, the result is "Rec_2.mov".
		while (true)
		{
			if (!f.exists())
			{
				break;
			}
			f = null;
			counter++;
			newfile = header + "_" + Integer.toString(counter) + ext;
			f = new File(dir, newfile);
		}
		return newfile;
	}
	
	/**************************************************************************************
	 * Setters and Getters
	 * ************************************************************************************/
	public void setFileName( String value )
	{
		// The check ignores case and surrounding blanks, but the value is stored untrimmed: "clip"
		// becomes "clip.mov", and "clip.MOV" stays as given. An empty value becomes ".mov", and a
		// null value throws.
		if(value.toLowerCase().trim().endsWith(".mov") )
		{
			fileName = value;
		}
		else
		{
			fileName = value + ".mov";
		}
	}
	
	public void setFileDirectory( String value )
	{
		fcDir = value;
	}
	
	public String getFileName()
	{
		return fileName;
	}
	
	public String getFileDirectory()
	{
		return fcDir;
	}
}
