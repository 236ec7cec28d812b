/*
 * Holds a reference number for a file's data fork, where -1 means not open. The number is either
 * given to a constructor or obtained by openFile from the stored path, and openFile creates the
 * file when the object is writable. close releases the number, and finalize calls close only when
 * openFile succeeded.
 */
package com.apple.MacOS;

import com.apple.NativeObject;

import java.io.File;
import java.io.IOException;

public class DataForkFile implements NativeObject, ResourceManager {
	private short itsRefNum = -1;
	private String itsPath;
	private boolean itsOpenedExplicitly = false;
	private boolean itsReadOnly;
	
	public DataForkFile(boolean pReadOnly) {
		itsReadOnly = pReadOnly;
	}

	public DataForkFile(short pRefNum, boolean pReadOnly) {
		itsReadOnly = pReadOnly;
		itsRefNum = pRefNum;
	}
	
	public DataForkFile() {
		this(false);
	}

	public DataForkFile(String pPath, boolean pReadOnly) {
		itsReadOnly = pReadOnly;
		itsPath = pPath;
	}

	public DataForkFile(File pFile, boolean pReadOnly) {
		this(pFile.getPath(), pReadOnly);
	}
	
	public void openFile() throws IOException {
		short[] oRefNumOut = new short[] { 0 };
		FSSpec vSpec = null;

		vSpec = new FSSpec(itsPath);
		
		// permission 1 is read-only, 3 is read/write
		if ((FSpOpenDF(vSpec.getBytes(), (byte) (itsReadOnly ? 1 : 3), oRefNumOut) == 0) && (oRefNumOut[0] != 0)) {
			itsRefNum = oRefNumOut[0];
		} else {
			// A failed open of a writable file falls back to creating it with creator ttxt and
			// type TEXT; a read-only failure creates nothing and throws if itsRefNum is still -1.
			if (! itsReadOnly) {
				itsRefNum = createAsNewFile(vSpec, OSUtils.makeOSType("ttxt"), OSUtils.makeOSType("TEXT"));
			} 
			if (itsRefNum == -1) {
				throw new IOException("Can't open file: " + itsPath);
			}		
		}
		itsOpenedExplicitly = true;
	}
	
	public boolean isReadOnly() {
		return itsReadOnly;
	}

	/**
	 * Closes only when a number is held and always resets it to -1, so a second call does nothing.
	 */
	public void close() {
		if (itsRefNum != -1) {
			FSClose(itsRefNum);
		}
		itsRefNum = -1;
	}

	/**
	 * Throws if FSpCreate reports an error; if the new file then cannot be opened, it is deleted
	 * again and -1 is returned, which openFile turns into an IOException.
	 */
	protected short createAsNewFile(FSSpec outSpec, int outType, int inType) throws IOException {
		short vErr = 0;
		short[] oRefNumOut = new short[] { 0 };
		
		vErr = FSpCreate(outSpec.getBytes(), outType, inType, 0);
		if (vErr != 0) {
			throw new IOException("Can't create file: " + outSpec + " (" + vErr + ")");
		}		
		vErr = FSpOpenDF(outSpec.getBytes(), (byte) (itsReadOnly ? 1 : 3), oRefNumOut);
		if ((vErr != 0) || (oRefNumOut[0] == -1)) {
			FSpDelete(outSpec.getBytes());
			return -1;
		}	
		return oRefNumOut[0];
	}
	
	/**
	 * Closes a refNum that openFile left open when the object is collected.
	 */
	protected void finalize() throws Throwable {
		if (itsOpenedExplicitly) {
			close();
		}
		super.finalize();
	}

	public short getRefNum() {
		return itsRefNum;
	}
	
	private static native short FSpOpenDF(byte[] spec, byte perm, short[] refNumOut);
	private static native void FSClose(short reference);
	private static native short FSpCreate(byte[] spec, int creator, int fileType, int scriptTag);
	private static native short FSpDelete(byte[] spec);
	private static String[] kNativeLibraryNames = MacOSLibraries.kInterfaceLibNames;

}
