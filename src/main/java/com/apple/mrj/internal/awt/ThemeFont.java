/*
 * Builds Swing fonts from Appearance Manager theme fonts. UpdateThemeFont asks the toolkit for a
 * theme font's family, size and Mac style, and converts them. The GetThemeFont overloads turn that
 * answer into a new ThemeFont or fall back to a default. A font made as mutable registers itself
 * as an Apple event listener, and each handleAE call queries again and overwrites family, style,
 * size and peer in place, so holders of the object see theme changes.
 */
package com.apple.mrj.internal.awt;

import com.apple.mrj.macos.generated.AppearanceConstants;
import com.apple.mrj.macos.generated.AppearanceFunctions;
import com.apple.mrj.macos.toolbox.TranslateString;
import com.apple.mrj.swing.AEListener;
import com.apple.mrj.swing.AppearanceEventHandlers;

import java.awt.peer.FontPeer;

import javax.swing.plaf.FontUIResource;

public class  ThemeFont extends FontUIResource implements AppearanceConstants, AEListener {
    /**
     * Indexed by font ID; only IDs below kFontConstantCount can register a listener.
     */
    static int sEventIDs[] = { 1937339238, 1936942702, 1936942702, 1986424436 };

    int fFontID;

    String fFamily;

    FontPeer fPeer;
    
    static int 	kFontConstantCount = 4;
    
    boolean fMutable;
    
    public ThemeFont(int fontID, String family, int style, int size, boolean mutable) {
    	super(family, style, size);
    	fPeer = null;
    	
    	fMutable = false;
    	
        fFontID = fontID;
        fPeer = VFontPeer.getPeer(getName(), getStyle());
		fFamily = super.getFamily();
		
		// Mutability is kept only for IDs below 4, which keeps sEventIDs[fFontID] inside its four
		// entries; other fonts never listen.
		fMutable = fFontID < kFontConstantCount ? mutable : false;
			
	    if (fMutable) {
    	    AppearanceEventHandlers.addAEListener(sEventIDs[fFontID], this);
	    }
    }

    public void finalize() {
	    if (fMutable) {
	        AppearanceEventHandlers.removeAEListener(sEventIDs[fFontID], this);
	    }
    }

    public void handleAE(int aeClass, int aeID, int appData, int msgRefCon) {
        int[] size = new int[1];
		int[] style = new int[1];
        // If the query fails, the font keeps its previous family, style, size and peer.
        String family = UpdateThemeFont(fFontID, size, style);
        if (family == null) {
            return;
        }
        this.fFamily = family;

        // Writes Font's own style and size fields, so getStyle and getSize report the new theme
        // values.
        this.style = style[0];
        this.size = size[0];

        fPeer = VFontPeer.getPeer(fFamily, this.style);
    }

    public String getFamily() {
        if (fFamily == null) {
            fFamily = super.getFamily();
        }

        return fFamily;
    }

    public FontPeer getPeer() {
        if (fPeer == null) {
            fPeer = VFontPeer.getPeer(getName(), getStyle());
        }

        return fPeer;
    }
       
    public static ThemeFont GetThemeFont(int themeFontID) {
        return GetThemeFont(themeFontID, false);
    }
    
    public static ThemeFont GetThemeFont(int themeFontID, ThemeFont defaultFont) {
    	ThemeFont font = GetThemeFont(themeFontID, false);
    	
    	if (font != null) {
    		return font;
    	}
    	
    	return defaultFont;
    }
    
    /**
     * Falls back by ID: the default ID is queried the same way, so it can also give null.
     */
    public static ThemeFont GetThemeFont(int themeFontID, int defaultFont) {
    	ThemeFont font = GetThemeFont(themeFontID, false);
    	
    	if (font != null) {
    		return font;
    	} 
    	
    	return GetThemeFont(defaultFont);
    }
    
    /**
     * Each call makes a new object and nothing is cached, so every mutable font registers its own
     * listener.
     */
    public static ThemeFont GetThemeFont(int themeFontID, boolean mutable) {
        int[] size = new int[1];
		int[] style = new int[1];
        String family = UpdateThemeFont(themeFontID, size, style);
        if (family == null) {
            return null;
        }

        return new ThemeFont(themeFontID, family, style[0], size[0], mutable);
    }
    
    static String UpdateThemeFont(int fontID, int[] size, int[] style) {
        byte[] pStyle = new byte[1];
        short[] pSize = new short[1];
        byte[] pFontFamily = new byte[256];
                
        // The second argument is -1. The family comes back as a Pascal string in the 256-byte
        // buffer: a length byte plus up to 255 bytes.
        short themeFontScriptOSStatus=AppearanceFunctions.GetThemeFont((short)fontID, (short)-1, pFontFamily, pSize, pStyle);
        
        // A status of 0 is success. On any other status the out arrays stay untouched, and null
        // tells callers to fall back.
        if (themeFontScriptOSStatus == 0) {
	        style[0] = mac2awtFace((short)pStyle[0]);
            size[0] = pSize[0];
            return TranslateString.pascalByteArrayToString(pFontFamily);
	    }

	    return null;
    }
    /**
     * Example: a Mac face of 3 sets both bits and gives Font.BOLD | Font.ITALIC; any other bits
     * are dropped.
     */
    static final int mac2awtFace(short macFace) {
        int awtFace = 0;

        // Mac style bits: 1 = bold, 2 = italic
        if ((macFace & 1) != 0) {
            awtFace |= java.awt.Font.BOLD;
        }

        if ((macFace & 2) != 0) {
            awtFace |= java.awt.Font.ITALIC;
        }

	    return awtFace;
    }
}
