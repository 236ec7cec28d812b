/*
 * Wraps a Core Foundation string. Constructors either create one from UTF-16 chars or adopt an
 * existing reference, and the accessors copy its contents back into Java. The base class rejects a
 * zero reference with OutOfMemoryError and releases the reference on finalization.
 */
package com.apple.buckyball.util;

import com.apple.mrj.macos.generated.CFStringFunctions;

public class CFStringRef extends CFObject {
    public CFStringRef(String string) {
        this(string.toCharArray());
    }
    
    public CFStringRef(char[] chars) {
        super(com.apple.mrj.macos.generated.CFStringFunctions.CFStringCreateWithCharacters(
            /*CFAllocatorRef*/ 0,
            /*char[]*/ chars,
            /*int*/ chars.length));
    }

    public CFStringRef(int cfStringRef) {
        super(cfStringRef);
    }

    public int /*CFIndex*/ length() {
        return com.apple.mrj.macos.generated.CFStringFunctions.CFStringGetLength(/*CFStringRef*/ fRef);
    }

    /**
     * Asks Core Foundation for the length first, so the array and the packed range (location 0,
     * that length) cover the whole string.
     */
    public char[] asChars() {
        int length = length();
        char[] dest = new char[length];
        com.apple.mrj.macos.generated.CFStringFunctions.CFStringGetCharacters(
            /*CFStringRef*/ fRef,
            /*long           CFRange*/ rangeOf(0, length),
            /*char[]       UniChar * */ dest);
        return dest;
    }

    public String asString() {
        return new String(asChars());
    }
}
