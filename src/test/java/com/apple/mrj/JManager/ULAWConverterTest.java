package com.apple.mrj.JManager;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

class ULAWConverterTest {

    @Test
    void muLawBecomesUnsignedEightBitLinear() {
        byte[] samples = { (byte) 0xFF, (byte) 0x7F, (byte) 0x80, 0x00, (byte) 0xF0, 0x70 };

        ULAWConverter.toLinear(samples);

        // silence (both signs) at 128, the loudest codes at the two ends, small steps near silence
        assertArrayEquals(new byte[] { (byte) 128, (byte) 128, (byte) 253, 2, (byte) 128, 127 }, samples);
    }
}
