package com.apple.mrj.internal.awt.graphics;

import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;

/**
 * A device that graphics configurations draw on: a screen, an image buffer or a printer. The
 * default configuration of a screen or printer is the first one made for it.
 */
public class MacGraphicsDevice extends GraphicsDevice {
	final int fType;
	GraphicsConfiguration fDefaultConfiguration;

	public MacGraphicsDevice(int type)
	{
		fType = type;
	}

	public int getType() { return fType; }

	public String getIDstring() { return getClass().getName() + "[" + fType + "]"; }

	public GraphicsConfiguration getDefaultConfiguration() { return fDefaultConfiguration; }

	public GraphicsConfiguration[] getConfigurations()
	{
		return (fDefaultConfiguration == null) ? new GraphicsConfiguration[0] : new GraphicsConfiguration[] { fDefaultConfiguration };
	}
}
