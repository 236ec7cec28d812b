/*
 * Holds Java2D drawing state: paint, colours, composite, stroke, transform, clip, font and hints.
 * Each piece has an int seed that is compared to tell whether it changed. reset and startAsMother
 * put the seeds into preset values so state will be treated as dirty. A static initializer reads
 * three anti-aliasing properties once in a privileged block, and makeHints turns them into default
 * rendering hints. The integer constants at the end name the codes held by the state fields and
 * returned by lock operations.
 */
package com.apple.mrj.internal.awt;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Map;

import sun.awt.SunHints;

abstract class GraphicsState 
{
	// change seeds for each piece of state
	int fPaintSeed        = -1;
	int fModeSeed         = -1;
	int fBackgroundSeed   = -1;
	int fTransformSeed    = -1;
	int fClipSeed         = -1;
	int fCompositeSeed    = -3;
	int fStrokeSeed       = -1;
	int fFontSeed         = -1;
	int fHintsSeed        = -1;
	int fMaxClipSeed      = -1;

	/**
	 * Hold codes from the constant groups below; getXORMode compares modeState to XOR_MODE, and
	 * getPaintIsBasic compares fPaintState to PAINT_BASIC.
	 */
	int modeState;
	int fStrokeState;
	int fPaintState;
	int fCompositeState;
	int fClipState;
	int fTransformState;

	float fLineWidth		= 1.0f;

	int fXOffset;
	int fYOffset;

	Shape fUserClip;

	boolean fInitClip;

	AffineTransform fTransform;

	Color fForeground = Color.black;
	Color fBackground = Color.white;

	/**
	 * Starts as the same Color object as fForeground, which is black.
	 */
	Paint fPaint = fForeground;

	Font fFont;

	RenderingHints fHints;

	Composite fComposite = AlphaComposite.SrcOver;

	Rectangle fMaxClip;

	Color fXORColor;

	/**
	 * One shared BasicStroke with default settings, including a line width of 1.0.
	 */
	protected static final Stroke kDefaultStroke = new BasicStroke();

	Stroke fStroke = kDefaultStroke;

	public final void reset()
	{
		// most seeds are set to -1.
		fBackgroundSeed   = -1;
		fTransformSeed    = -1;
		fClipSeed         = -1;
		fCompositeSeed    = -1;
		// STROKE_CUSTOM and XOR_MODE both equal 1, so these two seeds get a positive value while
		// the others get -1.
		fStrokeSeed       = STROKE_CUSTOM;
		fFontSeed         = -1;
		fHintsSeed        = -1;
		fMaxClipSeed      = -1;

		// except the paint seed and mode seed...those are dirty
		fPaintSeed        = -2;
		fModeSeed         = XOR_MODE;
	}

	public final void startAsMother()
	{
		// most seeds are set to -2
		fBackgroundSeed   = -2;
		fTransformSeed    = -2;
		fClipSeed         = -2;
		// Here the composite seed gets -1, the hints seed gets 1 through XOR_MODE, and most others
		// get -2.
		fCompositeSeed    = -1;
		fStrokeSeed       = STROKE_CUSTOM;
		fFontSeed         = -2;
		fHintsSeed        = XOR_MODE;
		fMaxClipSeed      = -2;

		fPaintSeed        = -2;
		fModeSeed         = XOR_MODE;
	}

	protected GraphicsState()
	{
	}

	final Rectangle getMaxClip()
	{
		return fMaxClip;
	}

	public final Paint getPaint()
	{
		return fPaint;
	}

	public final Composite getComposite()
	{
		return fComposite;
	}

	public final Stroke getStroke()
	{
		return fStroke;
	}

	public final Color getXORColor()
	{
		return fXORColor;
	}

	public final Color getColor()
	{
		return fForeground;
	}

	public final Color getBackground()
	{
		return fBackground;
	}

	public final AffineTransform getStateTransform()
	{
		return fTransform;
	}

	public final Shape getStateClip()
	{
		return fUserClip;
	}

	final float getLineWidth()
	{
		return fLineWidth;
	}

	public final boolean getXORMode()
	{
		return (modeState == XOR_MODE);
	}

	public final boolean getPaintIsBasic()
	{
		return (fPaintState == PAINT_BASIC);
	}

	final RenderingHints getRenderingHints()
	{
		// With no stored hints a fresh default set is built; otherwise a clone is returned so
		// caller edits leave the state untouched.
		if (fHints == null)
		{
			return makeHints(null);
		}
		else
		{
			return (RenderingHints)fHints.clone();
		}
	}

	final RenderingHints makeHints(Map fontHints)
	{
		RenderingHints hints;

		// Font hints form the base, and the four puts below overwrite any of the same keys.
		if (fontHints != null)
		{
			hints = new RenderingHints(fontHints);
		}
		else
		{
			hints = new RenderingHints(null);
		}
		
		Object rendering = SunHints.VALUE_RENDER_DEFAULT;
		// With no properties set, graphics anti-aliasing comes out on, as the static initializer
		// defaults it to true.
		Object antia = sAntiAliasedGraphicsOn ? SunHints.VALUE_ANTIALIAS_ON : SunHints.VALUE_ANTIALIAS_OFF;

		Object textmode;

		if (sAntiAliasedTextOnIsSet)
		{
			textmode = sAntiAliasedTextOn ? SunHints.VALUE_TEXT_ANTIALIAS_ON : SunHints.VALUE_TEXT_ANTIALIAS_OFF;
		}
		else
		{
			textmode = SunHints.VALUE_TEXT_ANTIALIAS_DEFAULT;
		}

		// Fractional metrics are always off, whatever the font hints held.
		Object metrics = SunHints.VALUE_FRACTIONALMETRICS_OFF;

		hints.put(SunHints.KEY_RENDERING, rendering);
		hints.put(SunHints.KEY_ANTIALIASING, antia);	
		hints.put(SunHints.KEY_TEXT_ANTIALIASING, textmode);
		hints.put(SunHints.KEY_FRACTIONALMETRICS, metrics);

		return hints;
	}

	public int getXOffset()
	{
		return fXOffset;
	}

	public int getYOffset()
	{
		return fYOffset;
	}

	static
	{
		// read the anti-aliasing override properties
		AccessController.doPrivileged
		(
			new PrivilegedAction()
			{
				public Object run() 
				{
					String s = System.getProperty("com.apple.macosx.AntiAliasedTextOn");

					sAntiAliasedTextOnIsSet = (s != null);

					if (sAntiAliasedTextOnIsSet)
					{ 
						// Only the exact string "true" turns text anti-aliasing on; for example
						// "yes" or "TRUE" give off.
						sAntiAliasedTextOn = s.equals("true");
					}
					else
					{
						// An absent property is treated as set and on, so the IsSet flag ends up
						// true either way.
						sAntiAliasedTextOnIsSet = true;
						sAntiAliasedTextOn = true;
					}

					s = System.getProperty("com.apple.macosx.AntiAliasedTextThreshold");
					sAntiAliasedTextThresholdIsSet = (s != null);

					if (sAntiAliasedTextThresholdIsSet)
					{
						// Integer.decode accepts decimal, 0x hex and leading-zero octal, so "0x10"
						// gives 16 and "010" gives 8. A malformed value throws during class
						// initialization.
						sAntiAliasedTextThreshold = Integer.decode(s).intValue();    
					}

					s = System.getProperty("com.apple.macosx.AntiAliasedGraphicsOn");
					sAntiAliasedGraphicsOnIsSet = (s != null);

					if (sAntiAliasedGraphicsOnIsSet)
					{ 
						sAntiAliasedGraphicsOn = s.equals("true");
					}
					else
					{
						sAntiAliasedGraphicsOnIsSet = true;
						sAntiAliasedGraphicsOn = true;
					}
					
					return null;
				}
			}
		);
	}

	/**
	 * Declared after the static block; since they have no initializers, the values the block
	 * assigned are kept.
	 */
	static boolean sAntiAliasedTextOnIsSet;
	static boolean sAntiAliasedTextOn;
	static boolean sAntiAliasedTextThresholdIsSet;
	static int sAntiAliasedTextThreshold;
	static boolean sAntiAliasedGraphicsOnIsSet;
	static boolean sAntiAliasedGraphicsOn;

	// XXX this is overkill for init only thing
	static final int 	kInitReadyNull	  = -3;
	static final int 	kInitNotReady 	  = -1;
	static final int 	kInitReady			  = 1;

	static final int 	kMotherNeedsInit	= 1;

	static final int 	STROKE_CUSTOM                       = 1;
	static final int 	STROKE_BASIC                        = 0;
	
	// returned by different lock modes.
	static final int	LOCK_OK								         = 1;
	static final int 	UNLOCK_OK								       = 2;
	static final int	LOCK_FORMAT_PROBLEM						 = 3;
	static final int	LOCK_GEOMETRY_PROBLEM					 = 4;
	static final int	LOCK_DATA_STRUCT_PROBLEM			 = 5;
	static final int	LOCK_NOT_LOCKED							   = 6;
	static final int	LOCK_ALREADY_LOCKED					   = 7;

	// PAINT VARIABLES
	static final int	PAINT_CUSTOM												= 1;
	static final int	PAINT_BASIC													= 0;
	static final int	PAINT_TILE													= 2;
	static final int	PAINT_SINGLECOLOR										= 1;
	static final int	PAINT_SOLIDCOLOR										= 0;

	// COMPOSITE VARIABLES
	static final int COMP_CUSTOM												= 3;
	static final int COMP_XOR														= 2;
	static final int COMP_ALPHA													= 1;
	static final int COMP_ISCOPY												= 0;

	// TRANSFORM VARIABLES
	static final int TRANSFORM_GENERIC 									= 2;
	static final int TRANSFORM_TRANSLATEONLY						= 1;
	static final int TRANSFORM_ISIDENT									= 0;

	// CLIP VARIABLES
	static final int CLIP_SHAPE													= 2;
	static final int CLIP_RECTANGULAR										= 1;
	static final int CLIP_DEVICE													= 0;

	/**
	 * Values of modeState; getXORMode tests for XOR_MODE.
	 */
	static final int XOR_MODE = 1;
	static final int PAINT_MODE = 0;

}
