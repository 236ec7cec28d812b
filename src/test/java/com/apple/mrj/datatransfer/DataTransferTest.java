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
import java.io.InputStream;

import org.junit.jupiter.api.Test;

class DataTransferTest {

    @Test
    void mimeTypesGetSynthesizedOSTypesThatMapBack() throws Exception {
        MimeToOSTypeMapper out = new MimeToOSTypeMapper();
        DataFlavor html = new DataFlavor("text/html; class=java.io.InputStream", null);

        assertEquals(new MRJOSType("zzzz").toInt(), out.mapFlavor(DataFlavor.stringFlavor).toInt());
        assertEquals(new MRJOSType("zzzy").toInt(), out.mapFlavor(html).toInt());
        assertEquals(new MRJOSType("PICT").toInt(), out.mapFlavor(new OSTypeFlavor(new MRJOSType("PICT"))).toInt());
        assertNull(out.mapFlavor(new OSTypeFlavor(MimeToOSTypeMapper.kTypeMimeMap)));

        // the Toolbox hands types back as new values
        assertSame(DataFlavor.stringFlavor, out.unmapFlavor(new MRJOSType("zzzz")));
        assertSame(html, out.unmapFlavor(new MRJOSType("zzzy")));
        assertEquals(new OSTypeFlavor(new MRJOSType("TEXT")), out.unmapFlavor(new MRJOSType("TEXT")));
        assertNull(out.unmapFlavor(MimeToOSTypeMapper.kTypeMimeMap));

        OSTypeToMimeMapper in = new OSTypeToMimeMapper(out.getMimeMap());
        assertEquals(DataFlavor.stringFlavor, in.mapOSType(new MRJOSType("zzzz")));
        assertEquals(html, in.mapOSType(new MRJOSType("zzzy")));
        assertEquals(new OSTypeFlavor(new MRJOSType("PICT")), in.mapOSType(new MRJOSType("PICT")));
        assertNull(in.mapOSType(MimeToOSTypeMapper.kTypeMimeMap));
        assertEquals(new MRJOSType("zzzy").toInt(), in.unmapFlavor(html).toInt());
    }

    @Test
    void macTextTranslatesToStringsAndBack() throws Exception {
        Transfer mac = new Transfer();
        mac.addFlavor(OSTypeFlavor.kTypeTEXT, new ByteArrayInputStream("one\rtwo".getBytes()));
        TranslatedTransferable fromMac = new TranslatedTransferable(mac);

        assertEquals(true, fromMac.isDataFlavorSupported(DataFlavor.stringFlavor));
        assertEquals("one\ntwo", fromMac.getTransferData(DataFlavor.stringFlavor));
        assertThrows(UnsupportedFlavorException.class, () -> fromMac.getTransferData(DataFlavor.imageFlavor));

        Transfer java = new Transfer();
        java.addFlavor(DataFlavor.stringFlavor, "a\nb");
        InputStream text = (InputStream) new TranslatedTransferable(java).getTransferData(OSTypeFlavor.kTypeTEXT);
        assertArrayEquals("a\rb".getBytes(), TranslationUtils.toByteArray(text));
    }
}
