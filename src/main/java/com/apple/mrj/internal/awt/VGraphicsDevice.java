package com.apple.mrj.internal.awt;

import java.awt.Component;
import java.awt.GraphicsConfigTemplate;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.Rectangle;

/**
 * This is an implementation of the GraphicsDevice class.
 * It has a single graphics configuration.
 */
public class VGraphicsDevice extends GraphicsDevice {

	/**
	 * Built lazily with exactly one configuration.
	 */
	GraphicsConfiguration[] fConfigs;
	int fType;        // may be TYPE_RASTER_SCREEN or TYPE_IMAGE_BUFFER
	String fID;       // identifier string
	int fDepth;       // bit depth; 15 is stored as 16 and 24 as 32
	Rectangle fBounds;// the bounds of this display device in global coordinates
	Object fHost;

	/**
	 * Creates a GraphicsDevice with the given arguments.
	 * @param type One of TYPE_RASTER_SCREEN or TYPE_IMAGE_BUFFER
	 * @param id Identifier for this graphics device.
	 * @param depth Bit depth
	 */
	public VGraphicsDevice(int type, String id, int depth, Rectangle bounds) {
		fType = type;
		fID = id;
		fDepth = depth;
		// 15 and 24 are folded to 16 and 32 to match VGraphicsConfiguration. Other depths pass
		// through and throw there when images or color models are requested.
		if (fDepth == 15) fDepth = 16;
		if (fDepth == 24) fDepth = 32;
		fBounds = bounds;
	}

	/**
	 * The host backs OffScreenImage for raster screens; the four-argument constructor leaves it
	 * null.
	 */
	public VGraphicsDevice(Component host, int type, String id, int depth, Rectangle bounds) {
		this(type, id, depth, bounds);
		fHost = host;
	}

	Object getHost() { return fHost; }

	/**
	 * Returns the type of this graphics device.
	 * @return the type of this graphics device
	 */
	public int getType() {
		return fType;
	}

	/**
	 * Returns the identification String associated with this graphics device.
	 * @return a String corresponding to the identification of this graphics
	 * device.
	 */
	public String getIDstring() {
		return fID;
	}

	/**
	 * Returns all of the graphics configuration objects associated with this
	 * graphics device.
	 * @return array of all GraphicsConfiguration objects
	 * for this device.
	 */
	public synchronized GraphicsConfiguration[] getConfigurations() {
		// Synchronized so all callers share one array and one configuration. The same array is
		// returned each time, so changes to it change this device's list.
		if (fConfigs == null) {
			fConfigs = new GraphicsConfiguration[1];
			fConfigs[0] = new VGraphicsConfiguration(this, fDepth, fBounds);
		}
		return fConfigs;
	}

	/**
	 * Returns the default graphics configuration associated with this graphics device.
	 * @return the default GraphicsConfiguration
	 * of this graphics device.
	 */
	public GraphicsConfiguration getDefaultConfiguration() {
		// Index 0 always exists because getConfigurations fills one slot.
		return getConfigurations()[0];
	}

	/**
	 * Returns the best graphics configuration out of all the configurations for
	 * this device that best suit the given template.
	 * @param gct the GraphicsConfigTemplate used to find a suitable GraphicsConfiguration
	 * @return the best GraphicsConfiguration
	 * that is to the given
	 * GraphicsConfigTemplate.
	 * @see GraphicsConfigTemplate
	 */
	public GraphicsConfiguration getBestConfiguration(GraphicsConfigTemplate gct) {
		return super.getBestConfiguration(gct);
	}
}
