package java.awt.image;

import com.apple.mrj.internal.awt.CGSGraphics;
import com.apple.mrj.macos.carbon.CarbonLock;
import com.apple.mrj.macos.generated.QDOffscreenFunctions;
import com.apple.mrj.macos.generated.RectStruct;

/**
 * Native bitmap kept in a QuickDraw offscreen GWorld. The GWorld is its port, so the bitmap id is
 * the GWorld itself; the pixels stay locked until dispose.
 */
class GWorldBitMap extends NativeBitmap {
	int fPixMap = -1;
	int fAlphaPremultiplied = 0;

	GWorldBitMap(int pixelSize, int width, int height)
	{
		super(pixelSize, width, height);
		makeGWorld();
	}

	/**
	 * type is the BufferedImage type the pixels stand for; only its premultiplied form changes
	 * how the pixels are read.
	 */
	GWorldBitMap(int type, int pixelSize, int width, int height)
	{
		super(pixelSize, width, height);
		if (type == BufferedImage.TYPE_INT_ARGB_PRE || type == BufferedImage.TYPE_4BYTE_ABGR_PRE) {
			fAlphaPremultiplied = 1;
		}
		makeGWorld();
	}

	private void makeGWorld()
	{
		RectStruct bounds = new RectStruct();
		bounds.setTop((short) 0);
		bounds.setLeft((short) 0);
		bounds.setBottom((short) fHeight);
		bounds.setRight((short) fWidth);
		int[] gWorld = new int[1];
		try {
			CarbonLock.acquire();
			short err = QDOffscreenFunctions.NewGWorld(gWorld, (short) fPixelSize, bounds, null, null, 0);
			if (err != 0) {
				throw new OutOfMemoryError("NewGWorld failed: " + err);
			}
			fBitMapID = gWorld[0];
			fPixMap = QDOffscreenFunctions.GetGWorldPixMap(fBitMapID);
			QDOffscreenFunctions.LockPixels(fPixMap);
			fPixelsAddress = QDOffscreenFunctions.GetPixBaseAddr(fPixMap);
			fRowBytes = QDOffscreenFunctions.GetPixRowBytes(fPixMap);
		} finally {
			CarbonLock.release();
		}
	}

	int getDictionary()
	{
		if (fDictionary == -1) {
			fDictionary = CGSGraphics.AWT2QuartzImageContextFromRawArray(fPixelsAddress, fWidth, fHeight, fRowBytes, fPixelSize,
					fAlphaPremultiplied);
		}
		return fDictionary;
	}

	synchronized void dispose()
	{
		if (fBitMapID != -1) {
			try {
				CarbonLock.acquire();
				QDOffscreenFunctions.UnlockPixels(fPixMap);
				QDOffscreenFunctions.DisposeGWorld(fBitMapID);
			} finally {
				CarbonLock.release();
			}
			fBitMapID = -1;
			fPixelsAddress = -1;
		}
	}
}
