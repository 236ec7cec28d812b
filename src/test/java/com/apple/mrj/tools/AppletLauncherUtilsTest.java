/*
 * Checks that a saved list of URL items reads back intact, in file order, and that an anchor line
 * written by hand ahead of the saved ones is also read back as an item.
 */
package com.apple.mrj.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.jupiter.api.Test;

/** The History.html/Favorites.html format: one anchor per line, read back as written. */
class AppletLauncherUtilsTest {
    @Test
    void listFileReadsOnlyTheAnchorLinesBackAsWritten() throws Exception {
        File file = Files.createTempFile("History", ".html").toFile();
        Vector list = new Vector();
        list.addElement(new URLItem("file:///a/Clock.html", "Clock"));
        list.addElement(new URLItem("http://h/x.html?y=1", "X"));
        AppletLauncherUtils.saveListOfURLItems(list, file.getPath());
        // Puts a hand-written anchor line in front of the saved content, so the read must give
        // three items with that one first. Decoding and re-encoding as UTF-8 leaves the saved
        // lines unchanged.
        Files.write(file.toPath(), ("<a href=\"lower.html\">Lower</a>\n" + new String(Files.readAllBytes(file.toPath()), "UTF-8")).getBytes("UTF-8"));

        Vector read = AppletLauncherUtils.readListOfURLItems(file.getPath());

        assertEquals(3, read.size());
        assertEquals("lower.html", ((URLItem) read.elementAt(0)).getURLString());
        assertEquals("Lower", ((URLItem) read.elementAt(0)).getName());
        assertEquals("file:///a/Clock.html", ((URLItem) read.elementAt(1)).getURLString());
        assertEquals("X", ((URLItem) read.elementAt(2)).getName());
        // The query string with its '=' must survive the round trip as written.
        assertEquals("http://h/x.html?y=1", ((URLItem) read.elementAt(2)).getURLString());
    }
}
