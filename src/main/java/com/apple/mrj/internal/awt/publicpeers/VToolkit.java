package com.apple.mrj.internal.awt.publicpeers;

import com.apple.mrj.internal.awt.graphics.RGBColorValue;
import com.apple.mrj.internal.awt.region.Region;
import com.apple.mrj.macos.carbon.CarbonLock;
import com.apple.mrj.macos.generated.LowMemFunctions;

import java.awt.Color;
import java.security.AccessController;
import java.security.PrivilegedAction;

import sun.security.action.LoadLibraryAction;

/**
 * The Carbon toolkit's services to its peers: system properties read with the toolkit's own
 * rights, the highlight colors, and native regions as Java regions.
 */
public final class VToolkit {

	static {
		AccessController.doPrivileged(new LoadLibraryAction("awt"));
	}

	private VToolkit() {}

	/** The property, or def when it is not set. */
	public static String getSystemProperty(final String key, final String def)
	{
		return (String) AccessController.doPrivileged(new PrivilegedAction() {
			public Object run() {
				return System.getProperty(key, def);
			}
		});
	}

	/** The text highlight color. */
	public static RGBColorValue getHiliteRGB()
	{
		RGBColorValue hilite = new RGBColorValue();
		try {
			CarbonLock.acquire();
			LowMemFunctions.LMGetHiliteRGB(hilite);
		} finally {
			CarbonLock.release();
		}
		hilite.computeRGB();
		return hilite;
	}

	/** White text on a black highlight, black text on any other. */
	public static RGBColorValue getHiliteTextRGB()
	{
		return new RGBColorValue((getHiliteRGB().rgb & 0xffffff) == 0 ? Color.white : Color.black);
	}

	/** A Java copy of a QuickDraw RgnHandle; the handle stays the caller's. */
	public static native Region nativeToJavaRegion(int nativeRegion);
}
