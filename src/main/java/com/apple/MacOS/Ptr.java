/*
 * Supplies the allocation and release routines of HeapPointer, using the native NewPtr,
 * NewPtrClear and DisposePtr calls.
 */
package com.apple.MacOS;

import com.apple.memory.HeapPointer;

public class Ptr extends HeapPointer {

    protected Ptr(int size, boolean leaked) {
	super(size, leaked);
    }

    protected Ptr(byte [] copy) {
	super(copy);
    }

  protected int AllocatePointer(int size, boolean clear)
    throws NullPointerException
  {
      // clear selects the zero-filled allocator. A zero address is turned into a
      // NullPointerException, so this method never returns 0.
      int ptr = clear ? NewPtrClear(size) : NewPtr(size);
      if (ptr == 0)
	  throw new NullPointerException();

      return ptr;
  }

  protected void FreePointer(int handle) {
    DisposePtr(handle);
  }


    static private native int NewPtr(int size);
    static private native int NewPtrClear(int size);
    static private native void DisposePtr(int ptr);

    static private String kNativeLibraryNames[] = MacOSLibraries.kInterfaceLibNames;
  
}
