package com.apple.mrj.internal.awt;

import com.apple.mrj.macos.generated.AppearanceConstants;
import com.apple.mrj.macos.generated.ScriptFunctions;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.peer.FontPeer;
import java.util.Hashtable;

/**
 * Font peer of the Carbon toolkit: the Mac font family behind a Java font name and style, as a
 * Quartz font and as a QuickDraw font number and face. One peer is kept per name and style. The
 * logical Java font names map onto Mac families; any other name is taken as a Mac family name.
 */
public class VFontPeer implements FontPeer
{
	/** Text is drawn and measured through ATSUI, not QuickDraw. */
	static final boolean kUseATSUI = true;

	private static final String[][] kLogicalFonts = {
		{ "Dialog", "Geneva" },
		{ "DialogInput", "Monaco" },
		{ "SansSerif", "Helvetica" },
		{ "Serif", "Times" },
		{ "Monospaced", "Courier" },
	};

	private static final Hashtable sPeers = new Hashtable();

	final int		fQuartzFont;
	short			fMacFont;
	short			fMacFace;

	private boolean		fAntiAliased;
	private boolean		fFractionalMetrics;
	private short[]		fGlyphCache;
	private final Hashtable fGlyphCaches = new Hashtable();

	private VFontPeer(String macName, int style)
	{
		fQuartzFont = AWT2ATSUIFont.AWT2QuartzGetQuartzFont(macName, (style & Font.BOLD) != 0, (style & Font.ITALIC) != 0);
		fMacFont = (short) AWT2ATSUIFont.AWT2QuartzToQDFont(fQuartzFont);
		// Java's BOLD and ITALIC bits are the toolbox face's bold and italic bits.
		fMacFace = (short) (style & (Font.BOLD | Font.ITALIC));
	}

	public static synchronized VFontPeer getPeer(String name, int style)
	{
		String key = name + "-" + style;
		VFontPeer peer = (VFontPeer) sPeers.get(key);
		if (peer == null) {
			peer = new VFontPeer(macName(name), style);
			sPeers.put(key, peer);
		}
		return peer;
	}

	/** The peer of a font; a ThemeFont keeps its own. */
	public static VFontPeer getPeer(Font font)
	{
		if (font instanceof ThemeFont)
			return (VFontPeer) ((ThemeFont) font).getPeer();
		return getPeer(font.getName(), font.getStyle());
	}

	static String macName(String name)
	{
		for (int i = 0; i < kLogicalFonts.length; i++)
			if (kLogicalFonts[i][0].equalsIgnoreCase(name))
				return kLogicalFonts[i][1];
		return name;
	}

	public static String[] getFontList()
	{
		String[] names = new String[kLogicalFonts.length];
		for (int i = 0; i < names.length; i++)
			names[i] = kLogicalFonts[i][0];
		return names;
	}

	public static FontMetrics getMetrics(Font font)
	{
		return CGFontMetrics.getFontMetrics(font);
	}

	/** The theme's application font, used by components that have no font of their own. */
	public static Font getDefaultWindowFont()
	{
		Font font = ThemeFont.GetThemeFont(AppearanceConstants.kThemeApplicationFont);
		return font != null ? font : new Font("Dialog", Font.PLAIN, 12);
	}

	/** The theme's system font, the font of dialogs. */
	public static Font getDefaultDialogFont()
	{
		Font font = ThemeFont.GetThemeFont(AppearanceConstants.kThemeSystemFont);
		return font != null ? font : new Font("Dialog", Font.PLAIN, 12);
	}

	public int getQuartzFont()
	{
		return fQuartzFont;
	}

	public int getQuartzFont(boolean antiAliased, boolean fractionalMetrics)
	{
		setRenderingHints(antiAliased, fractionalMetrics);
		return fQuartzFont;
	}

	public synchronized void setRenderingHints(boolean antiAliased, boolean fractionalMetrics)
	{
		fAntiAliased = antiAliased;
		fFractionalMetrics = fractionalMetrics;
	}

	public short getToolboxStyle()
	{
		return fMacFace;
	}

	public short getPreferedScript()
	{
		return ScriptFunctions.FontToScript(fMacFont);
	}

	/**
	 * The toolbox font for text in the given script: this font where it is of that script, else
	 * the script's application font.
	 */
	public short getToolboxFontForScript(short script)
	{
		if (script == getPreferedScript())
			return fMacFont;
		return (short) ScriptFunctions.GetScriptVariable(script, (short) 14); // smScriptAppFond
	}

	/** The GL glyph cache made for this font at the given size, 0 if none yet. */
	public synchronized int getGlyphCache(float size)
	{
		Integer cache = (Integer) fGlyphCaches.get(new Float(size));
		return cache == null ? 0 : cache.intValue();
	}

	public synchronized void setGlyphCache(float size, int cache)
	{
		fGlyphCaches.put(new Float(size), new Integer(cache));
	}

	public short[] getGlyphsFromUnicodes(char[] chars, short[] glyphs, int length)
	{
		return getGlyphsFromUnicodes(chars, glyphs, 0, length);
	}

	/**
	 * Fills glyphs[0..length) with the glyphs of chars[offset..offset+length). The glyphs of the
	 * first 256 characters are fetched once and kept.
	 */
	public short[] getGlyphsFromUnicodes(char[] chars, short[] glyphs, int offset, int length)
	{
		synchronized (this) {
			if (fGlyphCache == null) {
				fGlyphCache = new short[256];
				AWT2ATSUIFont.AWT2QuartzGetGlyphCache(fQuartzFont, fGlyphCache, fGlyphCache.length);
			}
		}
		for (int i = 0; i < length; i++) {
			char c = chars[offset + i];
			glyphs[i] = (c < fGlyphCache.length) ? fGlyphCache[c] : AWT2ATSUIFont.AWT2QuartzGetGlyphFromUnicode(fQuartzFont, c);
		}
		return glyphs;
	}

	/**
	 * One 14-byte text font description for the given size: ATSUI font ID, size as a Fixed,
	 * text encoding and face.
	 */
	public byte[] getFontDescriptorList(int size)
	{
		int fontID = kUseATSUI ? AWT2ATSUIFont.AWT2QuartzToNativeFont(fQuartzFont) : fMacFont;
		int encoding = AWT2ATSUIFont.AWT2QuartzGetSystemEncoding();
		byte[] d = new byte[14];
		putInt(d, 0, fontID);
		putInt(d, 4, size << 16);
		putInt(d, 8, encoding);
		d[12] = (byte) fMacFace;
		return d;
	}

	private static void putInt(byte[] d, int offset, int value)
	{
		d[offset] = (byte) (value >> 24);
		d[offset + 1] = (byte) (value >> 16);
		d[offset + 2] = (byte) (value >> 8);
		d[offset + 3] = (byte) value;
	}
}
