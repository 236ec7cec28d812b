package com.apple.mrj.jdirect;

/**
 * Loads the shared libraries named by the SharedLibrary interfaces. The object returned stands for
 * the loaded library; the natives of the classes implementing such an interface are bound to it.
 */
public final class JDirectLinker {
   private JDirectLinker() {
   }

   /** Loads a shared library by its fragment name, e.g. "InterfaceLib". */
   public static native Object loadLibrary(String libraryName);

   /** Wraps a library whose connection the host has already opened. */
   public static native Object loadLibrary(int connectionID);
}
