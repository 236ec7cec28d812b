/*
 * Wraps a Mac OS file reference number held in refNum and forwards each file operation to a native
 * routine, passing every result code to MacOSError.CheckResult. Counts and positions travel
 * through a PInt: any requested amount goes in, and the value left in the PInt after the call is
 * returned. refNum starts at 0 and has package access, so it must be assigned before any call here
 * means anything.
 */
package com.apple.MacOS;

import com.apple.NativeObject;
import com.apple.memory.PInt;

/**
 * A FileRef corresponds to a Mac OS file reference number. Close() it when 
 * it is no longer needed.
 */
public class FileRef implements NativeObject
{
private static String[] kNativeLibraryNames = MacOSLibraries.kInterfaceLibNames;
short refNum;

public FileRef()	{}

public int Read(int count,byte rcvBuffer[])
	{
	// The PInt starts at the requested count, and after FSRead it holds the number of bytes
	// actually read, which is what the method returns.
	PInt io = new PInt(count);
	MacOSError.CheckResult(FSRead(refNum,io,rcvBuffer));
	return io.getValue();
	}
	
public int Write(int count,byte sendBuffer[])
	{
	PInt io = new PInt(count);
	MacOSError.CheckResult(FSWrite(refNum,io,sendBuffer));
	return io.getValue();
	}
	
public void Close()
	{
	MacOSError.CheckResult(FSClose(refNum));
	}
		
public int GetFPos()
	{
	PInt pos = new PInt();
	MacOSError.CheckResult(GetFPos(refNum,pos));
	return pos.getValue();
	}
		
/**
 * whence is passed through as posMode, which picks the position posOffset is measured from.
 */
public void SetFPos(short whence,int posOffset)
	{
	MacOSError.CheckResult(SetFPos(refNum,whence,posOffset));
	}
		
public int GetEOF()
	{
	PInt eofPos = new PInt();
	MacOSError.CheckResult(GetEOF(refNum,eofPos));
	return eofPos.getValue();
	}
		
public void SetEOF(int eofPos)
	{
	MacOSError.CheckResult(SetEOF(refNum,eofPos));
	}
		
public int Allocate(int numBytes)
	{
	// The value read back after the native call is returned, not the numBytes that was asked for.
	PInt allocBytes = new PInt(numBytes);
	MacOSError.CheckResult(Allocate(refNum,allocBytes));
	return allocBytes.getValue();
	}

public int AllocContig(int numBytes)
	{
	PInt allocBytes = new PInt(numBytes);
	MacOSError.CheckResult(AllocContig(refNum,allocBytes));
	return allocBytes.getValue();
	}

//------------------------------------

private static native short FSClose(short refNum);
private static native short FSRead(short refNum,PInt byteCount,byte[] rcvBuffer);
private static native short FSWrite(short refNum,PInt byteCount,byte[] sendBuffer);
private static native short GetEOF(short refNum,PInt logicalEOF);
private static native short SetEOF(short refNum,int logicalEOF);
private static native short GetFPos(short refNum,PInt filePos);

/**
 * posMode selects the position that posOff is measured from.
 */
private static native short SetFPos(short refNum,short posMode,int posOff);

private static native short Allocate(short refNum,PInt numBytes);

private static native short AllocContig(short refNum,PInt numBytes);
}
