/*
 * Holds a 16-bit-per-channel colour in signed shorts, so channel values above 32767 are stored as
 * negative numbers. It converts to and from java.awt.Color by scaling with colorScale. It sets or
 * reads the port's foreground and background colours, and reads the highlight colour, through
 * natives that take this object.
 */
package com.apple.MacOS;

import com.apple.memory.StructObject;

import java.awt.Color;

public class RGBColor extends StructObject {

    public short red;
    public short green;
    public short blue;

    /**
     * Shared by both conversion directions, so changing it affects every instance. With 256, an
     * AWT value of 255 maps to 65280, not 65535.
     */
    public static int colorScale = 256;

    public RGBColor(short red, short green, short blue) {
	this.red = red;
	this.green = green;
	this.blue = blue;
    }

    /**
     * Each channel is scaled and then narrowed to short: red 255 becomes 65280, which is stored as
     * -256.
     */
    public RGBColor(Color c) {
        this( (short)(c.getRed() * colorScale),
	      (short)(c.getGreen() * colorScale),
	      (short)(c.getBlue() * colorScale));
    }
    
    /**
     * Maps the unsigned range 0..65535 onto signed shorts: 40000 becomes -25536 and 65535 becomes
     * -1.
     */
    public RGBColor(int red, int green, int blue) {
        this( (short)(red > 32767 ? red - 65536 : red),
	      (short)(green > 32767 ? green - 65536 : green),
	      (short)(blue > 32767 ? blue - 65536 : blue));
    }

    public RGBColor() { }
    
    public void SetForeColor()  {
	RGBForeColor(this);
    }
    public void SetBackColor() {
	RGBBackColor(this);
    }
    public static RGBColor getForeColor() {
	// Starts empty; the native fills in the channels.
	RGBColor	c = new RGBColor();

	GetForeColor(c);
	return(c);
    }

    public static RGBColor getBackColor() {
	RGBColor	c = new RGBColor();

	GetBackColor(c);
	return(c);
    }
    
    public Color asColor() {
      // Restores unsigned values before dividing, so -256 becomes 65280 and then 255, and -1
      // becomes 65535 and then 255, because integer division rounds down.
      int r_ = red < 0 ? 65536 + red : (int)red;
      int g_ = green < 0 ? 65536 + green : (int)green;
      int b_ = blue < 0 ? 65536 + blue : (int)blue;

      return new Color(r_ / colorScale, g_ / colorScale, b_ / colorScale);
    }

    public static RGBColor GetHiliteRGB() {
	RGBColor	hiliteColor = new RGBColor();
	LMGetHiliteRGB(hiliteColor);
	return(hiliteColor);
    }

    private static native void RGBForeColor(RGBColor color);
    private static native void RGBBackColor(RGBColor color);
    private static native void GetForeColor(RGBColor color);
    private static native void GetBackColor(RGBColor color);
    private static native void LMGetHiliteRGB(RGBColor color);


    public String toString() {
	return getClass().getName()+"[red "+ red +", green "+ green +", blue "+ blue +"]";
    }

    static private String kNativeLibraryNames[] = MacOSLibraries.kInterfaceLibNames;
}
