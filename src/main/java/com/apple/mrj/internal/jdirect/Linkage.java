package com.apple.mrj.internal.jdirect;

import java.lang.reflect.Field;
import java.util.Vector;

/**
 * Base of every JDirect linkage. Making an instance binds the native methods of the client class
 * to the functions of the libraries named by the JDirect_MacOSX constants of the interfaces it
 * implements (a framework such as Carbon, or a library such as libsubports). The binding itself
 * and the method closures are done by the VM's JDirect support.
 */
public class Linkage {

   /** The linkage that makes and disposes method closures. */
   private static Linkage platformLinker;

   /** Binds the natives of clientClass. */
   protected Linkage(Class clientClass) {
      link(clientClass);
   }

   /** Binds the natives of the class being instantiated. */
   protected Linkage() {
      link(getClass());
   }

   private Linkage(boolean platform) {
   }

   /** Returns the linkage that makes method closures for this VM. */
   public static synchronized Linkage getPlaformLinker() {
      if (platformLinker == null)
         platformLinker = new Linkage(true);
      return platformLinker;
   }

   /** Whether the variable is set in the shell environment of this process. */
   protected static boolean shellVariableDefined(String name) {
      return System.getenv(name) != null;
   }

   /**
    * The JDirect_MacOSX paths of the interfaces that clientClass and its superclasses implement,
    * in declaration order, each once.
    */
   static String[] getLibraries(Class clientClass) {
      Vector libraries = new Vector();
      for (Class c = clientClass; c != null; c = c.getSuperclass()) {
         Class[] interfaces = c.getInterfaces();
         for (int i = 0; i < interfaces.length; i++) {
            try {
               Field field = interfaces[i].getDeclaredField("JDirect_MacOSX");
               Object path = field.get(null);
               if (!libraries.contains(path))
                  libraries.addElement(path);
            }
            catch (NoSuchFieldException e) {
            }
            catch (IllegalAccessException e) {
            }
         }
      }
      String[] result = new String[libraries.size()];
      libraries.copyInto(result);
      return result;
   }

   private static void link(Class clientClass) {
      linkNatives(clientClass, getLibraries(clientClass));
   }

   /** Binds each native method of clientClass to the function of its name in the libraries. */
   private static native void linkNatives(Class clientClass, String[] libraries);

   /**
    * Makes a C function pointer that calls methodName with the given signature on provider.
    */
   public native long createMethodClosure(Object provider, String methodName, String signature);

   public native void disposeMethodClosure(long closure);
}
