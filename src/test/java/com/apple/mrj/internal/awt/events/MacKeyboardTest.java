package com.apple.mrj.internal.awt.events;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;

class MacKeyboardTest {

    @Test
    void carbonModifiersOfEitherSideBecomeAWTMasks() {
        assertEquals(InputEvent.META_MASK, MacKeyboard.mac2awtModifiers(0x0100));                          // cmdKey
        assertEquals(InputEvent.SHIFT_MASK | InputEvent.ALT_MASK, MacKeyboard.mac2awtModifiers(0x2000 | 0x0800)); // right shift, option
        assertEquals(InputEvent.CTRL_MASK, MacKeyboard.mac2awtModifiers(0x8000));                         // right control
        assertEquals(0, MacKeyboard.mac2awtModifiers(0x0400));                                            // caps lock alone
    }

    @Test
    void controlClickPressesTheSecondaryButtonOnlyWhenPressed() {
        assertEquals(InputEvent.CTRL_MASK | InputEvent.BUTTON3_MASK, MacKeyboard.mac2awtMouseModifiersForMousePressed(0x1000, 1));
        assertEquals(InputEvent.CTRL_MASK | InputEvent.BUTTON1_MASK, MacKeyboard.mac2awtMouseModifiers(0x1000, 1));
        assertEquals(InputEvent.BUTTON1_MASK, MacKeyboard.mac2awtMouseModifiersForMousePressed(0, 1));
        assertEquals(InputEvent.BUTTON2_MASK, MacKeyboard.mac2awtMouseModifiers(0, 3));
    }

    @Test
    void virtualKeyCodesMapToAWTKeys() {
        assertEquals(KeyEvent.VK_A, MacKeyboard.mac2awtKeyCode(0));
        assertEquals(KeyEvent.VK_ENTER, MacKeyboard.mac2awtKeyCode(36));
        assertEquals(KeyEvent.VK_UP, MacKeyboard.mac2awtKeyCode(126));
        assertEquals(KeyEvent.VK_UNDEFINED, MacKeyboard.mac2awtKeyCode(52));
        assertEquals(KeyEvent.VK_UNDEFINED, MacKeyboard.mac2awtKeyCode(200));
    }
}
