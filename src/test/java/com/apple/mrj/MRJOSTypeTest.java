/*
 * Pins down how MRJOSType packs a four-character code into an int. Characters go in high byte
 * first, shorter codes are right-aligned with zeros in front, and longer ones are cut to four
 * characters; equality compares the codes.
 */
package com.apple.mrj;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class MRJOSTypeTest {

    @Test
    void fourCharCodeIsBigEndian() {
        MRJOSType text = new MRJOSType("TEXT");

        // T, E, X, T are the bytes 0x54, 0x45, 0x58, 0x54, with the first character in the high
        // byte.
        assertEquals(0x54455854, text.toInt());
        assertEquals("TEXT", new MRJOSType(0x54455854).toString());
        assertTrue(text.equals(new MRJOSType(new byte[] { 'T', 'E', 'X', 'T' })));
        assertFalse(text.equals(new MRJOSType("TEXt")));
    }

    @Test
    void shortCodesAreRightAlignedAndLongOnesCut() {
        // "ab" packs to 0x6162 with zero bytes in front, the empty code is 0, and APPLICATION
        // keeps only APPL.
        assertEquals(0x6162, new MRJOSType("ab").toInt());
        assertTrue(new MRJOSType("ab").equals(new MRJOSType(new byte[] { 'a', 'b' })));
        assertEquals(0, new MRJOSType("").toInt());
        assertEquals(new MRJOSType("APPL").toInt(), new MRJOSType("APPLICATION").toInt());
    }
}
