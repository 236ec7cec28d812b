/*
 * Wraps a native file-system specification record, holding a volume reference, a parent directory
 * ID and a Pascal-string name. Java code can build one from a path, turn one back into a
 * java.io.File, and read or change the Finder type, creator and flags. All reads and writes go
 * through the shared data struct, which the path constructor fills through FileFunctions calls and
 * the other methods pass to native file calls. Nonzero native result codes are passed to
 * MacOSError.checkResult, which throws them, except in the makeFSSpec methods, which return the
 * raw code.
 */
package com.apple.mrj.macos.toolbox;

import com.apple.mrj.internal.jdirect.ArrayCopy;
import com.apple.mrj.jdirect.Struct;
import com.apple.mrj.macos.generated.CInfoPBRecStruct;
import com.apple.mrj.macos.generated.DInfoStruct;
import com.apple.mrj.macos.generated.FInfoStruct;
import com.apple.mrj.macos.generated.FSRefStruct;
import com.apple.mrj.macos.generated.FSSpecStruct;
import com.apple.mrj.macos.generated.FileFunctions;
import com.apple.mrj.macos.generated.MemoryFunctions;

import java.io.File;
import java.nio.charset.StandardCharsets;

public class FSSpec {
	/**
	 * Backing record for every accessor and native call; getFSSpec hands out this same reference,
	 * so native calls that write into it change this object.
	 */
	FSSpecStruct data;
	/**
	 * When true, each native call during path conversion prints its arguments and result code to
	 * standard output.
	 */
	private static boolean debug = false;
	// Finder flag marking a folder as a package
	private static final short kIsBundle = (short) 8192;
	// Finder flags of a file
	private static final short kHasBundle = (short) 0x2000;
	private static final short kHasCustomIcon = (short) 0x0400;
	
	FSSpecStruct getFSSpec()
	{
		return this.data;
	}
	
	public FSSpec()
	{
		this.data = new FSSpecStruct();
	}

	public FSSpec(FSSpecStruct data)
	{
		this.data = data;
	}
	
	/**
	 * An existing path is resolved straight through an FSRef; for a missing target it still builds
	 * a spec naming it, as long as the containing directory exists, and any other failure is
	 * thrown by checkResult at the end.
	 */
	public FSSpec(String pathName)
	{	
		this();
		int res;
		if (debug) System.out.println("FSSpec("+pathName+")") ;
		FSRefStruct fsref = new FSRefStruct();
		res = FileFunctions.FSPathMakeRef(cstring( pathName), fsref, new byte[1]);
		if (debug) System.out.println("FSSpec: FSPathMakeRef("+pathName+") returned "+res) ;
		if (res == 0)
		{ 
			// Only the fsSpec output is requested, which fills data with the volume, parent ID and
			// name of the existing item.
			res = FileFunctions.FSGetCatalogInfo(fsref, // const FSRef * 	ref, 
													0, //FSCatalogInfoBitmap 	whichInfo, 
													null, //FSCatalogInfo * 	catalogInfo, 
													null, //HFSUniStr255 * 	outName, 
													this.data, //FSSpec * 	fsSpec, 
													null //FSRef * 	parentRef);
													);
													if (debug) System.out.println("FSSpec: FSGetCatalogInfo returned "+res) ;
		}
		else if (res == -43)
		{ // file does not exist
			// A bare name with no separator goes to FSMakeFSSpec directly, with zero for both
			// volume and directory.
			if (pathName.lastIndexOf(File.separator) == -1)
			{
				// just one file on no path
				res = FileFunctions.FSMakeFSSpec( 
												(short)0,
												0,
												pstring( pathName),
												this.data);
												if (debug) System.out.println("FSSpec: FSMakeFSSpec("+pathName+") returned "+res) ;
				// The not-found code is accepted because FSMakeFSSpec has still filled data for
				// the missing name, giving a spec for a file that can be created later.
				if (res==-43)
					res = 0;
			}
			else
			{
				// no file exists, must be nested
				String fullPath = (new File(pathName)).getAbsolutePath();
				if (debug) System.out.println("FSSpec: abs path ="+ fullPath) ;
				// Example: for "/a/b/c" where only c is missing, last is 4 and dirPath is "/a/b";
				// that directory must resolve, or its error code reaches checkResult.
				int last = fullPath.lastIndexOf(File.separator);
				String dirPath = fullPath.substring( 0, last); // skip last char - separator
				res = FileFunctions.FSPathMakeRef(cstring( dirPath), fsref, new byte[1]);
				if (debug) System.out.println("FSSpec: FSPathMakeRef("+dirPath+") returned "+res) ;
				if (res == 0)
				{ 
					res = FileFunctions.FSGetCatalogInfo(fsref, // const FSRef * 	ref, 
															0, //FSCatalogInfoBitmap 	whichInfo, 
															null, //FSCatalogInfo * 	catalogInfo, 
															null, //HFSUniStr255 * 	outName, 
															this.data, //FSSpec * 	fsSpec, 
															null //FSRef * 	parentRef);
															);
					// At this point data describes dirPath itself, so its parID is the ID of a;
					// parentLast is 2 and fname becomes ":b:c", which FSMakeFSSpec resolves
					// relative to a.
					if (res == 0)
					{
						// relative HFS path ":dir:name" from the parent directory's parent
						int parentLast = dirPath.lastIndexOf(File.separator);
						String fname = ":"+fullPath.substring( parentLast+1, last)+":"+fullPath.substring( last+1, fullPath.length());
						res = FileFunctions.FSMakeFSSpec( data.getVRefNum(),
															data.getParID(),
															pstring(fname),
															data);
						if (debug) System.out.println("FSSpec: FSMakeFSSpec("+fname+") returned "+res) ;
						if (res==-43)
							res = 0;
					}
				}
			}
		}
		MacOSError.checkResult( res);
	}
	
	public FSSpec(File f)
	{
		// Uses the path as given; a relative path is made absolute only in the missing, nested
		// case.
		this(f.getPath());
	}

	/**
	 * Sets the fields directly with no native lookup, so the spec need not match anything on disk.
	 */
	public FSSpec(short aVRefNum, int aParID, String aName) {
		this();
		setVRefNum(aVRefNum);
		setParID(aParID);
		setName(aName);
	}

	public FSSpec(short aVRefNum, int aParID) {
		this(aVRefNum, aParID, "");
	}
	
	public short makeFSSpec( short vRefNum, int parID, byte[] fileName)
	{
		return FileFunctions.FSMakeFSSpec( vRefNum, parID, fileName, this.getFSSpec());
	}

	public short makeFSSpec( short vRefNum, int parID, String fileName)
	{
		return makeFSSpec( vRefNum, parID, pstring(fileName));
	}
	
	public short makeFSSpec( short vRefNum, int parID)
	{
		// Passes a null name, leaving FSMakeFSSpec to work from the volume and directory alone.
		return makeFSSpec( vRefNum, parID, (byte[])null);
	}

	public short makeFSSpec()
	{
		// Re-resolves this spec's own fields through FSMakeFSSpec and writes the result back into
		// data; the name round-trips from Pascal bytes to String and back.
		return makeFSSpec( this.getVRefNum(), this.getParID(), this.getName());
	}
	
	
	public FSSpec(Struct l, int offset) {
		data = new FSSpecStruct(l, offset);
	}

	public FSSpec(Struct l) {
		this(l, 0);
	}

	public final short getVRefNum() {
		return data.getVRefNum();
	}

	public final int getParID() {
		return data.getParID();
	}
	
	public final String getName() {
		return TranslateString.pascalByteArrayToString(data.getName());
	}

	public final void setVRefNum(short aShort) {
		data.setVRefNum(aShort);
	}

	public final void setParID(int aParID) {
		data.setParID(aParID);
	}
	
	public final void setName(String str) {
		byte[] name =TranslateString.asPascalBytes( str);
		data.setName(name);
	}

	public final byte[] getBytes() {
		return data.getArray();
	}

	public String toString() {
		StringBuffer b = new StringBuffer();
		b.append("[");
		b.append(getVRefNum());
		b.append(", ");
		b.append(getParID());
		b.append(", ");
		b.append(getName());
		b.append("]");
		return b.toString();
	}
	
	public FSSpec makeParent()
	{
		// Relies on FSMakeFSSpec with an empty name to describe the directory parID itself, which
		// is the folder that holds this item.
		FSSpec parent = new FSSpec();
		parent.makeFSSpec(this.getVRefNum(), this.getParID(), "");
		return parent;
	}
	
	/**
	 * Converts through an FSRef to a path string; if the item does not exist, the parent directory
	 * is resolved instead and the stored name is appended, so specs made for files not yet created
	 * still map to a File.
	 */
	public File toFile()
	{
		int res;
		FSRefStruct fsref = new FSRefStruct();
		res = FileFunctions.FSpMakeFSRef( this.getFSSpec(), fsref);
		if (debug) System.out.println("FSSpec.toFile(): FSpMakeFSRef returned "+res) ;
		if (res == 0)
		{ 
			// The path comes back NUL-terminated in a fixed 512-byte buffer; the scan below stops
			// at the first zero or at the buffer end.
			byte[] b = new byte[512];
			res = FileFunctions.FSRefMakePath(fsref, 
													b, // UInt8 path[], 
													b.length);
			if (debug) System.out.println("FSSpec.toFile(): FSRefMakePath returned "+res) ;
			if (res==0)
			{
				// convert
				int i = 0;
				while( i<b.length && b[i] != 0) i++;
				// Decoded as UTF-8.
				String name = new String( b, 0, i, StandardCharsets.UTF_8);
				if (debug) System.out.println("FSSpec.toFile(): "+name) ;
				return new File( name);
			}
		}
		else if (res == -43)
		{ // file does not exist
			FSSpecStruct fsspec = new FSSpecStruct();
			// A name of ":" resolves to the directory parID itself, which is the parent of the
			// missing item.
			res = FileFunctions.FSMakeFSSpec( data.getVRefNum(),
												data.getParID(),
												pstring(":"),
												fsspec);
			if (debug) System.out.println("FSSpec.toFile(): FSMakeFSSpec(parent) returned "+res) ;
			if (res==0)
			{ // ok just get the parent's path
				res = FileFunctions.FSpMakeFSRef( fsspec, fsref);
				if (debug) System.out.println("FSSpec.toFile(): FSpMakeFSRef(parent) returned "+res) ;
				if (res == 0)
				{ 
					byte[] b = new byte[512];
					res = FileFunctions.FSRefMakePath(fsref, 
															b, // UInt8 path[], 
															b.length);
					if (debug) System.out.println("FSSpec.toFile(): FSRefMakePath(parent) returned "+res) ;
					if (res==0)
					{
						// convert
						int i = 0;
						while( i<b.length && b[i] != 0) i++;
						// append name
						String name = new String( b, 0, i, StandardCharsets.UTF_8) + File.separator + getName();
						if (debug) System.out.println("FSSpec.toFile(): "+name) ;
						return new File( name);
					}
				}
			}
		}
		// Every path that reaches here carries a nonzero code, so checkResult throws for any
		// failure above.
		MacOSError.checkResult( res);
		// failed
		return null;
	}
	
	/**
	 * Copies the whole block behind the pointer through a Handle, frees it, and drops one trailing
	 * zero byte if present; the bytes are decoded with the platform default charset.
	 */
	private static String cstrToString( int pCstr ) {
		int length=0;
		Handle h = new Handle( pCstr);
		byte[] b = h.getBytesAt(0,h.getSize());
		h.dispose();
		length = b.length;
		if (b[length-1] == 0) length--;
		return new String( b, 0, length);
	}
	
	/**
	 * Appends a NUL terminator; the bytes are UTF-8.
	 */
	private static byte[] cstring( String str)
	{
		byte[] b = str.getBytes(StandardCharsets.UTF_8);
		byte[] str2End = new byte[ b.length+1];
		System.arraycopy( b, 0, str2End, 0, b.length);
		str2End[b.length] = 0;
		return str2End;
	}

	/**
	 * Builds a Pascal string: a length byte followed by the bytes in the platform default charset,
	 * so "ab" gives {2,'a','b'}; more than 255 bytes cannot fit the length byte, so it throws.
	 */
	private static byte[] pstring(String str) {
		byte[] b = str.getBytes();
		if (b.length > 255) throw new ArrayIndexOutOfBoundsException( b.length);
		byte[] withLength = new byte[b.length + 1];
		System.arraycopy(b, 0, withLength, 1, b.length);
		withLength[0] = (byte) b.length;
		return withLength;
	}
	/**
	 * Each call reads fresh Finder info from disk; a nonzero result throws.
	 */
	public FInfoStruct getFInfo(){
		FInfoStruct fInfoRec = new FInfoStruct();
		MacOSError.checkResult(FileFunctions.FSpGetFInfo(this.data, fInfoRec));
        return fInfoRec;
	}
	public void setFInfo(FInfoStruct fInfoRec){
		MacOSError.checkResult(FileFunctions.FSpSetFInfo(this.data, fInfoRec));
	}

	/**
	 * Read-modify-write: the other Finder info fields keep their current values, and a value whose
	 * flag is false is ignored, so setType and setCreator can pass -1.
	 */
	public void setTypeAndCreator(int fileType,boolean setType,int fileCreator,boolean setCreator) {
		FInfoStruct fInfoRec = this.getFInfo();
		if (setType)
			fInfoRec.setFdType(fileType);
		if (setCreator)
			fInfoRec.setFdCreator(fileCreator);
		this.setFInfo(fInfoRec);
	}
	public void setTypeAndCreator(int fileType,int fileCreator) {
		this.setTypeAndCreator(fileType,true,fileCreator,true);
	}
	public void setTypeAndCreator(String fileType,String fileCreator) {
		this.setTypeAndCreator(OSUtils.makeOSType(fileType),OSUtils.makeOSType(fileCreator));
	}
	
	public int getType() {
		FInfoStruct fInfoRec = this.getFInfo();
		return fInfoRec.getFdType();
	}
	public int getCreator() {
		FInfoStruct fInfoRec = this.getFInfo();
		return fInfoRec.getFdCreator();
	}
	public void setType(int fileType){
		this.setTypeAndCreator(fileType,true,-1,false);
	}
	public void setCreator(int fileCreator){
		this.setTypeAndCreator(-1,false,fileCreator,true);
	}

	public void syncTypeAndCreatorWith(FSSpec aFSSpec) {
		FInfoStruct fInfoRec = aFSSpec.getFInfo();
		this.setTypeAndCreator(fInfoRec.getFdType(),fInfoRec.getFdCreator());
	}
	public void syncTypeAndCreatorWith(File aFile) {
		this.syncTypeAndCreatorWith(new FSSpec(aFile));
	}
	
	public static void setTypeAndCreator(File aFile,int fileType,int fileCreator){
		new FSSpec(aFile).setTypeAndCreator(fileType,fileCreator);
	}
	public static void setTypeAndCreator(File aFile,String fileType,String fileCreator){
		setTypeAndCreator(aFile,OSUtils.makeOSType(fileType),OSUtils.makeOSType(fileCreator));
	}
	
	public static void setType(File aFile,int fileType){
		new FSSpec(aFile).setType(fileType);
	}
	public static void setType(File aFile,String fileType){
		setType(aFile,OSUtils.makeOSType(fileType));
	}
	
	/**
	 * withFile receives the type and creator of thisFile, not the other way round.
	 */
	public static void syncTypeAndCreator(File thisFile,File withFile){
		new FSSpec(withFile).syncTypeAndCreatorWith(thisFile);
	}
	
	public void setHasBundle( boolean hasBundle)
	{
		if (hasBundle)
			this.setFinderFlags( kHasBundle, kHasBundle);
		else
			this.setFinderFlags( (short)0, kHasBundle);
	}
	
	public void setHasCustomIcon( boolean hasCustomIcon)
	{
		if (hasCustomIcon)
			this.setFinderFlags( kHasCustomIcon, kHasCustomIcon);
		else
			this.setFinderFlags( (short)0, kHasCustomIcon);
	}
	
	public void setPackageBit( boolean packageBit)
	{
		if (packageBit)
			this.setFinderFlags( kIsBundle, kIsBundle);
		else
			this.setFinderFlags( (short)0, kIsBundle);
	}
	
	/**
	 * Changes only the bits set in mask: with current flags 0x0100, mask 0x2000 and val 0x2000 the
	 * result is 0x2100, while val 0 clears that bit instead.
	 */
	public void setFinderFlags( short val, short mask)
	{
		CInfoPBRecStruct info;
		int cinfoPtr = MemoryFunctions.NewPtr( 108); // sizeof
		int namePtr = MemoryFunctions.NewPtr( 256); // sizeof MacRoman chars
		// If either allocation fails, the method returns without touching the file and without
		// throwing.
		if (cinfoPtr==0 || namePtr == 0)
			return;
		info = new CInfoPBRecStruct(cinfoPtr);
		info.setIoVRefNum( this.getVRefNum());
		info.setIoDirID( this.getParID());
		info.setIoNamePtr( namePtr);
		ArrayCopy.copyArrayToPointer( this.data.getArray(), 6, namePtr, 0,64); // copy the Pascal name
		info.setIoFDirIndex((short)0); // look up by name
		short res = FileFunctions.PBGetCatInfoSync( info);
		if (res==0)
		{
			DInfoStruct dinfo = info.getIoDrUsrWds();
			dinfo.setFrFlags( (short)((dinfo.getFrFlags() & ~mask) | (val & mask))); // mix flags accord to mask
			info.setIoDrUsrWds( dinfo); // copy
			// Volume, directory and name are written again so that the set call looks up the same
			// item, whatever the get call left in the parameter block.
			info.setIoVRefNum( this.getVRefNum());
			info.setIoDirID( this.getParID());
			info.setIoNamePtr( namePtr);
			ArrayCopy.copyArrayToPointer( this.data.getArray(), 6, namePtr, 0,64); // copy the Pascal name
			info.setIoFDirIndex((short)0); // look up by name
			res = FileFunctions.PBSetCatInfoSync( info);
		}
		// Both blocks are released before checkResult, so they are freed even when a call fails.
		MemoryFunctions.DisposePtr( cinfoPtr);
		MemoryFunctions.DisposePtr( namePtr);
		MacOSError.checkResult( res);
	}
}
