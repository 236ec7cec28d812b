package com.apple.buckyball.util;

import java.util.HashMap;
import java.util.Map;

//
//                   Tokens

//  A `Token' wraps a four-character code (an OSType).  No two
//  instances of Tokens have the same value, so they can be tested
//  for equality using identity.
//
//    We try to keep Tokens unique by calling a factory method
//  Token.of(int) rather than by calling the constructor.

public class Token {
    private final int fValue;

    private Token(int value) { this.fValue = value; }

    public static Token of(int value) {
        // Zero yields null rather than a token.
        if (value == 0)                       { return null; }
        Integer key = new Integer(value);
        Token   result;
        // Lookup and insert happen under the table lock so each value maps to exactly one Token,
        // which lets callers compare tokens with ==.
        synchronized (sTable) {
            result = (Token) sTable.get(key);
            if (result == null) {
                result = new Token(value);
                sTable.put(key, result);
            }
        }
        return result;
    }

    public static Token of(String name) {
        return Token.of(stringToInt(name));
    }

    public static Token of(byte[] name) {
        return Token.of(bytesToInt(name));
    }

    private static int bytesToInt(byte[] name) {
        int length = name.length;
        int result = 0;

        // Only the first four bytes count, packed big-endian; e.g. bytes 1, 2, 3 give 0x00010203.
        if (length > 4) { length = 4; }
        for (int i=0; i<length; ++i) {
            if (i > 0) result <<= 8;
            result |= (name[i] & 0xff);
        }
        return result;
    }

    private static int stringToInt(String name) {
        byte[] nameBytes = new byte[4];
        int length = name.length();
        if (length > 0) {
            if (length > 4) { length = 4; }
            // Right-aligns up to four characters, so shorter names get leading zero bytes; this
            // String method keeps only the low 8 bits of each char.
            name.getBytes(0, length, nameBytes, 4-length);
        }
        return bytesToInt(nameBytes);
    }

    //  You can only compare Tokens but if you are forced to
    //  compare with an int, use this method.
    public final boolean equals(int value) {
        return (fValue == value);
    }

    public int hashCode() {
        return fValue;
    }

    public int toInt() {
        return (fValue);
    }

    public String toString() {
        // Unpacks the four bytes big-endian, the reverse of bytesToInt; the String constructor
        // uses 0 as the high byte of each char.
        byte[] string = new byte[] { (byte) (fValue >> 24),
                                     (byte) (fValue >> 16),
                                     (byte) (fValue >>  8),
                                     (byte)  fValue };
        return new String(string, 0);
    }

    private static final Map sTable = new HashMap(30);
};
