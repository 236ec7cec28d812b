package com.apple.mrj.internal.jdirect;

/**
 * Copies bytes between Java arrays and native memory given as a handle or a pointer. Offsets are
 * in elements for the array and in bytes for the native side.
 */
public final class ArrayCopy {

   private ArrayCopy() {
   }

   public static native void copyHandleToArray(int handle, int handleOffset, byte[] array, int arrayOffset, int length);
   public static native void copyHandleToArray(int handle, int handleOffset, long[] array, int arrayOffset, int length);
   public static native void copyArrayToHandle(byte[] array, int arrayOffset, int handle, int handleOffset, int length);
   public static native void copyPointerToArray(int pointer, int pointerOffset, byte[] array, int arrayOffset, int length);
   public static native void copyArrayToPointer(byte[] array, int arrayOffset, int pointer, int pointerOffset, int length);

   public static void copyArrayToArray(byte[] from, int fromOffset, byte[] to, int toOffset, int length) {
      System.arraycopy(from, fromOffset, to, toOffset, length);
   }
}
