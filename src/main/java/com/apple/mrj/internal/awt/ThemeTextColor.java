/*
 * Exposes theme text colors as AWT Colors. GetThemeTextColor keeps one instance per constant from
 * -2 to 46. Each instance starts as black and gets its real value on the first getRGB, which
 * queries the toolkit under CarbonLock into a shared RGBColorValue and caches the int.
 */
package com.apple.mrj.internal.awt;

import com.apple.mrj.macos.carbon.CarbonLock;
import com.apple.mrj.macos.generated.AppearanceConstants;
import com.apple.mrj.macos.generated.AppearanceFunctions;

import java.awt.Color;

import javax.swing.plaf.UIResource;

public class ThemeTextColor extends Color implements AppearanceConstants, UIResource {
    int fRGGColor = -1;
    boolean fInited = false;
    short fColorConstant;
    static RGBColorValue sRGBColor;
    static int 	kColorConstantCount = 46; 
    static ThemeTextColor sColors[] = new ThemeTextColor[kColorConstantCount + 3];
    
    private ThemeTextColor(int colorConstant) {
        // The black passed here is a placeholder; getRGB never reads it.
        super(0, 0, 0);
        fColorConstant = (short)colorConstant;
    }

    public int getRGB() {
        if (!fInited) {
            if (sRGBColor == null) {
                sRGBColor = new RGBColorValue();
            }

            try {
	            CarbonLock.acquire();
	            AppearanceFunctions.GetThemeTextColor(fColorConstant, (short)32, true, sRGBColor);
	        } finally {
	            CarbonLock.release();
	        }
	        
            // The shared scratch value is converted after the lock is released; fInited is set
            // only once the cache is filled.
            fRGGColor = sRGBColor.computeRGB();
            fInited = true;
        }

        return fRGGColor;
    }

    public static ThemeTextColor GetThemeTextColor(int index) {
        /*
            allow the Mac Appearance constants plus an index for 
            kThemeTextColorNone, kThemeTextColorBlack, and kThemeTextColorWhite
        */
        if (index < -2 || index > kColorConstantCount) {
            return null;
        }

        // Index -2 maps to slot 0 and 46 to slot 48, the end of the 49-entry array; indexes
        // outside that range return null above.
        if (sColors[index + 2] == null) { // +2 for kThemeTextColorNone, kThemeTextColorBlack, kThemeTextColorWhite
            sColors[index + 2] = new ThemeTextColor(index);
        }

        return sColors[index + 2]; // +2 for kThemeTextColorNone, kThemeTextColorBlack, kThemeTextColorWhite
    }
}
