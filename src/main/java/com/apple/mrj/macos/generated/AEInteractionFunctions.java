/*
 * Binds Apple Event interaction calls as static native methods of a Linker subclass that
 * implements Carbon. The struct-typed overloads pass the struct's own backing array, obtained from
 * getArray, to the byte[] natives, so the native side receives the live bytes rather than a copy.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.Linker;
import com.apple.mrj.macos.frameworks.Carbon;

public class AEInteractionFunctions extends Linker implements Carbon {
   private AEInteractionFunctions() { }
   /**
    * Created once at class initialization through the private constructor, which runs Linker's
    * no-argument constructor.
    */
   private static Object linkage = new AEInteractionFunctions();
  
   public static short AEProcessAppleEvent(EventRecordStruct theEventRecord) {
      return AEProcessAppleEvent(theEventRecord.getArray());
   }
   public static native short AEProcessAppleEvent(byte[] theEventRecord);
   public static short AESuspendTheCurrentEvent(AppleEventStruct theAppleEvent) {
      return AESuspendTheCurrentEvent(theAppleEvent.getArray());
   }
   public static native short AESuspendTheCurrentEvent(byte[] theAppleEvent);
   public static short AEResumeTheCurrentEvent(AppleEventStruct theAppleEvent, AppleEventStruct reply, AEEventHandlerClosureUPP dispatcher, int handlerRefcon) {
      // A null dispatcher is passed as 0; otherwise its getProc() value is passed through as an
      // int.
      return AEResumeTheCurrentEvent(theAppleEvent.getArray(), reply.getArray(), (null != dispatcher ? dispatcher.getProc() : 0), handlerRefcon);
   }
   public static native short AEResumeTheCurrentEvent(byte[] theAppleEvent, byte[] reply, int dispatcher, int handlerRefcon);
   public static native int NewAEIdleUPP(int userRoutine);
   public static native int NewAEFilterUPP(int userRoutine);
   public static native void DisposeAEIdleUPP(int userUPP);
   public static native void DisposeAEFilterUPP(int userUPP);
}
