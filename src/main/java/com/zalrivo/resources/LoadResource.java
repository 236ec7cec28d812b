/*
 * Loads images bundled in an icons folder next to this class; both methods resolve the name the
 * same way, and when the resource is missing they log at debug level and return null.
 */
package com.zalrivo.resources;

import org.apache.log4j.Logger;

public final class LoadResource
{
	private static final Logger logger = Logger.getLogger(LoadResource.class);

	/**
	 * Retrieve a named image.
	 */
	public static javax.swing.ImageIcon loadImageIcon(String name)
	{
		javax.swing.ImageIcon iIcon = null;

		// A relative name resolves against this class's package, so the lookup goes to
		// com/zalrivo/resources/icons/.
		java.net.URL icon = LoadResource.class.getResource("icons/" + name);
		if (icon == null)
		{
			logger.debug("Could not locate the following image: " + name );
		}
		else
		{
			iIcon = new javax.swing.ImageIcon(icon);
		}

		return iIcon;
	}
	
	/**
	 * Retrieve an image
	 */
	public static java.awt.Image loadImage(String name)
	{
		java.awt.Image image = null;

		java.net.URL icon = LoadResource.class.getResource("icons/" + name);
		if (icon == null)
		{
			logger.debug("Could not locate the following image: " + name );
		}
		else
		{
			image = new javax.swing.ImageIcon(icon).getImage();
		}

		return image;
	}
}
