package com.apple.mrj.jdirect;

import com.apple.mrj.internal.jdirect.Linkage;

import java.security.AccessController;
import java.security.PrivilegedAction;

/**
 * All JDirect linkages must directly or indirectly derive from this class.
 */
    
public class Linker extends Linkage {
   /** Passes the client class on to Linkage.
    */
   public Linker(Class clientClass) {
      super(clientClass);
   }
   public Linker() {
   }
      
      
/**
 * Read once at class initialization; later changes to the property or the environment have no
 * effect.
 */
public static boolean verbose = initialVerbosity();

protected static boolean initialVerbosity() {
   // Runs as privileged, so the property read uses this class's permissions rather than the
   // caller's.
   String prop = (String) AccessController.doPrivileged(
         new PrivilegedAction() {
            public Object run() {
               return System.getProperty("jdirect.verbose");
            }
         });
   // Any value at all, even "false", turns verbosity on.
   if (prop != null) {
      // If we were able to fetch the system property,
      // it was set, so set verbosity to true
      return true;
   }
   // Otherwise, check the shell environment
   return Linker.shellVariableDefined("JDIRECT_VERBOSE");
}
}
