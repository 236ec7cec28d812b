package com.apple.MacOS;

import com.apple.memory.ByteObject;
import com.apple.memory.MemoryObject;

import java.io.File;

/**
 * Wraps the raw 70-byte FSSpec record. vRefNum is a short at offset 0, parID is an int at offset
 * 2, and the name is a Pascal string at offset 6.
 */
public class FSSpec extends ByteObject {

/**
 * Construct a blank FSSpec.
 */
	
	public FSSpec()
	{
		super(sizeOfFSSpec);
	}
	
/**
 * Construct an FSSpec which represents the specified path.
 * A missing file (fnfErr) is not treated as an error.
 * @param path The path of the file for the FSSpec
 */
	
	public FSSpec(String path)
	{
		this();
		
		// The path is passed as a NUL-terminated byte array, and this record's bytes serve as the
		// output buffer.
		short result = Path2FSSpec(cstring(path), getBytes());
		
		// -43 is fnfErr, so a path to a file that does not exist yet still constructs. Any other
		// nonzero result goes to CheckResult.
		if (result != 0 && result != -43) {
			MacOSError.CheckResult(result);
		}
	}

/**
 * Construct an FSSpec which represents the specified File.
 * @param file The file for the FSSpec
 */
	
	public FSSpec(File file)
	{
		this(file.getPath());
	}

/**
 * Create an FSSpec using the specified File System Specification file details.
 * @param vRef the volume reference number
 * @param dirID the directory ID
 * @param name the file name
 */
	
	public FSSpec(short vRef, int dirID, String name)
	{
		this();
		
		setVRefNum(vRef);
		setParID(dirID);
		setName(name);
	}

/**
 * Create an FSSpec using the specified volume reference number and
 * directory ID, with an empty name.
 * @param vRef the volume reference number
 * @param dirID the directory ID
 */
	
	public FSSpec(short vRef, int dirID)
	{
		this(vRef, dirID, "");
	}
	
/**
 * Create an FSSpec from a MemoryObject.
 * @param spec The FSSpec in a MemoryObject.
 */
	
	public FSSpec(MemoryObject spec)
	{
		this();
		
		setVRefNum(spec.getShortAt(0));
		// The source is read at the same offsets as this record, so it must hold an FSSpec with
		// the same layout.
		setParID(spec.getIntAt(2));
		setName(spec.PStringAt(6));
	}

/**
 * Get the volume reference number.
 * @return The fsSpec.vRefNum from the FSSpec record.
 * @see #setVRefNum
 */
	
	public final short getVRefNum()
	{
		return getShortAt(0);
	}

/**
 * Get the directory ID.
 * @return The fsSpec.parID from the FSSpec record.
 * @see #setParID
 */
	
	public final int getParID()
	{
		return getIntAt(2);
	}

/**
 * Get the file name from the FSSpec.
 * @return The fsSpec.name from the FSSpec record.
 * @see #setName
 */

	public final String getName()
	{
		return PStringAt(6);
	}

/**
 * Set the volume reference number in the FSSpec record.
 * @param vRef the volume reference number
 * @see #getVRefNum
 */
	
	public final void setVRefNum(short vRef)
	{
		setShortAt(0, vRef);
	}

/**
 * Set the directory ID in the FSSpec record.
 * @param dirID the directory ID
 * @see #getParID
 */
	
	public final void setParID(int dirID)
	{
		setIntAt(2, dirID);
	}

/**
 * Set the name of the file in the FSSpec.
 * @param name the filename
 * @see #getName
 */
	
	public final void setName(String name)
	{
		setPStringAt(6, name.length(), name);
	}

/**
 * Returns a String representation of the FSSpec.
 * @return A debugging-type string in the form "[vRef, dirID, name]" 
 */
	
	public String toString()
	{
		return new StringBuffer("[").append(getVRefNum()).
					    	     append(", ").append(getParID()).
					    	     append(", ").append(getName()).
					    	     append("]").toString();
	}

/**
 * Converts the FSSpec to a File object.
 * @return The File object represented the file in the FSSpec.
 */

	public File toFile()
	{
		int ph = Spec2FullPath(getBytes());
	
		// A zero handle means the native call produced no path, and that is reported as out of
		// memory.
		if (ph == 0) throw (new OutOfMemoryError());
	
		Handle pathHandle = new Handle(ph);
		File file = new File(pathHandle.CStringAt(0));
		
		// The path text is already copied into a Java String, so the File stays valid after the
		// handle is freed.
		pathHandle.Dispose();

		return file;
	}

	/**
	 * Appends a NUL terminator after the default-charset bytes, so "ab" becomes {'a','b',0}.
	 */
	private static byte[] cstring(String s)
	{
		byte[] sb = s.getBytes();
		byte[] cstring = new byte[sb.length+1];
		
		System.arraycopy(sb, 0, cstring, 0, sb.length);

		cstring[sb.length] = 0;
		
		return cstring;
	}

	/**
	 * The length byte comes first, so at most 255 bytes are copied. A 300-byte input gives a
	 * 256-byte array that starts with (byte)255.
	 */
	private static byte[] pstring(String s)
	{
		byte[] sb = s.getBytes();
		int sbLen = Math.min(255, sb.length);
		byte[] pstring = new byte[sbLen+1];
		
		System.arraycopy(sb, 0, pstring, 1, sbLen);

		pstring[0] = (byte)sbLen;
		
		return pstring;
	}

/**
 * Size of an FSSpec.
 */

	public static final int sizeOfFSSpec = 70;

	private static native short FSMakeFSSpec(short vRef, int dirId, byte[] name, byte[] outFSSpec);

/**
 * Returns a handle to the full path of the given FSSpec, or 0 on failure.
 */
	private static native int Spec2FullPath(byte[] fsSpec);

/**
 * Fills outFSSpec with the FSSpec for the given C string path.
 */
	private static native short Path2FSSpec(byte[] path, byte[] outFSSpec);

	static private String[] kNativeLibraryNames =
		com.apple.MacOS.MacOSLibraries.kInterfaceLibNames;

}
