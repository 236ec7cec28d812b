package com.apple.mrj.internal.awt;

import com.apple.mrj.MRJOSType;
import com.apple.mrj.datatransfer.MimeToOSTypeMapper;
import com.apple.mrj.datatransfer.OSTypeToMimeMapper;
import com.apple.mrj.datatransfer.Transfer;
import com.apple.mrj.datatransfer.TranslatedTransferable;
import com.apple.mrj.datatransfer.TranslationUtils;
import com.apple.mrj.internal.jdirect.ArrayCopy;
import com.apple.mrj.macos.generated.MemoryFunctions;
import com.apple.mrj.macos.generated.ScrapFunctions;
import com.apple.mrj.macos.generated.ScrapStuffStruct;
import com.apple.mrj.macos.toolbox.DataPointer;
import com.apple.mrj.macos.toolbox.Handle;
import com.apple.mrj.macos.toolbox.MacOSError;

import java.awt.AWTError;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.Vector;

public class VClipboard extends Clipboard implements NotifyConstants {


	private static final boolean DEBUG = false;

//=================================================================================================
/**
 * Construct the system clipboard backed by the Mac OS scrap.
 */
 
	public VClipboard() {
		super("System");
	}

//=================================================================================================
/**
 * Stores the contents and writes them to the scrap. If writing fails, the scrap is cleared
 * and ownership is dropped.
 */
 	
	public synchronized void setContents(Transferable contents, ClipboardOwner owner) {
		super.setContents(contents, owner);
		try {
			// this.contents is the value super.setContents just stored.
			externalize(this.contents);
		} catch (IOException theException) {
			// On a write error, a partly written scrap is cleared rather than left half filled.
			zeroScrap();
			lostSelectionOwnership();
		}
	}
	
//=================================================================================================
/**
 * Return the current contents of the Clipboard. The return value is cached in the standard
 * cached field, and is replaced only when the scrap count changes.
 */
 	
	public synchronized Transferable getContents(Object requestor) {
		// The scrap is parsed again only when its count has changed since it was last read or
		// written.
		if (getScrapCount() != fScrapCount) {
			try {
				contents = internalize();
			} catch (IOException theException) {
				throw new AWTError("Cannot read Mac OS clipboard: " + theException);
			}
			// The count is recorded only after a successful read. A failed read throws and leaves
			// the old cache in place.
			fScrapCount = getScrapCount();
		}
		return contents;
	}
	
//=================================================================================================
 
	private synchronized void lostSelectionOwnership() {
		super.setContents(null, null);
		// Resetting to -1 makes the next getContents read the scrap rather than return the cached
		// contents.
		fScrapCount = -1;
	}
	
//=================================================================================================
  	
	public void notify(int notifyCode) {
		switch (notifyCode) {
			case 1 :
			case 3 :
				// For notify codes 1 and 3, ownership is dropped when the scrap changed since this
				// clipboard wrote it. Other codes are ignored.
				if ((getScrapCount() != fScrapCount) && (owner != null))
					lostSelectionOwnership();
				break;
		}
	}
	
//=================================================================================================
/**
 * Write up the contents onto the scrap.
 */
 	
	private void externalize(Transferable contents) throws IOException {
		// First translate the incoming Transferable into one that can be stored in the Clipboard.
		Transferable transfer = new TranslatedTransferable(contents);
	
		// Clear the scrap for writing. We also need an instance of the MimeToOSTypeMapper class
		// to help us build the MIME type map.
		zeroScrap();
		MimeToOSTypeMapper mapper = new MimeToOSTypeMapper();
	
		// Write all of the representations into the scrap.
		DataFlavor[] flavors = transfer.getTransferDataFlavors();
		for (int i = 0; i < flavors.length; i++) {
			DataFlavor flavor = flavors[i];
			MRJOSType type = mapper.mapFlavor(flavor);
			// Flavors with no OSType mapping are not written.
			if (type != null) {
				try {
					// A flavor the Transferable listed but then refuses is skipped, and the
					// remaining flavors are still written.
					putScrap(type, TranslationUtils.toByteArray(transfer.getTransferData(flavor)));
				} catch (UnsupportedFlavorException never) {
				}
			}
		}
	
		// Place the actual MIME type map into the scrap, if there are any MIME type strings.
		byte[] mapData = mapper.getMimeMap();
		// The map entry is written only when at least one flavor needed a MIME string.
		if (mapData.length > 0) {
			putScrap(MimeToOSTypeMapper.kTypeMimeMap, mapData);
		}
	
		// Tag the scrap count so that we know when it has changed.
		fScrapCount = getScrapCount();
	}
	
//=================================================================================================
/**
 * Read up the scrap contents into a usable Transferable object that holds a Transfer
 */
 	
	private Transferable internalize() throws IOException {
		// Get snapshot of scrap's current contents, as an array of bytes.
		byte[] mapData = null;
		Vector scrapFlavors;
		byte[][] scrapData;
		// Types and data are read under one lock so the scrap cannot change between listing and
		// reading.
		synchronized (VToolkit.LOCK) {
			scrapFlavors = getScrapFlavors();
	
			int flavorCount = scrapFlavors.size();
			scrapData = new byte[flavorCount][];
			for (int i = 0; i < flavorCount; i++) {
				MRJOSType type = (MRJOSType) scrapFlavors.elementAt(i);
				// The format-list entry is never read, so its slot stays null and is skipped
				// below.
				if (!type.equals(kFormatListFormat)) {
					byte[] data = getScrap(type);
					scrapData[i] = data;
					if ((data != null) && type.equals(MimeToOSTypeMapper.kTypeMimeMap))
						mapData = data;
				}	
			}
		}
	
		// Parse the MIME type map from the scrap.
		OSTypeToMimeMapper mapper;
		// The map may follow the data entries in the scrap, so it is parsed before any type is
		// mapped.
		try {
			mapper = new OSTypeToMimeMapper(mapData);
		} catch (IOException never) {
			// If the map cannot be parsed, a default mapper is used instead of failing the read.
			mapper = new OSTypeToMimeMapper();
		}
	
		// Build a usable Transferable with the scrap contents.
		Transfer transfer = new Transfer();
	
		for (int i = 0; i < scrapData.length; i++) {
			byte[] data = scrapData[i];
			if (data != null) {
				// Types with no flavor mapping are dropped.
				DataFlavor flavor = mapper.mapOSType((MRJOSType) scrapFlavors.elementAt(i));
				if (flavor != null) {
					transfer.addFlavor(flavor, data);
				}	
			}
		}
		return new TranslatedTransferable(transfer);
	}
	
//=================================================================================================
//=================================================================================================

//=================================================================================================
/**
 * Clears the scrap.
 */
 	
	private static void zeroScrap() {
		synchronized(VToolkit.LOCK) {
			ScrapFunctions.ZeroScrap();
		}
	}
	
//=================================================================================================
 	
	private static ScrapStuffStruct getScrapInfo() {
		// The scrap information is read through a 16-byte view of the pointer InfoScrap returns.
		DataPointer pointer = new DataPointer(ScrapFunctions.InfoScrap(), 16);
		ScrapStuffStruct info = new ScrapStuffStruct(pointer, 0);
		return info;
	}
	
//=================================================================================================
/**
 * Returns the current value of the scrapCount.
 */
 	
	private static int getScrapCount() {
		synchronized (VToolkit.LOCK) {
			return getScrapInfo().getScrapCount();
		}
	}
	
//=================================================================================================
 	
	private static void putScrap(MRJOSType type, byte[] data) throws IOException {
		synchronized(VToolkit.LOCK) {
			int result = ScrapFunctions.PutScrap(data.length, type.toInt(), data);
			if (result != 0)
				throw new IOException("PutScrap error " + result);
		}
	}
	
//=================================================================================================
/**
 * Returns a temporary handle containing the data from a single Scrap entry,
 * or 0 if the specified data format is not available. The caller is
 * responsible for disposing of the returned handle, that is, for calling
 * DisposeHandle on the returned handle when it is no longer needed.
 */
 	
	private static int getScrapHandle(MRJOSType type) {
		// The empty handle is filled and resized by GetScrap.
		int theHandle = MemoryFunctions.TempNewHandle(0, new short[1]);
		if (theHandle == 0)
			throw new OutOfMemoryError();
		
		int[] oSize = new int[1];
		int result = ScrapFunctions.GetScrap(theHandle, type.toInt(), oSize);
		if (result < 0) {
			// On any error the handle is disposed here, so the caller only ever owns a returned
			// non-zero handle.
			MemoryFunctions.DisposeHandle(theHandle);
			if (result == -102)			// noTypeErr
				return 0;
			if (result == -108)			// memFullErr
				throw new OutOfMemoryError();
			throw new MacOSError(result);
		}
		
		return theHandle;
	}
	
//=================================================================================================
/**
 * Returns Scrap data as a freshly minted byte array of the specified
 * OSType.
 */
 	
	private static byte[] getScrap(MRJOSType type) {
		int theScrapHandle = getScrapHandle(type);
		if (theScrapHandle == 0)
			return null;

		try {
			byte[] retval = new byte[MemoryFunctions.GetHandleSize(theScrapHandle)];
			ArrayCopy.copyHandleToArray(theScrapHandle, 0, retval, 0, retval.length);
			return retval;
		} finally {
			// The handle is disposed even if the allocation or copy throws.
			MemoryFunctions.DisposeHandle(theScrapHandle);
		}
	}
	
//=================================================================================================
/**
 * Get all of the flavors that the current Scrap contains.
 */
	
	private static Vector getScrapFlavors() {
		Vector flavors = new Vector();

				int scrapHandle = 0;
	
				// The handle branch is never taken; the types are read from the
				// loaded scrap below.
	
				if (scrapHandle != 0) {
					Handle theScrapHandle = new Handle(scrapHandle);
					// Each entry is 8 bytes, so a 24-byte handle holds 3 types. Repeated types are
					// listed once.
					int count = theScrapHandle.getHandleSize() >> 3;
					for (int i = 0; i < count; i++) {
						MRJOSType type = new MRJOSType(theScrapHandle.readIntAt(i << 3));
						if (flavors.indexOf(type) < 0) {
							flavors.addElement(type);
						}
					}	
					theScrapHandle.dispose();
				} else {
	
					// Walk the scrap entries to collect their types.
	
					ScrapFunctions.LoadScrap();
	
					ScrapStuffStruct scrapInfo = getScrapInfo();
					int count = scrapInfo.getScrapSize();
					ScrapHandle theScrapHandle = new ScrapHandle(scrapInfo.getScrapHandle(), count);
	
					int index = 0;
					while (index < count) {
						int type = theScrapHandle.readIntAt(index);
						int size = theScrapHandle.readIntAt(index + 4);
						index += 8;											// Skip type and size
						// Data is padded to an even length: a 5-byte entry advances the index by 8
						// + 5 + 1 = 14.
						index += size + (size & 1);							// Skip data, even sized
						flavors.addElement(new MRJOSType(type));
					}
				}	
		return flavors;
	}	

//=================================================================================================
// State variables
//=================================================================================================
//
	private int fScrapCount = -1;
	
	private static final MRJOSType kFormatListFormat = new MRJOSType("fmts");
}
