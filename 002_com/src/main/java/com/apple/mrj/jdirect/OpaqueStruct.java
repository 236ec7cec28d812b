package com.apple.mrj.jdirect;

/**
 * A Toolbox object known only by its address (a WindowPtr, a RgnHandle, a MenuRef...). Native
 * calls take the address from getPointer().
 */
public class OpaqueStruct {

   private final int pointer;

   public OpaqueStruct(int pointer) {
      this.pointer = pointer;
   }

   public final int getPointer() {
      return pointer;
   }

   /** Two opaque structs are equal when they stand for the same address. */
   public boolean equals(Object obj) {
      return (obj instanceof OpaqueStruct) && (((OpaqueStruct) obj).pointer == pointer);
   }

   public int hashCode() {
      return pointer;
   }
}
