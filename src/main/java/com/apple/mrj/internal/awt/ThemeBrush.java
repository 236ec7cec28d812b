/*
 * Wraps theme brushes as AWT Colors for Swing UI defaults. GetThemeBrushAsColor keeps one instance
 * per brush constant. Each instance gets its RGB through themeBrushAsRGB, which holds CarbonLock
 * while it fills one shared RGBColorValue. The brush texture is loaded once for the whole class,
 * and a pen can store a CG pattern on an instance through setPattern.
 */
package com.apple.mrj.internal.awt;

import com.apple.mrj.macos.carbon.CarbonLock;
import com.apple.mrj.macos.generated.AppearanceConstants;
import com.apple.mrj.macos.generated.AppearanceFunctions;

import java.awt.Color;
import java.awt.TexturePaint;

import javax.swing.plaf.UIResource;

public class ThemeBrush extends Color implements AppearanceConstants, UIResource {
    static TexturePaint fTexture;

    boolean fInited;
    int fRGBColor;

    short fColorConstant;

    static RGBColorValue sRGBColor;
    
    static {
    	// Runs once when the class loads, so every brush returns this same TexturePaint from
    	// getTexturePaint.
    	fTexture = AppearanceCarbon.GetTexturePaintFromThemeBrush();
    }
    
    private ThemeBrush(int colorConstant) {
        super(themeBrushAsRGB(colorConstant));

        fColorConstant = (short)colorConstant;
    }
   
    /**
     * The value given to the Color constructor is not reused here: the first call queries the
     * brush again, and later calls return the cached int.
     */
    public int getRGB() {
        if (!fInited) {
            fRGBColor = themeBrushAsRGB(fColorConstant);
            fInited = true;
        }

        return fRGBColor;
    }
    
    public TexturePaint getTexturePaint() {
    	return fTexture;
    }

    /** The CG pattern made from the brush's texture, -1 until a pen made one. */
    int fPattern = -1;

    public int getPattern() {
        return fPattern;
    }

    public void setPattern(int pattern) {
        fPattern = pattern;
    }

    private static int themeBrushAsRGB(int colorConstant) {
        try {
            CarbonLock.acquire();
            // The scratch value is made lazily and reused for every query; holding CarbonLock
            // keeps two callers from filling it at the same time.
            if (sRGBColor == null) {
                sRGBColor = new RGBColorValue();
            }

            AppearanceFunctions.GetThemeBrushAsColor((short)colorConstant, (short)32, true, sRGBColor);

            return sRGBColor.computeRGB();
        } finally {
            CarbonLock.release();
        }
    }

    public void setThemePen() {
        try {
            CarbonLock.acquire();
            AppearanceFunctions.SetThemePen(fColorConstant, (short)32, true);
        } finally {
            CarbonLock.release();
        }
    }

    static int 	kColorConstantCount = 47; 
    static ThemeBrush sColors[] = new ThemeBrush[kColorConstantCount + 3];

    public static ThemeBrush GetThemeBrushAsColor(int index) {
        /*
            allow the Mac Appearance constants plus an index for 
            kThemeBrushNone, kThemeBrushBlack, and kThemeBrushWhite
        */
        if (index < -2 || index > kColorConstantCount) {
            return null;
        }

        // Slots are index + 2, so -2 goes to slot 0 and 47 to slot 49, the last slot of the
        // 50-entry array. Each slot's instance is built once and shared by all later callers.
        if (sColors[index + 2] == null) { // +2 for kThemeBrushNone, kThemeBrushBlack, kThemeBrushWhite 
            sColors[index + 2] = new ThemeBrush(index);
        }

        return sColors[index + 2]; // +2 for kThemeBrushNone, kThemeBrushBlack, kThemeBrushWhite
    }
}
