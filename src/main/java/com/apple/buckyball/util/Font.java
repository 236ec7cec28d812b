/*
 * Describes a font by its Toolbox font number, point size and style bits, and resolves names to
 * numbers and back through Font Manager calls. Every Toolbox call runs between CarbonLock.acquire
 * and release, including the class initializer that reads the default size.
 */
package com.apple.buckyball.util;

import com.apple.mrj.macos.carbon.CarbonLock;
import com.apple.mrj.macos.generated.FontFunctions;

public class Font {
    public final short id;
    public final short size;
    public final short style;

    public Font(String name, int size, int style) {
        this(getFontID(name), size, style);
    }

    public Font(int id, int size, int style) {
        this.id = (short) id;

        if (size < 0)
            throw new IllegalArgumentException("Illegal negative font size");
        // Zero means "use the system default", which is the size read once in the static
        // initializer.
        if (size == 0)
            size = kDefaultFontSize;
        this.size = (short) size;

        this.style = (short) style;
    }

    public Font(String name, int size) {
        this(name, size, kPlain);
    }

    public String getName() {
        return getFontName(id);
    }

    public static int getFontID(String name) {
        try {
            CarbonLock.acquire();
            short[] id = new short[1];
            // GetFNum writes its answer through the one-element array, and the name goes in as a
            // length-prefixed Pascal string.
            FontFunctions.GetFNum(PascalString.fromString(name), id);
            return id[0];
        } finally {
            CarbonLock.release();
        }
    }

    public static String getFontName(int fontID) {
        try {
            CarbonLock.acquire();
            // The 256 bytes hold the length byte plus up to 255 characters. A zero length byte
            // means no name was found, which is returned as null.
            byte[] nameBuffer = new byte[256];
            FontFunctions.GetFontName((short)fontID, nameBuffer);
            if (nameBuffer[0] != 0)
                return PascalString.toString(nameBuffer);
            else
                return null;
        } finally {
            CarbonLock.release();
        }
    }

    public static final int
        kDefaultFontSize;   // set in <clinit>

    /**
     * Style values are bit flags meant to be combined, so kBold | kItalic gives 0x03.
     */
    public static final int
        kPlain      = 0x00,
        kBold       = 0x01,
        kItalic     = 0x02,
        kUnderline  = 0x04,
        kOutline    = 0x08,
        kShadow     = 0x10,
        kCondense   = 0x20,
        kExtend     = 0x40;
    
    static {
        try {
            CarbonLock.acquire();
            kDefaultFontSize = FontFunctions.GetDefFontSize();
        } finally {
            CarbonLock.release();
        }
    }
}
