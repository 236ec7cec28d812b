package com.apple.MacOS;

import com.apple.memory.HandleObject;

import java.util.Vector;

/**
 * A handle to memory allocated on the Macintosh.
 */
 
public class Handle extends HandleObject
{
private static String[] kNativeLibraryNames = MacOSLibraries.kInterfaceLibNames;

Handle owner;
/**
 * Handles registered with this one; finalize finalizes them first.
 */
Vector registryList;

public Handle(HandleObject source)
	{
	super(0);
	handle = source.getHandle();
	if ((HandToHand(this) != 0) || (handle == 0))
		throw new OutOfMemoryError();
	}

protected Handle()
	{
	}

protected Handle(int size)
	{
	super(size);
	}

protected Handle(int size,boolean clear)
	{
	super(0);
	// Goes through AllocateHandle so subclasses can replace the allocator.
	handle = AllocateHandle(size,clear);
	}

/**
 * If <var>reg</var> is not <var>null</var> this handle is registered with 
 * it as its owner; otherwise the handle is its own owner.
 */
protected Handle(int size,Handle reg)
	{
	super(size);
	if (reg != null)
		{
		owner = reg;
		owner.register(this);
		}
	else
		owner = this;
	}

private void register(Handle reg)
	{
	// A handle is not listed with itself, and a handle already listed is not added
	// again.
	if (reg == this)
		return;
	if (registryList != null)
		{ // preexisting list -- skip if already there
		if (registryList.contains(reg))
			return;
		}
	else	// new registry list
		registryList = new Vector();
	registryList.addElement(reg);
	}

public Object clone()
	{
	Handle copy = new Handle();
	copy.handle = handle;
	// The copy starts out sharing this handle; HandToHand replaces it with a duplicate, and 0
	// means it failed.
	if ((HandToHand(copy) != 0) || (copy.handle == 0))
		throw new OutOfMemoryError();
	return copy;
	}

public void Dispose()
	{
	// Clearing handle after freeing makes a second Dispose do nothing.
	if (handle != 0)
		{
		UnsafeDispose();
		handle = 0;
		}
	}

/**
 * Frees the memory without clearing the handle.
 */
public void UnsafeDispose()
	{
	// handle keeps its value, so the caller must clear it or a later Dispose frees the block
	// again.
	FreeHandle(handle);
	}

protected void finalize()
	{
	if (registryList != null)
		{ // need to finalize any handles we own too
		for ( int i = 0, n = registryList.size(); i < n; i ++)
			((Handle)registryList.elementAt(i)).finalize();
		}
	// Only a handle with no owner frees its memory here.
	if (owner == null)
		Dispose();
	handle = 0;	// so the memory is not disposed again
	}

/**
 * May be overridden to use some other method of obtaining memory.
 */
protected int AllocateHandle(int size,boolean clear)
	{
	int newH = (clear) ? NewHandleClear(size) : NewHandle(size);
	if (newH == 0)
		throw new MacOSError(-108);	// memFullErr
	return newH;
	}

/**
 * May be overridden to use some other method of returning memory.
 */
protected void FreeHandle(int theHandle)
	{
	DisposeHandle(theHandle);
	}

// ==============================
//	   Simple  Handle Operations  
// ==============================

public int Munger(
		int offset,
		byte[] oldSubstring,
		int oldSubLen,
		byte[] newSubstring,
		int newSubLen)
	{
	return Munger(handle,offset,oldSubstring,oldSubLen,newSubstring,newSubLen);
	}

private static final native int NewHandle(int byteCount);
private static final native int NewHandleClear(int byteCount);
private static final native void DisposeHandle(int theHandle);
private static final native int HandToHand(Handle theHandle);

private static native int Munger(
		int theHandle,
		int offset,
		byte[] oldSubstring,
		int oldSubLen,
		byte[] newSubstring,
		int newSubLen);
}
