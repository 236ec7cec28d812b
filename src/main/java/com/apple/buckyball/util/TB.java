/*
 * Static Toolbox helpers: logging with a fixed prefix, mapping OSErr codes to Java exceptions and
 * back, tick-based timing under CarbonLock, and small byte-array structs for values passed by
 * reference. The native "awt" library is loaded once when the class is initialized, inside a
 * privileged action.
 */
package com.apple.buckyball.util;

import com.apple.mrj.jdirect.ByteArrayStruct;
import com.apple.mrj.macos.carbon.CarbonLock;
import com.apple.mrj.macos.generated.OSUtilFunctions;
import com.apple.mrj.macos.toolbox.Debugger;

import java.security.AccessController;
import java.security.PrivilegedAction;

public class TB {
  private TB() { };

  /** Constants **/

  public static final boolean DEBUG = false;

  static {
      AccessController.doPrivileged(new PrivilegedAction() {
          public Object run() {
              System.loadLibrary("awt");
              return null;
          }
      });
  }

  /** Logging **/

  public static void LOG(String message) {
      System.out.print("Buckyball: ");
      System.out.println(message);
  }

  public static void WARN(String message) {
      System.err.print("Buckyball WARNING: ");
      System.err.println(message);
  }

  /** Error Checking **/

  public static void check(int/*OSErr*/ err) {
      // Zero passes. memFullErr and paramErr become standard Java exceptions, and every other
      // nonzero code is wrapped in a ToolboxError carrying the code.
      switch (err) {
      case 0:         break;
      case -108:      // memFullErr
        throw new OutOfMemoryError("Toolbox out of memory");
      case -50:       // paramErr
        throw new IllegalArgumentException("Toolbox parameter error");
      default:
        throw new com.apple.buckyball.util.ToolboxError(err);
      }
  }

    /**
     * Inverse of check: a ToolboxError gives back its stored code, the two standard exceptions
     * give -108 and -50, null gives 0 and anything else gives -1, so the exception thrown by
     * check(-50) maps back to -50.
     */
    public static int /*OSStatus*/ exceptionToOSStatus(Throwable ex) {
        return (ex instanceof com.apple.buckyball.util.ToolboxError ? ((com.apple.buckyball.util.ToolboxError)ex).err
                : ex instanceof OutOfMemoryError                   ? -108
                : ex instanceof IllegalArgumentException           ? -50
                : ex == null                                       ? 0
                                                                : -1);
    }
      
  /**
   * A zero result is treated as an allocation failure and goes through check(-108), which throws
   * OutOfMemoryError; any other value passes through.
   */
  public static int checkAlloc(int result) {
      if (result == 0)
          check(-108);
      return result;
  }

  public static double getTime() {
      try {
          CarbonLock.acquire();
          // TickCount counts sixtieths of a second, so 3600 ticks give 60.0 seconds.
          return (double) OSUtilFunctions.TickCount() / 60.0;
      } finally {
          CarbonLock.release();
      }
  }

  public static int getTimeInTicks() {
      try {
          CarbonLock.acquire();
          return OSUtilFunctions.TickCount();
      } finally {
          CarbonLock.release();
      }
  }
  
  public static void debugStr(String message) {
      Debugger.stop(message);;
  }

  /**
   * A shared 8-byte scratch buffer.
   */
  static public final Union unionBuf = new Union();

    /**
     * A convenience class for a C short.
     */
    public static class ShortStruct extends ByteArrayStruct {
        public ShortStruct() { super(2); }
        public short getValue() { return getShortAt(0); }
        public void  setValue(short value) { setShortAt(0, value); }
    }

    /**
     * A convenience class for a C int.
     */
    public static class IntStruct extends ByteArrayStruct {
        public IntStruct() { super(4); }
        public int getValue() { return getIntAt(0); }
        public void setValue(int value) { setIntAt(0, value); }
    }

}
