/*
 * Interns strings so each distinct name maps to one shared token. equals still compares the text,
 * and hashCode returns the string's hash, computed once in the constructor.
 */
package com.apple.buckyball.util;

import java.util.HashMap;
import java.util.Map;

public final class StringToken {
    public static StringToken of(String name) {
        StringToken result;
        // Lookup and insert happen under one lock, so two threads asking for the same new name get
        // the same instance.
        synchronized (sTable) {
            result = (StringToken) sTable.get(name);
            if (result == null) {
                result = new StringToken(name);
                sTable.put(name, result);
            }
        }
        return result;
    }

    public String toString() {
        return fString;
    }

    public boolean equals(Object o) {
        if (o == this)
            return true;
        return o instanceof StringToken && fString.equals(((StringToken) o).fString);
    }

    public int hashCode() {
        return fHash;
    }

    private StringToken(String string) {
        this.fString = string;
        this.fHash = string.hashCode();
    }

    private final String  fString;
    private final int    fHash;

    private static final Map sTable
        = new HashMap(100);
}
