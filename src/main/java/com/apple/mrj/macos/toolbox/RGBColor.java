/*
 * Wraps a QuickDraw RGB color record and converts it to and from java.awt.Color. Components are
 * 16-bit values kept in signed shorts. The int constructor folds values above 32767 into negative
 * shorts and asColor unfolds them, with colorScale bridging the 0–255 range of Color and the
 * 16-bit range. Static getters fill a fresh record from the port's foreground, background or
 * highlight color.
 */
package com.apple.mrj.macos.toolbox;

import com.apple.mrj.macos.generated.QuickdrawFunctions;
import com.apple.mrj.macos.generated.RGBColorStruct;

import java.awt.Color;

public class RGBColor
{
	RGBColorStruct data;
    
    /**
     * Shared by the Color constructor and asColor, so changing it alters both conversions.
     */
    public static int colorScale = 256;
	
	RGBColorStruct getRGBColor()
	{
		return data;
	}
	
	public RGBColor()
	{
		data = new RGBColorStruct();
	}
	
	public RGBColor(RGBColorStruct value)
	{
		data = value;
	}
	
	public RGBColor(short red, short green, short blue)
	{
		this();
		data.setRed(red);
		data.setGreen(green);
		data.setBlue(blue);
	}
	
	public RGBColor(Color c)
	{
		// Scales 8-bit components up, so white 255 becomes 255 * 256 = 65280.
		this(c.getRed() * colorScale,
        c.getGreen() * colorScale, c.getBlue() * colorScale);
	}
    
    public RGBColor(int red, int green, int blue)
    {
        // Values above 32767 are shifted down by 65536 so that their low 16 bits fit in a short;
        // 65280 becomes -256.
        this(red > Short.MAX_VALUE ? (short) (red - 65536) : (short) red,
          green > Short.MAX_VALUE ? (short) (green - 65536) : (short) green,
          blue > Short.MAX_VALUE ? (short) (blue - 65536) : (short) blue);
    }
	
	public short getRed()
	{
		return data.getRed();
	}
	
	public short getGreen()
	{
		return data.getGreen();
	}
	
	public short getBlue()
	{
		return data.getBlue();
	}
	
	public void setRed(short r)
	{
		data.setRed(r);
	}
	
	public void setGreen(short g)
	{
		data.setGreen(g);
	}
	
	public void setBlue(short b)
	{
		data.setBlue(b);
	}
    
    public void setForeColor()
    {
        QuickdrawFunctions.RGBForeColor(getRGBColor());
    }

    public void setBackColor()
    {
        QuickdrawFunctions.RGBBackColor(getRGBColor());
    }
    
    public static RGBColor getForeColor()
    {
        // A new record is passed as the output for GetForeColor, so each call returns a separate
        // object.
        RGBColor answer = new RGBColor();
        QuickdrawFunctions.GetForeColor(answer.getRGBColor());
        return answer;
    }
    
    public static RGBColor getBackColor()
    {
        RGBColor answer = new RGBColor();
        QuickdrawFunctions.GetBackColor(answer.getRGBColor());
        return answer;
    }
    
    public Color asColor()
    {
        short r = getRed();
        short b = getBlue();
        short g = getGreen();
        
        // components are stored as signed shorts; read them as unsigned
        int red = r < 0 ? 65536 + r : r;
        int green = g < 0 ? 65536 + g : g;
        int blue = b < 0 ? 65536 + b : b;
        
        // Integer division undoes the scaling: -256 reads as 65280, and 65280 / 256 = 255.
        return new Color(red / colorScale, green / colorScale, blue / colorScale);
    }
    
    public static RGBColor getHiliteRGB()
    {
        RGBColor answer = new RGBColor();
        QuickdrawFunctions.LMGetHiliteRGB(answer.getRGBColor());
        return answer;
    }
	
	public String toString()
	{
		StringBuffer work = new StringBuffer(getClass().getName());
		
		work.append("[red ");
		work.append(getRed());
		
		work.append(", green ");
		work.append(getGreen());
		
		work.append(", blue ");
		work.append(getBlue());
		
		work.append("]");

		return work.toString();
	}
}
