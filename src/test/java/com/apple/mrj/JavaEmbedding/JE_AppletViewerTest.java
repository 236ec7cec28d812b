/*
 * Exercises the parts of JE_AppletViewer that need no window: the tag scanner, the page parser's
 * cleanup when a read fails, and the size JE_AppletViewerPanel takes from its attribute table. The
 * scanner keeps its lookahead character in the static field c. So scan primes c with the first
 * character before calling scanTag, and the tests read c afterwards to see where scanning stopped.
 */
package com.apple.mrj.JavaEmbedding;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.Hashtable;

import org.junit.jupiter.api.Test;

/** The tag scanner that JavaEmbedding's applet viewer reads embedded applet pages with. */
class JE_AppletViewerTest {

    /**
     * scanTag expects c to already hold the next character and reads the rest from the reader it
     * is given.
     */
    private static Hashtable scan(String tagBody) throws IOException {
        Reader in = new StringReader(tagBody);
        JE_AppletViewer.c = in.read();
        return JE_AppletViewer.scanTag(in);
    }

    @Test
    void quotedUnquotedAndEmptyValues() throws IOException {
        // The '>' inside double quotes belongs to the value, the empty archive value leaves no
        // key, and the stray slash before height is skipped.
        Hashtable atts = scan(" CODE=Hello.class width='200' name=\"a > b\" archive=\"\" /height=50>");
        assertEquals("Hello.class", atts.get("code"));
        assertEquals("200", atts.get("width"));
        assertEquals("a > b", atts.get("name"));
        assertEquals("50", atts.get("height"));
        assertFalse(atts.containsKey("archive"));
        // Scanning stops on the tag's closing '>' and leaves it in c for the caller.
        assertEquals('>', JE_AppletViewer.c);
    }

    @Test
    void parseClosesThePageWhenReadingFails() throws IOException {
        boolean[] closed = new boolean[1];
        // Serves the nine bytes of page text and then throws instead of reporting end of stream,
        // so parse meets an IOException partway through the page.
        InputStream page = new InputStream() {
            private final InputStream data = new ByteArrayInputStream("<html><p>".getBytes());
            public int read() throws IOException {
                int b = data.read();
                if (b == -1) throw new IOException("connection reset");
                return b;
            }
            public void close() { closed[0] = true; }
        };
        // A custom stream handler lets the URL hand out the failing stream without any network or
        // file access.
        URL url = new URL(null, "test:page.html", new URLStreamHandler() {
            protected URLConnection openConnection(URL u) {
                return new URLConnection(u) {
                    public void connect() { }
                    public InputStream getInputStream() { return page; }
                };
            }
        });
        // The read failure must reach the caller, and the page stream must have been closed on the
        // way out.
        assertThrows(IOException.class, () -> JE_AppletViewer.parse(url, System.out, null));
        assertTrue(closed[0]);
    }

    @Test
    void percentageSizeGivesZeroLikeAMissingOne() {
        Hashtable atts = new Hashtable();
        atts.put("width", "50%");
        atts.put("height", "200");
        // A width ending in % gives 0, the same as having no width at all, while the plain number
        // 200 is taken as it is.
        JE_AppletViewerPanel panel = new JE_AppletViewerPanel(atts, new MacOSXAppletContext(null));
        assertEquals(0, panel.getWidth());
        assertEquals(200, panel.getHeight());
    }
}
