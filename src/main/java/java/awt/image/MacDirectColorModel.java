package java.awt.image;

import com.apple.mrj.internal.awt.graphics.GraphicsHost;
import com.apple.mrj.internal.awt.graphics.MacGraphicsDevice;
import com.apple.mrj.internal.awt.graphics.VBIGraphicsConfiguration;

import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.color.ColorSpace;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Direct color model of images whose pixels live in native memory: a GWorld or a malloc'ed
 * bitmap, as the first constructor argument chooses. Each image drawn through it gets a
 * VBIGraphicsConfiguration, kept as long as the image lives.
 */
public class MacDirectColorModel extends DirectColorModel {

	final boolean fUseGWorld;

	static final MacGraphicsDevice sImageDevice = new MacGraphicsDevice(GraphicsDevice.TYPE_IMAGE_BUFFER);

	/** image -> WeakReference to its configuration; the configuration holds the image. */
	static final Map sConfigurations = new WeakHashMap();

	public MacDirectColorModel(boolean useGWorld, int bits, int rmask, int gmask, int bmask, int amask)
	{
		this(useGWorld, bits, rmask, gmask, bmask, amask, false);
	}

	public MacDirectColorModel(boolean useGWorld, int bits, int rmask, int gmask, int bmask, int amask, boolean isAlphaPremultiplied)
	{
		super(ColorSpace.getInstance(ColorSpace.CS_sRGB), bits, rmask, gmask, bmask, amask, isAlphaPremultiplied, DataBuffer.TYPE_INT);
		fUseGWorld = useGWorld;
	}

	public WritableRaster createCompatibleMacWritableRaster(int w, int h)
	{
		return createCompatibleMacWritableRaster(w, h, isAlphaPremultiplied());
	}

	public WritableRaster createCompatibleMacWritableRaster(int w, int h, boolean alphaPremultiplied)
	{
		return new MacWritableIntRaster(createCompatibleSampleModel(w, h),
				new MacGWorldDataBuffer(fUseGWorld, getPixelSize(), w, h, alphaPremultiplied), new Point(0, 0));
	}

	public static GraphicsConfiguration GetImageConfiguration(BufferedImage image)
	{
		synchronized (sConfigurations) {
			WeakReference ref = (WeakReference) sConfigurations.get(image);
			GraphicsConfiguration config = (ref != null) ? (GraphicsConfiguration) ref.get() : null;
			if (config == null) {
				config = new VBIGraphicsConfiguration(image, image.getRaster(), sImageDevice, GraphicsHost.kOffscreen,
						new Rectangle(0, 0, image.getWidth(), image.getHeight()));
				sConfigurations.put(image, new WeakReference(config));
			}
			return config;
		}
	}
}
