package com.apple.mrj.jdirect;

import com.apple.mrj.macos.generated.CFStringFunctions;

/**
 * Converts between Java strings and Core Foundation strings (CFStringRef, passed as an int).
 */
public final class StringUtil {

   private StringUtil() {
   }

   /**
    * Returns a new CFString holding the characters of s. The caller owns it and releases it with
    * CFRelease.
    */
   public static int toCFString(String s) {
      char[] chars = s.toCharArray();
      return CFStringFunctions.CFStringCreateWithCharacters(0, chars, chars.length);
   }

   /** Returns the characters of the CFString as a Java string. The CFString is not released. */
   public static String fromCFString(int cfString) {
      int length = CFStringFunctions.CFStringGetLength(cfString);
      char[] chars = new char[length];
      // the CFRange {0, length}: location in the high word, length in the low word
      CFStringFunctions.CFStringGetCharacters(cfString, (long) length, chars);
      return new String(chars);
   }
}
