package com.apple.mrj.JavaEmbedding;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.Hashtable;

import org.junit.jupiter.api.Test;

/** The tag scanner that JavaEmbedding's applet viewer reads embedded applet pages with. */
class JE_AppletViewerTest {

    private static Hashtable scan(String tagBody) throws IOException {
        Reader in = new StringReader(tagBody);
        JE_AppletViewer.c = in.read();
        return JE_AppletViewer.scanTag(in);
    }

    @Test
    void quotedUnquotedAndEmptyValues() throws IOException {
        Hashtable atts = scan(" CODE=Hello.class width='200' name=\"a > b\" archive=\"\" /height=50>");
        assertEquals("Hello.class", atts.get("code"));
        assertEquals("200", atts.get("width"));
        assertEquals("a > b", atts.get("name"));
        assertEquals("50", atts.get("height"));
        assertFalse(atts.containsKey("archive"));
        assertEquals('>', JE_AppletViewer.c);
    }
}
