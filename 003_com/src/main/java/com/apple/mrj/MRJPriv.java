/*
 * Static helpers that MRJ code calls for Mac-specific work. Default and per-file type and creator
 * codes go to native calls or through FSSpec and FInfo, with MacOSError turned into IOException.
 * Folders and applications are located as Files. Handler registration wraps the client handlers in
 * Apple event handler objects held in static fields. theShellLibrary is shared by findApplication
 * and the open and print registrations, and each of them behaves differently while it is null.
 */
package com.apple.mrj;

import com.apple.MacOS.FInfo;
import com.apple.MacOS.FSSpec;
import com.apple.MacOS.MacOSError;
import com.apple.MacOS.OSUtils;
import com.apple.MacOS.UniversalProcPtr;
import com.apple.NativeObject;

import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.MenuShortcut;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

class MRJPriv implements NativeObject
{
	/**
	 * While null, findApplication always throws, and registering open or print handlers skips
	 * reposting the pending events.
	 */
	static MRJShellLibrary theShellLibrary = null;

	private MRJPriv()
	{
	}

//
//  Defaults for file type and creator
//

	static native void macSetDefaultFileType(int type);
	static native void macSetDefaultFileCreator(int creator);

	static void setDefaultFileType(MRJOSType defaultType)
	{
		macSetDefaultFileType(defaultType.toInt());
	}

	static void setDefaultFileCreator(MRJOSType defaultCreator)
	{
		macSetDefaultFileCreator(defaultCreator.toInt());
	}

//
//  Functions for getting and setting file type and creator
//

	static void doSetFile(File file, boolean setType, MRJOSType type, boolean setCreator, MRJOSType creator)
		throws IOException
	{
	    // Reads the file's current Finder info, changes only the fields whose flag is set and
	    // writes the info back, so the other field keeps its value; a null type or creator is
	    // never read when its flag is false.
	    try {
		FSSpec spec = new FSSpec(file);
		FInfo info = new FInfo(spec);
		if (setType) info.setType(type.toInt());
		if (setCreator) info.setCreator(creator.toInt());
		info.setFInfo();
	    } catch (MacOSError e) {
		// Only the message survives, so callers handle a single exception type for every Mac OS
		// failure.
		throw new IOException (e.getMessage());
	    }
	}

	static final void setFileTypeAndCreator(File file, MRJOSType type, MRJOSType creator)
		throws IOException
	{
		doSetFile(file, true, type, true, creator);
	}

	static final void setFileType(File file, MRJOSType type)
		throws IOException
	{
		doSetFile(file, true, type, false, null);
	}

	static final void setFileCreator(File file, MRJOSType creator)
		throws IOException
	{
		doSetFile(file, false, null, true, creator);
	}

	static final MRJOSType getFileType(File file)
		throws IOException
	{
	    try {
		FSSpec spec = new FSSpec(file);	
		FInfo info = new FInfo(spec);	
		// The raw int from the Finder info is wrapped unchanged; toString on the result gives the
		// four characters.
		return new MRJOSType(info.getType());
	    } catch (MacOSError e) {
		throw new IOException (e.getMessage());
	    }
	}

	static final MRJOSType getFileCreator(File file)
		throws IOException
	{
	    try {
		FSSpec spec = new FSSpec(file);	
		FInfo info = new FInfo(spec);	
		return new MRJOSType(info.getCreator());
	    } catch (MacOSError e) {
		throw new IOException (e.getMessage());
	    }
	}

//
//  Finding system folders etc.
//

	static File findFolder(MRJOSType folderType)
		throws FileNotFoundException
	{
	    try {
		// -32768 selects the system disk
		FSSpec spec = OSUtils.findFolder((short) -32768, folderType.toInt(), false);
		return spec.toFile();
	    } catch (MacOSError e) {
		// A failed folder lookup reaches callers as FileNotFoundException carrying the Mac OS
		// message.
		throw new FileNotFoundException (e.getMessage());
	    }
	}

	static File findApplication(MRJOSType applSig)
		throws FileNotFoundException
	{
		if (theShellLibrary == null)
			throw new FileNotFoundException("Not a JBindery created app.");

		FSSpec spec = new FSSpec();
	    
		short error = theShellLibrary.findApplBySignature(applSig.toInt(), spec.getBytes());
	    
		// A nonzero status from the signature lookup becomes the exception text, as "Error: "
		// followed by that status.
		if (error != 0)
			throw new FileNotFoundException("Error: " + error);

		return spec.toFile();
	}

//
//  Registering event handlers
//

	static UniversalProcPtr theAboutHandler = null;
	static UniversalProcPtr theOdocHandler = null;
	static UniversalProcPtr theOappHandler = null;
	static UniversalProcPtr theQuitHandler = null;
	static UniversalProcPtr thePrintHandler = null;
	/**
	 * Created once, on the first open or print registration, and shared by both.
	 */
	static MRJCoercionHandler theCoercionHandler = null;

	static final void registerAboutHandler(MRJAboutHandler handler)
	{
		theAboutHandler = new MRJABOUHandler(handler);
	}

	static final void registerOpenDocumentHandler (MRJOpenDocumentHandler handler)
	{
		if (theCoercionHandler == null)
			theCoercionHandler = new MRJCoercionHandler();
	
		// The same client handler serves both open-documents and open-application events.
		theOdocHandler = new MRJODOCHandler(handler);
		theOappHandler = new MRJOAPPHandler(handler);
	
		// If the shell library is available, repost initial odoc events
		if (theShellLibrary != null)
			theShellLibrary.repostOdocEvents();
	}

	static final void registerPrintDocumentHandler (MRJPrintDocumentHandler handler)
	{
		if (theCoercionHandler == null)
			theCoercionHandler = new MRJCoercionHandler();
	
		thePrintHandler = new MRJPRNTHandler(handler);
	
		// If the shell library is available, repost initial prnt events
		if (theShellLibrary != null)
			theShellLibrary.repostPrntEvents();
	}

	static final void registerQuitHandler(MRJQuitHandler handler)
	{
		theQuitHandler = new QUITAEHandler(handler);
	}

//
//  Misc
//

	static final void setMenuItemCmdKey(Menu menu, int item, char cmdKey)
	{
		// item is a zero-based index, as AWT's Menu.getItem expects.
		MenuItem menuItem = menu.getItem(item);

		setMenuItemCmdKey(menuItem, cmdKey);
	}

	static final void setMenuItemCmdKey(MenuItem menuItem, char cmdKey)
	{
		// false means the shortcut needs no Shift key.
		MenuShortcut shortcut = new MenuShortcut(cmdKey, false);
	    menuItem.setShortcut(shortcut);
	}

	static final boolean isMRJToolkitAvailable()
	{
		return true;
	}
}
