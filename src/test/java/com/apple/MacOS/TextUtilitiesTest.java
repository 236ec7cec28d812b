package com.apple.MacOS;

import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

/**
 * The wrappers must hand over to the Toolbox. With no Toolbox here, reaching a native shows as
 * UnsatisfiedLinkError; a wrapper that calls itself overflows the stack instead.
 */
class TextUtilitiesTest {

    @Test
    void identicallTextReachesTheToolbox() {
        byte[] text = { 'a', 'b' };
        assertThrows(UnsatisfiedLinkError.class, () -> new TextUtilities().IdenticallText(text, text,
            (short) 2, (short) 2, null));
    }

    @Test
    void findWordBreaksReachesTheToolbox() {
        assertThrows(UnsatisfiedLinkError.class, () -> new TextUtilities().FindWordBreaks(null,
            (short) 0, (short) 0, true, new NBreakTable(), new OffsetTable()));
    }
}
