/*
 * Covers both directions of clipboard and drag data translation. MimeToOSTypeMapper gives each
 * Java flavor that lacks an OSType of its own a made-up four-character type; the first two here
 * get zzzz and zzzy in the order they are mapped. It hands out its table through getMimeMap, and
 * OSTypeToMimeMapper rebuilds the flavors from that table. The second test goes through Transfer
 * and TranslatedTransferable, which turn Mac TEXT and Java strings into each other and swap CR and
 * LF line ends.
 */
package com.apple.mrj.datatransfer;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.apple.mrj.MRJOSType;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;

import org.junit.jupiter.api.Test;

class DataTransferTest {

    @Test
    void mimeTypesGetSynthesizedOSTypesThatMapBack() throws Exception {
        MimeToOSTypeMapper out = new MimeToOSTypeMapper();
        DataFlavor html = new DataFlavor("text/html; class=java.io.InputStream", null);
        DataFlavor text = new DataFlavor("application/x-mac-ostype-54455854", null); // equals OSTypeFlavor.kTypeTEXT

        // stringFlavor is mapped first and gets zzzz, and html comes next and gets zzzy. An
        // OSTypeFlavor keeps its own type, while the flavor for the table's own type,
        // kTypeMimeMap, maps to nothing.
        assertEquals(new MRJOSType("zzzz").toInt(), out.mapFlavor(DataFlavor.stringFlavor).toInt());
        assertEquals(new MRJOSType("zzzy").toInt(), out.mapFlavor(html).toInt());
        assertEquals(new MRJOSType("PICT").toInt(), out.mapFlavor(new OSTypeFlavor(new MRJOSType("PICT"))).toInt());
        assertNull(out.mapFlavor(new OSTypeFlavor(MimeToOSTypeMapper.kTypeMimeMap)));

        // the Toolbox hands types back as new values
        assertSame(DataFlavor.stringFlavor, out.unmapFlavor(new MRJOSType("zzzz")));
        assertSame(html, out.unmapFlavor(new MRJOSType("zzzy")));
        // A real OSType that was never made up comes back wrapped in an OSTypeFlavor, and the
        // table's own type unmaps to null.
        assertEquals(new OSTypeFlavor(new MRJOSType("TEXT")), out.unmapFlavor(new MRJOSType("TEXT")));
        assertNull(out.unmapFlavor(MimeToOSTypeMapper.kTypeMimeMap));

        // A DataFlavor built from the ostype MIME string maps to TEXT itself and does not take a
        // made-up code.
        assertEquals(new MRJOSType("TEXT").toInt(), out.mapFlavor(text).toInt());
        // The reader side is built from the serialized table alone, yet it must give flavors equal
        // to the writer's and map zzzy back the other way.
        OSTypeToMimeMapper in = new OSTypeToMimeMapper(out.getMimeMap());
        assertEquals(DataFlavor.stringFlavor, in.mapOSType(new MRJOSType("zzzz")));
        assertEquals(html, in.mapOSType(new MRJOSType("zzzy")));
        assertEquals(new OSTypeFlavor(new MRJOSType("PICT")), in.mapOSType(new MRJOSType("PICT")));
        assertNull(in.mapOSType(MimeToOSTypeMapper.kTypeMimeMap));
        assertEquals(new MRJOSType("zzzy").toInt(), in.unmapFlavor(html).toInt());

        // a map from elsewhere whose entry names a class that can't be loaded here
        ByteArrayOutputStream map = new ByteArrayOutputStream();
        // Each table entry, as written here, is a four-byte type followed by the MIME string in
        // writeUTF form.
        DataOutputStream entry = new DataOutputStream(map);
        entry.writeInt(new MRJOSType("zzzz").toInt());
        entry.writeUTF("application/x-java-serialized-object; class=not.Here");
        OSTypeToMimeMapper elsewhere = new OSTypeToMimeMapper(map.toByteArray());
        // The entry's class can't be loaded, so its type maps to no flavor. The table is still
        // built, and the ostype flavor still maps to TEXT.
        assertNull(elsewhere.mapOSType(new MRJOSType("zzzz")));
        assertEquals(new MRJOSType("TEXT").toInt(), elsewhere.unmapFlavor(text).toInt());
    }

    @Test
    void macTextTranslatesToStringsAndBack() throws Exception {
        Transfer mac = new Transfer();
        // Mac text has CR line ends; read as stringFlavor it becomes one\ntwo.
        mac.addFlavor(OSTypeFlavor.kTypeTEXT, new ByteArrayInputStream("one\rtwo".getBytes()));
        TranslatedTransferable fromMac = new TranslatedTransferable(mac);

        assertEquals(true, fromMac.isDataFlavorSupported(DataFlavor.stringFlavor));
        assertEquals("one\ntwo", fromMac.getTransferData(DataFlavor.stringFlavor));
        // A flavor that neither the Mac data nor any translation offers is refused.
        assertThrows(UnsupportedFlavorException.class, () -> fromMac.getTransferData(DataFlavor.imageFlavor));

        Transfer offered = new Transfer() {
            // The promise hands back the flavor it was called with, so the test can see which
            // object was passed.
            protected Object getPromiseData(DataFlavor flavor) {
                return flavor;
            }
        };
        offered.addFlavor(OSTypeFlavor.kTypeTEXT, null);
        // read through an equal flavor the caller built: the promise is asked with the offered one
        assertSame(OSTypeFlavor.kTypeTEXT, offered.getTransferData(new DataFlavor("application/x-mac-ostype-54455854", null)));

        Transfer java = new Transfer();
        java.addFlavor(DataFlavor.stringFlavor, "a\nb");
        // In the other direction, a Java string asked for as TEXT comes back as a byte stream with
        // LF turned into CR.
        InputStream text = (InputStream) new TranslatedTransferable(java).getTransferData(OSTypeFlavor.kTypeTEXT);
        assertArrayEquals("a\rb".getBytes(), TranslationUtils.toByteArray(text));
    }
}
