/*
 * Stub: stands in for sun.awt.font.StandardGlyphVector of the JDK 1.2/1.3 that the Mac OS Java
 * runtime extended (today's JDK has it as sun.font.StandardGlyphVector, which this builds on): a
 * glyph vector that may carry the handle of a native glyph vector, 0 when it has none.
 */
package sun.awt.font;

import java.awt.Font;
import java.awt.font.FontRenderContext;

public class StandardGlyphVector extends sun.font.StandardGlyphVector {

    public int fNativeGlyphVector;

    public StandardGlyphVector(Font font, String str, FontRenderContext frc) {
        super(font, str, frc);
    }
}
