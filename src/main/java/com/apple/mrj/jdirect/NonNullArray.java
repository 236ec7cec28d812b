package com.apple.mrj.jdirect;

/**
 * Checks an array argument before it is handed to native code, which has no null check of its
 * own. The suffix names the element width in bytes: assert_ for 1, assert__2 for 2, assert__4 for
 * 4. Each returns its argument, so it can stand inline in a call.
 */
public final class NonNullArray {

   private NonNullArray() {
   }

   public static byte[] assert_(byte[] array) {
      if (array == null)
         throw new NullPointerException("null array passed to native code");
      return array;
   }

   public static short[] assert__2(short[] array) {
      if (array == null)
         throw new NullPointerException("null array passed to native code");
      return array;
   }

   public static int[] assert__4(int[] array) {
      if (array == null)
         throw new NullPointerException("null array passed to native code");
      return array;
   }
}
