/*
 * Bridges a Mac file-metadata and Apple-event API to native Mac OS calls. The file type and
 * creator helpers wrap the file in an FSSpec, read or write its Finder info, and turn MacOSError
 * into IOException. getBundleResource turns the strings into CF strings, asks the main bundle for
 * a resource URL and converts that URL to a path. Each handler registration stores one static
 * handler per event kind, and syncListener adds or removes the shared Listener as handlers appear
 * and disappear. Listener converts incoming Apple events and command events into DeferredAEHandler
 * runs, which call whichever handler is stored at that moment.
 */
package com.apple.mrj;

import com.apple.buckyball.app.AppleEvent;
import com.apple.buckyball.app.AppleEventListener;
import com.apple.buckyball.app.Application;
import com.apple.buckyball.app.CommandEvent;
import com.apple.buckyball.app.CommandEventHandler;
import com.apple.buckyball.app.CommandEventListener;
import com.apple.buckyball.util.Token;
import com.apple.mrj.jdirect.StringUtil;
import com.apple.mrj.macos.generated.CFBaseFunctions;
import com.apple.mrj.macos.generated.CFBundleFunctions;
import com.apple.mrj.macos.generated.CFURLFunctions;
import com.apple.mrj.macos.generated.FInfoStruct;
import com.apple.mrj.macos.generated.FSSpecStruct;
import com.apple.mrj.macos.toolbox.FSSpec;
import com.apple.mrj.macos.toolbox.MacOSError;
import com.apple.mrj.macos.toolbox.OSUtils;

import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.MenuShortcut;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

class MRJPriv
{
	/**
	 * kAevt is the event class used for every registration, and the other tokens are event IDs
	 * matched in Listener and DeferredAEHandler.
	 */
	private static final Token kAevt = Token.of("aevt");
	private static final Token kAbou = Token.of("abou");
	private static final Token kOapp = Token.of("oapp");
	private static final Token kOdoc = Token.of("odoc");
	private static final Token kPdoc = Token.of("pdoc");
	private static final Token kQuit = Token.of("quit");
	
	/**
	 * One instance is shared by every registration, so removeAppleEventListener is passed the same
	 * object that was added.
	 */
	private static Listener								sListener = new Listener();
	private static CommandEventHandler					sCmdHandler;
	private static MRJCoercionHandler					sCoercionHandler;
	
	static MRJAboutHandler			sAboutHandler;
	static MRJOpenApplicationHandler	sOappHandler;
	static MRJOpenDocumentHandler		sOdocHandler;
	static MRJPrintDocumentHandler		sPdocHandler;
	static MRJQuitHandler				sQuitHandler;

	private MRJPriv()
									{}
	static boolean setFileLastModified(File file, long date)
	{
		System.err.println("Warning: MRJFileUtils.setFileLastModified is currently unimplemented");
		return false;
	}
	static void setDefaultFileType(MRJOSType type)
	{
		System.err.println("Warning: MRJFileUtils.setDefaultFileType is currently unimplemented");
	}
	static void setDefaultFileCreator(MRJOSType type)
	{
		System.err.println("Warning: MRJFileUtils.setDefaultFileCreator is currently unimplemented");
	}
	/**
	 * Reads the current Finder info, overwrites only the fields whose argument is non-null, then
	 * writes it all back. With both arguments null, the info is rewritten unchanged. A MacOSError
	 * is rethrown as IOException with the same message.
	 */
	static void doSetFile(File file, MRJOSType type, MRJOSType creator)
		throws IOException
	{
		try
		{
			FSSpec fss = new FSSpec(file);
			
			FInfoStruct p = fss.getFInfo();
			
			if(type != null)
				p.setFdType(type.toInt());
			
			if(creator != null)
				p.setFdCreator(creator.toInt());
				
			fss.setFInfo(p);
		}
		catch(MacOSError e)
		{
			throw new IOException(e.getMessage());
		}
	}
	static final void setFileTypeAndCreator(File file, MRJOSType type, MRJOSType creator)
		throws IOException
	{
		doSetFile(file, type, creator);
	}
	static final void setFileType(File file, MRJOSType type)
		throws IOException
	{
		doSetFile(file, type, null);
	}
	static final void setFileCreator(File file, MRJOSType creator)
		throws IOException
	{
		doSetFile(file, null, creator);
	}
	static final MRJOSType getFileType(File file)
		throws IOException
	{
		try
		{
			FSSpec fss = new FSSpec(file);
			
			return new MRJOSType(fss.getType());
		}
		catch(MacOSError e)
		{
			throw new IOException(e.getMessage());
		}
	}
	static final MRJOSType getFileCreator(File file)
		throws IOException
	{
		try
		{
			FSSpec fss = new FSSpec(file);
			
			return new MRJOSType(fss.getCreator());
		}
		catch(MacOSError e)
		{
			throw new IOException(e.getMessage());
		}
	}
	static File findFolder(MRJOSType type)
		throws FileNotFoundException
	{
		try
		{
			final short		ON_SYSTEM_DISK		= -32768;
			
			// The boolean argument is true only when the requested type equals
			// MRJFileUtils.kTemporaryFolderType.
			FSSpec	fss = OSUtils.findFolder(ON_SYSTEM_DISK, type.toInt(), type.equals(MRJFileUtils.kTemporaryFolderType));
			
			return fss.toFile();
		}
		catch(MacOSError e)
		{
			throw new FileNotFoundException(e.getMessage());
		}
	}
	static File findApplication(MRJOSType type)
		throws FileNotFoundException
	{
		System.err.println("Warning: MRJFileUtils.findApplication is currently unimplemented");
		return null;
	}
	static void openURL(String url)
		throws IOException
	{
		File app = findApplication(new MRJOSType("MACS"));
		
		Runtime.getRuntime().exec(new String[]{app.toString(), url});
	}
	/**
	 * A zero handle means nothing was created yet. The finally block releases only non-zero
	 * handles, so a throw partway through never releases a reference this method doesn't hold.
	 * When path is null, pathCF stays 0 and is passed as 0.
	 */
	static File getBundleResource(String resource, String path)
		throws FileNotFoundException
	{
		int resourceCF = 0;
		int pathCF = 0;
		
		int theURL = 0;
		
		try
		{
			resourceCF = StringUtil.toCFString(resource);
			
			if(path != null)
				pathCF = StringUtil.toCFString(path);
			
			int bundle = CFBundleFunctions.CFBundleGetMainBundle();
			
			if(bundle == 0)
				throw new FileNotFoundException("CFBundleGetMainBundle failed");
			
			// The third argument is 0, so no resource type is given.
			theURL = CFBundleFunctions.CFBundleCopyResourceURL(bundle, resourceCF, 0, pathCF);
			
			if(theURL == 0)
				throw new FileNotFoundException("Resource: " + resource);
			
			byte[] chars = new byte[2000];
			
			// The path is written into a fixed 2000-byte buffer, and the call returns false when
			// it cannot fill it, which is reported as FileNotFoundException.
			if(!CFURLFunctions.CFURLGetFileSystemRepresentation(theURL, true, chars, chars.length))
				throw new FileNotFoundException("CFURLGetFileSystemRepresentation failed");
			
			int length;
			// Finds the NUL terminator written by CoreFoundation; for example, the bytes "/a/b"
			// followed by 0 give a length of 4.
			for(length = 0; chars[length] != 0; length++)
				;
				
			// Decodes the bytes as UTF-8, and falls back to the platform default charset only if
			// UTF8 is unsupported.
			try
			{
				return new File(new String(chars, 0, length, "UTF8"));
			}
			catch(UnsupportedEncodingException e) {}
			
			return new File(new String(chars, 0, length));
		}
		finally
		{
			if(theURL != 0)
				CFBaseFunctions.CFRelease(theURL);
			
			if(pathCF != 0)
				CFBaseFunctions.CFRelease(pathCF);
			
			if(resourceCF != 0)
				CFBaseFunctions.CFRelease(resourceCF);
		}
	}
	/**
	 * Only transitions matter: null to non-null adds the listener for this event ID, creating the
	 * coercion handler once; non-null to null removes it. Replacing one handler with another, or
	 * null with null, changes nothing, so the listener is registered at most once per ID.
	 */
	private static void syncListener(Object old, Object now, Token id)
	{
		if(old == null && now != null)
		{
			if(sCoercionHandler == null)
				sCoercionHandler = new MRJCoercionHandler();
			
			Application.getApplication().addAppleEventListener(kAevt, id, sListener);
		}
		else if(old != null && now == null)
		{
			Application.getApplication().removeAppleEventListener(kAevt, id, sListener);
		}
	}
	/**
	 * The register methods are synchronized on the class, so reading the old handler, storing the
	 * new one and syncing the listener happen as one step.
	 */
	static synchronized void registerAboutHandler(MRJAboutHandler handler)
	{
		MRJAboutHandler old = sAboutHandler;
		
		sAboutHandler = handler;
		
		syncListener(old, handler, kAbou);
		
		// Created on the first call even when handler is null, and never replaced after that. It
		// passes menu commands to sListener.handleCommand.
		if(sCmdHandler == null)
			sCmdHandler = new CommandEventHandler(Application.getApplication(), sListener);
	}
	static synchronized void registerOpenApplicationHandler(MRJOpenApplicationHandler handler)
	{
		MRJOpenApplicationHandler old = sOappHandler;
		
		sOappHandler = handler;
		
		syncListener(old, handler, kOapp);
	}
	static synchronized void registerOpenDocumentHandler(MRJOpenDocumentHandler handler)
	{
		MRJOpenDocumentHandler old = sOdocHandler;
		
		sOdocHandler = handler;
		
		syncListener(old, handler, kOdoc);
	}
	static synchronized void registerPrintDocumentHandler(MRJPrintDocumentHandler handler)
	{
		MRJPrintDocumentHandler old = sPdocHandler;
		
		sPdocHandler = handler;
		
		syncListener(old, handler, kPdoc);
	}
	static synchronized void registerQuitHandler(MRJQuitHandler handler)
	{
		MRJQuitHandler old = sQuitHandler;
		
		sQuitHandler = handler;
		
		syncListener(old, handler, kQuit);
	}
	static final void setMenuItemCmdKey(Menu fMenu, int i, char key)
	{
		setMenuItemCmdKey(fMenu.getItem(i), key);
	}
	static final void setMenuItemCmdKey(MenuItem mi, char key)
	{
		mi.setShortcut(new MenuShortcut(key, false));
	}
	static final boolean isMRJToolkitAvailable()
	{
		return true;
	}
	
	static class Listener implements AppleEventListener, CommandEventListener
	{
		/**
		 * For odoc and pdoc, the direct-object FSSpec list becomes a File array in the same order.
		 * Every other event passes a null array. Every event is reported as handled.
		 */
		public boolean handleAppleEvent(AppleEvent event, AppleEvent reply)
		{
			Token	fID = event.getEventID();
			File[]			fDobj = null;
			
			if(fID == kOdoc || fID == kPdoc)
			{
				// 0x2D2D2D2D is the '----' direct object keyword
				FSSpecStruct[] list = event.getFSSpecListParam(Token.of(0x2D2D2D2D));
				
				fDobj = new File[list.length];

				for(int i = 0; i < list.length; i++)
					fDobj[i] = new FSSpec(list[i]).toFile();
			}
			
			deferHandler(fID, fDobj);
			
			return true;
		}
		/**
		 * The about command is always dispatched and reported handled. For quit, handleQuit is
		 * called directly: an IllegalStateException from it returns true, and a normal return
		 * falls through to false. Other commands, or quit with no handler, return false.
		 */
		public boolean handleCommand(CommandEvent event)
		{
			if(event.getCommand() == kAbou)
			{
				deferHandler(kAbou, null);
				
				return true;
			}
			else if(event.getCommand() == kQuit && sQuitHandler != null)
			{
				try
				{
					sQuitHandler.handleQuit();
				}
				catch(IllegalStateException e)
				{
					return true;
				}
			}
			
			return false;
		}
		private void deferHandler(Token fID, File[] fDobj)
		{
			// Runs at once on the calling thread, before handleAppleEvent or handleCommand
			// returns.
			new DeferredAEHandler(fID, fDobj).run();
		}
	}
	/**
	 * Keeps the event ID and files, but reads the static handler fields only when run is called,
	 * so a handler registered after construction is the one called. A null handler makes the run
	 * do nothing.
	 */
	static class DeferredAEHandler implements Runnable
	{
		private final Token fID;
		private final File[] fDobj;

		public DeferredAEHandler(Token fID, File[] fDobj)
		{
			this.fID = fID;
			this.fDobj = fDobj;
		}
		public void run()
		{
			if(fID == kAbou)
			{
				if(sAboutHandler != null)
					sAboutHandler.handleAbout();
			}
			else if(fID == kOapp)
			{
				if(sOappHandler != null)
					sOappHandler.handleOpenApplication();
			}
			else if(fID == kOdoc)
			{
				if(sOdocHandler != null)
				{
					// fDobj is non-null here because Listener fills it for odoc and pdoc events.
					// Files are passed one call each, in event order.
					for(int i = 0; i < fDobj.length; i++)
						sOdocHandler.handleOpenFile(fDobj[i]);
				}
			}
			else if(fID == kPdoc)
			{
				if(sPdocHandler != null)
				{
					for(int i = 0; i < fDobj.length; i++)
						sPdocHandler.handlePrintFile(fDobj[i]);
				}
			}
			else if(fID == kQuit)
			{
				if(sQuitHandler != null)
					sQuitHandler.handleQuit();
			}
		}
	}
}
