/*
 * Drives scripted access on live AWT components in two ways: it reads a window's selection
 * property after selecting text, and it saves an object to a jar and loads it back. The first test
 * shows a frame and waits for real keyboard focus, so it needs a display.
 */
package com.apple.scripting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.awt.TextField;
import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Scripted access to parts: their properties, and saving and loading them; run under xvfb-run. */
class ScriptHelperTest {

    @Test
    void selectionPropertyOfAWindowGivesItsSelectedText() throws Exception {
        Frame frame = new Frame();
        TextField field = new TextField("hello world");
        frame.add(field);
        frame.pack();
        frame.setVisible(true);
        try {
            field.requestFocus();
            // Focus arrives asynchronously, so this polls up to 100 times at 100 ms, about ten
            // seconds, before asserting.
            for (int i = 0; i < 100 && frame.getFocusOwner() != field; i++) Thread.sleep(100);
            assertSame(field, frame.getFocusOwner());
            // Characters 6 up to 11 of "hello world" are "world", the expected contents.
            field.select(6, 11);
            Object selection = ScriptHelper.valueOfPartProperty(frame, 1936026725);   // 'sele'
            assertTrue(selection instanceof UserSelection, String.valueOf(selection));
            assertEquals("world", ((UserSelection)selection).getContents());
        } finally {
            frame.dispose();
        }
    }

    @Test
    void objectSavedToAJarIsReportedSavedAndLoadsBack(@TempDir File dir) throws Exception {
        File jar = new File(dir, "greeting.jar");
        // A null result from saveObject is taken as success. Loading from the same path must then
        // return an equal string.
        assertNull(ScriptHelper.saveObject("hello", jar.getPath(), false));
        assertEquals("hello", ScriptHelper.loadObject(jar.getPath()));
    }
}
