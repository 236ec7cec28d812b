package com.apple.mrj.internal.jdirect;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * Toolbox records are laid out big-endian: a value written at an offset starts with its high byte
 * there, and reads back whole whatever the sign of its lower bytes.
 */
class AccessorTest {

    @Test
    void valuesLieHighByteFirstAtTheirOffset() {
        byte[] record = new byte[10];
        Accessor.setIntInArray(record, 2, 0x11223344);
        Accessor.setFloatInArray(record, 6, 1.0f);
        assertArrayEquals(new byte[] { 0, 0, 0x11, 0x22, 0x33, 0x44, 0x3F, (byte) 0x80, 0, 0 }, record);
        assertEquals(0x11223344, Accessor.getIntFromArray(record, 2));
        assertEquals(1.0f, Accessor.getFloatFromArray(record, 6));
    }

    @Test
    void lowBytesWithTheSignBitSetDoNotSpreadIntoHigherOnes() {
        byte[] record = new byte[8];
        Accessor.setIntInArray(record, 0, 0x0080FF80);
        assertEquals(0x0080FF80, Accessor.getIntFromArray(record, 0));
        Accessor.setDoubleInArray(record, 0, -2.75);
        assertArrayEquals(new byte[] { (byte) 0xC0, 0x06, 0, 0, 0, 0, 0, 0 }, record);
        assertEquals(-2.75, Accessor.getDoubleFromArray(record, 0));
    }
}
