/*
 * Watches the file chooser for selection changes, loads the newly selected file with ImageIO,
 * keeps a thumbnail at most 90 pixels wide, and paints it in the accessory area.
 */
package com.zalrivo.iwjfilechooser;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JComponent;
import javax.swing.JFileChooser;

/**
 * File chooser accessory showing a thumbnail of the selected file when it is an image; other
 * files leave it blank.
 */
public class ImagePreview extends JComponent implements PropertyChangeListener
{
	/**
	 * Wider images are scaled to this width; passing -1 as the height keeps the aspect ratio, so
	 * 300x200 becomes 90x60.
	 */
	private static final int THUMBNAIL_WIDTH = 90;
	private Image thumbnail = null;

	public ImagePreview(JFileChooser fc)
	{
		setPreferredSize(new Dimension(100, 50));
		fc.addPropertyChangeListener(this);
	}

	public void propertyChange(PropertyChangeEvent e)
	{
		if (JFileChooser.SELECTED_FILE_CHANGED_PROPERTY.equals(e.getPropertyName()))
		{
			// Cleared first so that a directory, a non-image or an unreadable file leaves the
			// preview blank instead of showing the last thumbnail.
			thumbnail = null;
			File file = (File) e.getNewValue();
			if (file != null && file.isFile())
			{
				try
				{
					BufferedImage image = ImageIO.read(file);
					// ImageIO.read gives null when no installed reader recognises the file.
					if (image != null)
						thumbnail = image.getWidth() > THUMBNAIL_WIDTH
								? image.getScaledInstance(THUMBNAIL_WIDTH, -1, Image.SCALE_DEFAULT) : image;
				}
				catch (IOException ignore)
				{
				}
			}
			// Runs for every selection change, so a cleared thumbnail is also erased.
			repaint();
		}
	}

	protected void paintComponent(Graphics g)
	{
		if (thumbnail != null)
			g.drawImage(thumbnail, 5, 5, this);
	}
}
