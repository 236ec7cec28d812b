package com.apple.mrj.jdirect;

/**
 * A Toolbox object known only by its address (a WindowPtr, a RgnHandle, a MenuRef...). Native
 * calls take the address from getPointer().
 */
public class OpaqueStruct {

   /** The address; a subclass that frees the object sets it to 0. */
   protected int opaquePointer;

   public OpaqueStruct(int pointer) {
      this.opaquePointer = pointer;
   }

   public final int getPointer() {
      return opaquePointer;
   }

   /** Two opaque structs are equal when they stand for the same address. */
   public boolean equals(Object obj) {
      return (obj instanceof OpaqueStruct) && (((OpaqueStruct) obj).opaquePointer == opaquePointer);
   }

   public int hashCode() {
      return opaquePointer;
   }
}
