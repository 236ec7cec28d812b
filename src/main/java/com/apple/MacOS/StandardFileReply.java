/*
 * Represents an 88-byte Standard File reply record in system memory, which the native dialog calls
 * fill through getPointer(). The accessors read fields at fixed offsets: bytes at 0 and 1, the
 * file type at 2, an FSSpec from 6, shorts at 76 and 78, and bytes at 80 and 81. The put and get
 * methods turn their arguments into native forms: callbacks become UPP values, type lists become
 * int arrays and points become ints.
 */
package com.apple.MacOS;

import com.apple.memory.MemoryReference;
import com.apple.memory.PointerObject;

public class
StandardFileReply
extends SystemPointer
{
	public StandardFileReply()
	{
		super(sizeOfStandardFileReply, true);
	}
	
	// sfGood
	public final boolean isGood() { return getByteAt(0)==0 ? false : true; }
	
	// sfReplacing
	public final boolean isReplacing() { return getByteAt(1)==0 ? false : true; }
	
	// sfType
	public final OSType getType() { return new OSType(getIntAt(2)); }
	
	// sfFile
	public final FSSpec getFile() { 
		// The FSSpec is built from a MemoryReference at offset 6 of this record.
		return new FSSpec(new MemoryReference(this, 6)); 
	}
	
	// sfScript
	public final short getScript() {
		return getShortAt(76);
	}
	
	// sfFlags
	public final short getFlags() {
		return getShortAt(78);
	}
	
	// sfIsFolder
	public final boolean isFolder() { return getByteAt(80)==0 ? false : true; }

	// sfIsVolume
	public final boolean isVolume() { return getByteAt(81)==0 ? false : true; }
	
	// dialog id's for PutFile and GetFile
	public static final short sfPutDialogID = -6043, sfGetDialogID = -6042;
	
	// Dialog item id's which can be "hooked!"
	public static final short 
		sfItemOpenButton = 1,
		sfItemCancelButton = 2,
		sfItemBalloonHelp = 3,
		sfItemVolumeUser = 4,
		sfItemEjectButton= 5,
		sfItemDesktopButton = 6,
		sfItemFileListUser = 7,
		sfItemPopUpMenuUser = 8,
		sfItemDividerLinePict = 9,
		sfItemFileNameTextEdit = 10,
		sfItemPromptStaticText = 11,
		sfItemNewFolderUser = 12;
	
	// Now some hookProc constant values (passed by callback)
	public static final short
		sfHookFirstCall = -1,
		sfHookCharOffset = 0x1000,
		sfHookNullEvent = 100,
		sfHookRebuildList = 101,
		sfHookFolderPopUp = 102,
		sfHookOpenFolder = 103,
		sfHookOpenAlias = 104,
		sfHookGoToDesktop = 105,
		sfHookGoToAliasTarget = 106,
		sfHookGoToParent = 107,
		sfHookGoToNextDrive = 108,
		sfHookGoToPrevDrive = 109,
		sfHookChangeSelection = 110,
		sfHookSetActiveOffset = 200,
		sfHookLastCall = -2;
	
	// refcons used by standard file to tell us which kind of dialog we are dealing with
	public static final OSType
		sfMainDialogRefCon = new OSType("stdf"),
		sfNewFolderDialogRefCon = new OSType("nfdr"),
		sfReplaceDialogRefCon = new OSType("rplc"),
		sfStatWarnDialogRefCon = new OSType("stat"),
		sfLockWarnDialogRefCon = new OSType("lock"),
		sfErrorDialogRefCon = new OSType("err ");
	
	///
	// Standard File User Interface Functions

	// Normal mode
	public void StandardPutFile(StringPtr prompt, StringPtr outputName)
	{
		// The reply goes into this object's memory through getPointer(), and no result code comes
		// back.
		StandardPutFile(prompt.getBytes(), outputName.getBytes(), getPointer());
	}
	
	public void CustomPutFile(
		StringPtr prompt, StringPtr outputName, short dialogId,
		Point where, DlgHookYDUPP dlgHook, ModalFilterYDUPP filterProc,
		short[] extendedList, ActivateYDUPP activateProc, byte[] yourDataPtr)
	{
		// where is packed into one int by toInt, and each callback object becomes its UPP value.
		CustomPutFile(prompt.getBytes(), outputName.getBytes(), getPointer(),
			dialogId, where.toInt(), UniversalProcPtr.getUPP(dlgHook), UniversalProcPtr.getUPP(filterProc),
			extendedList, UniversalProcPtr.getUPP(activateProc), yourDataPtr 
		);
	}
	
	private static int[] convertTypes(OSType types[]) {
		int length;
		
		// A null array yields null, which callers send with a type count of zero; otherwise each
		// OSType contributes its int code.
		if(types != null) {
			length = types.length;
			int paramTypes[] = new int[length];
			
			for(int i=0; i < length; i++)
				paramTypes[i] = types[i].type;
				
			return paramTypes;
		}
		
		return null;
	}
	
	public void StandardGetFile(FileFilterUPP filterProc, OSType[] types)
	{
		int ntypes, paramTypes[] = convertTypes(types);
		
		// For example, two types give ntypes 2, and null types give 0 with a null list.
		ntypes = paramTypes != null ? paramTypes.length : 0;
		
		StandardGetFile(UniversalProcPtr.getUPP(filterProc), (short) ntypes, paramTypes, getPointer());
	}

	// Normal mode, all types	
	public void StandardGetFile()
	{
		// Passes null for both the filter and the types, so the count sent is 0.
		StandardGetFile(null, null);
	}
	
	public void CustomGetFile(
		FileFilterYDUPP filterProc, OSType[] types, short dialogId,
		Point where, DlgHookYDUPP dlgHook, ModalFilterYDUPP modalFilter,
		short[] activeList, ActivateYDUPP activateProc, PointerObject yourDataPtr)
	{
		int[] paramTypes = convertTypes(types);

		short ntypes = (short) (paramTypes != null ? paramTypes.length : 0);
		
		// A null yourDataPtr is passed as address 0.
		CustomGetFile(UniversalProcPtr.getUPP(filterProc), ntypes, paramTypes, getPointer(),
			dialogId, where.toInt(), UniversalProcPtr.getUPP(dlgHook), UniversalProcPtr.getUPP(modalFilter),
			activeList, UniversalProcPtr.getUPP(activateProc), 
			yourDataPtr != null ? yourDataPtr.getPointer() : 0
		);
	}
	
	public void StandardOpenDialog()
	{
		// Unlike the other dialog calls here, this one returns a result code, which CheckResult
		// examines.
		MacOSError.CheckResult(StandardOpenDialog(getPointer()));
	}
	
	private native static void StandardPutFile(byte[] prompt, byte[] origName, int reply);

	private native static void StandardGetFile(int fileFilter, short numTypes, int[] typeList, int reply);

	private native static void CustomPutFile(
		byte[] prompt, byte[] origName, int reply, short dialogID,
		int where, int dlgHook, int filterProc, short[] extendedList,
		int activateProc, byte[] yourDataPtr
	);

	private native static void CustomGetFile(
		int filterProc, short numTypes, int[] typeList, int reply, short dialogID, int where, 
		int dlgHook, int filterProc2, short[] extendedList, int activateProc, int yourDataPtr
	);

	private native static short StandardOpenDialog(int reply);
	
	/**
	 * Sets the allocated size; the highest offset read is the byte at 81.
	 */
	public static final int sizeOfStandardFileReply = 88;
}
