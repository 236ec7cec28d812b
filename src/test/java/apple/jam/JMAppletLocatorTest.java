/*
 * Feeds small HTML pages through JMAppletLocator and checks what it reports for each applet: how
 * many applets it keeps, each one's attribute table, and the computed size. Each test builds a
 * fresh locator through parse, so no state carries between tests. The assertions pin down several
 * rules: keys are lower-cased, quotes are stripped, only the leading number of a size is kept,
 * PARAM values join the applet's own attributes, and the archive value is stored under zipbase.
 */
package apple.jam;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.Dimension;
import java.io.ByteArrayInputStream;
import java.util.Hashtable;

import org.junit.jupiter.api.Test;

class JMAppletLocatorTest {

    /**
     * The locator gets the page text at construction, and the same text is then parsed again as
     * ISO-8859-1 bytes; every test queries the locator only after this parse has run.
     */
    private static JMAppletLocator parse(String html) throws Exception {
        JMAppletLocator locator = new JMAppletLocator(0, "http://localhost/page.html", html);
        locator.parse(new ByteArrayInputStream(html.getBytes("ISO-8859-1")));
        return locator;
    }

    @Test
    void appletTagWithParamsBecomesOneApplet() throws Exception {
        // width=120% and height='80px' come back as 120 and 80, because the unit after the digits
        // is dropped; the PARAM name Color is stored lower-cased as color.
        JMAppletLocator locator = parse("<html><APPLET CODE=\"Clock.class\" width=120% height='80px' archive=clock.jar>"
            + "<param name=Color value=\"dark blue\"></applet></html>");

        assertEquals(1, locator.countApplets());
        Hashtable attrs = locator.getAppletAttrs(0);
        assertEquals("Clock.class", attrs.get("code"));
        assertEquals("dark blue", attrs.get("color"));
        assertEquals("120", attrs.get("width"));
        assertEquals("80", attrs.get("height"));
        assertEquals("clock.jar", attrs.get("zipbase"));
    }

    @Test
    void incompleteTagsAndStrayParamsAreDropped() throws Exception {
        // The stray param before any applet adds nothing, and the applet with a width but no
        // height is not kept, so only B is counted; a param with a name but no value adds no key.
        JMAppletLocator locator = parse("<param name=a value=1>"
            + "<applet code=A.class width=10></applet>"
            + "<applet code=B.class width=10 height=20><param name=b><param value=2></applet>");

        assertEquals(1, locator.countApplets());
        Hashtable attrs = locator.getAppletAttrs(0);
        assertEquals("B.class", attrs.get("code"));
        assertNull(attrs.get("a"));
        assertNull(attrs.get("b"));
    }

    @Test
    void attributeWithoutValueKeepsTheNextName() throws Exception {
        // mayscript has no equals sign, yet code must still be read as the next attribute name
        // rather than taken as its value.
        JMAppletLocator locator = parse("<applet mayscript code=A.class width=10 height=20></applet>");

        assertEquals(1, locator.countApplets());
        assertEquals("A.class", locator.getAppletAttrs(0).get("code"));
    }

    @Test
    void sizeStartingWithALetterFallsBackTo100() throws Exception {
        // width=auto starts with a letter and yields 100, while the numeric height 20 is kept,
        // giving a 100 by 20 Dimension.
        JMAppletLocator locator = parse("<applet code=A.class width=auto height=20></applet>");

        assertEquals(new Dimension(100, 20), locator.getDimensions(0));
    }
}
