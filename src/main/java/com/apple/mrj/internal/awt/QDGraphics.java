/*
 * Turns each AWT drawing call into a command on the port manager's QDPipeline, adding the origin
 * (fX, fY) to every coordinate. initialize or create must run before anything else, because they
 * set fPipeline and fState and then push the starting color and font. Each later command carries
 * fState, so the pipeline runs it under this graphics' own clip, color and font. translate only
 * moves the local origin. copyArea flushes the pipeline so queued drawing lands before pixels
 * move. drawImage renders to memory and sends the result as one-pixel-high fillRect runs.
 */
package com.apple.mrj.internal.awt;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;
import java.text.AttributedCharacterIterator;

/**
 * Graphics that draws with QuickDraw into a port. Each call becomes a command of the port
 * manager's QDPipeline, given in port coordinates: (fX, fY) is where this graphics' origin lies in
 * the port, and the clip is kept in the port's coordinates too.
 */
class QDGraphics extends Graphics {
	int fPort;
	GraphicsHost fHost;
	PortManager fPortManager;
	QDPipeline fPipeline;
	PortState fState;
	/**
	 * Origin of this graphics inside the port. translate shifts it, and every drawing call adds it
	 * to its coordinates.
	 */
	int fX, fY;
	/**
	 * Kept in port coordinates. getClipBounds subtracts the origin to report it in user
	 * coordinates.
	 */
	Rectangle fClip;
	Color fColor;
	Font fFont;

	/**
	 * The result is unusable until initialize runs, since fPipeline and fState are still null.
	 */
	static QDGraphics newGraphics() {
		return new QDGraphics();
	}

	/**
	 * clip is in port coordinates, (x, y) is the origin in the port.
	 */
	QDGraphics initialize(int port, GraphicsHost host, PortManager mgr, int x, int y, Rectangle clip, Color fg, Font font) {
		fPort = port;
		fHost = host;
		fPortManager = mgr;
		fPipeline = mgr.getPipeline();
		// The state must exist before setColor and setFont below, because both push commands
		// tagged with fState.
		fState = PortState.create(port, host, mgr, clip, fg, false);
		fX = x;
		fY = y;
		fClip = new Rectangle(clip);
		setColor(fg);
		setFont(font);
		return this;
	}

	public Graphics create() {
		QDGraphics g = newCopy();
		g.fPort = fPort;
		g.fHost = fHost;
		g.fPortManager = fPortManager;
		g.fPipeline = fPipeline;
		// The copy gets its own PortState built from this one, with the current clip and color.
		// Disposing either graphics therefore leaves the other's state alone.
		g.fState = PortState.create(fState, fClip, fColor, false);
		g.fX = fX;
		g.fY = fY;
		g.fClip = new Rectangle(fClip);
		g.setColor(fColor);
		g.setFont(fFont);
		return g;
	}

	/** A new graphics of the same kind, for create(). */
	QDGraphics newCopy() {
		return new QDGraphics();
	}

	/**
	 * fState is nulled so a second dispose does nothing.
	 */
	public void dispose() {
		if (fState != null) {
			fState.dispose();
			fState = null;
		}
	}

	/**
	 * Nothing is pushed. With origin (10, 20), translate(5, 5) makes a later drawLine(0, 0, 1, 1)
	 * push (15, 25, 16, 26).
	 */
	public void translate(int x, int y) {
		fX += x;
		fY += y;
	}

	public Color getColor() {
		return fColor;
	}

	public void setColor(Color c) {
		if (c != null) {
			fColor = c;
			// A null color is ignored, so the previous color stays both here and in the pipeline.
			fPipeline.push(fState, QDPipeline.kSetColor, c.getRGB());
		}
	}

	public void setPaintMode() {
		fPipeline.push(fState, QDPipeline.kSetTransferMode, 0, 0);
	}

	public void setXORMode(Color c) {
		// Mode 1 with the XOR color's RGB, against mode 0 in setPaintMode.
		fPipeline.push(fState, QDPipeline.kSetTransferMode, 1, c.getRGB());
	}

	public Font getFont() {
		return fFont;
	}

	public void setFont(Font f) {
		if (f != null) {
			fFont = f;
			VFontPeer peer = VFontPeer.getPeer(f);
			fPipeline.push(fState, QDPipeline.kSetFont, peer.fMacFont, f.getSize(), peer.fMacFace);
		}
	}

	public FontMetrics getFontMetrics(Font f) {
		return VFontPeer.getMetrics(f);
	}

	public Rectangle getClipBounds() {
		// With a port clip of (30, 40, 100, 50) and origin (10, 20), the result is (20, 20, 100,
		// 50).
		return new Rectangle(fClip.x - fX, fClip.y - fY, fClip.width, fClip.height);
	}

	public Shape getClip() {
		return getClipBounds();
	}

	public void clipRect(int x, int y, int w, int h) {
		// Intersecting with the current clip means clipRect can only narrow it. setClip replaces
		// it outright.
		setPortClip(fClip.intersection(new Rectangle(x + fX, y + fY, w, h)));
	}

	public void setClip(int x, int y, int w, int h) {
		setPortClip(new Rectangle(x + fX, y + fY, w, h));
	}

	public void setClip(Shape clip) {
		// Only the bounding box is kept, so a non-rectangular shape clips to its bounds.
		Rectangle r = clip.getBounds();
		setClip(r.x, r.y, r.width, r.height);
	}

	void setPortClip(Rectangle clip) {
		fClip = clip;
		fPipeline.push(fState, QDPipeline.kSetClip, clip.x, clip.y, clip.width, clip.height);
	}

	public void copyArea(int x, int y, int w, int h, int dx, int dy) {
		// Queued commands must reach the port before its pixels are copied, or the copy would read
		// stale contents.
		fPipeline.flush();
		synchronized (VToolkit.LOCK) {
			VAWTDirect.FastCopyArea(x + fX, y + fY, w, h, dx, dy, null);
		}
	}

	public void drawLine(int x1, int y1, int x2, int y2) {
		fPipeline.push(fState, QDPipeline.kDrawLine, x1 + fX, y1 + fY, x2 + fX, y2 + fY);
	}

	public void fillRect(int x, int y, int w, int h) {
		fPipeline.push(fState, QDPipeline.kFillRect, x + fX, y + fY, w, h);
	}

	public void drawRect(int x, int y, int w, int h) {
		fPipeline.push(fState, QDPipeline.kDrawRect, x + fX, y + fY, w, h);
	}

	public void clearRect(int x, int y, int w, int h) {
		fPipeline.push(fState, QDPipeline.kClearRect, x + fX, y + fY, w, h);
	}

	public void drawRoundRect(int x, int y, int w, int h, int arcWidth, int arcHeight) {
		fPipeline.push(fState, QDPipeline.kDrawRoundRect, x + fX, y + fY, w, h, arcWidth, arcHeight);
	}

	public void fillRoundRect(int x, int y, int w, int h, int arcWidth, int arcHeight) {
		fPipeline.push(fState, QDPipeline.kFillRoundRect, x + fX, y + fY, w, h, arcWidth, arcHeight);
	}

	public void drawOval(int x, int y, int w, int h) {
		fPipeline.push(fState, QDPipeline.kDrawOval, x + fX, y + fY, w, h);
	}

	public void fillOval(int x, int y, int w, int h) {
		fPipeline.push(fState, QDPipeline.kFillOval, x + fX, y + fY, w, h);
	}

	public void drawArc(int x, int y, int w, int h, int startAngle, int arcAngle) {
		fPipeline.push(fState, QDPipeline.kDrawArc, x + fX, y + fY, w, h, startAngle, arcAngle);
	}

	public void fillArc(int x, int y, int w, int h, int startAngle, int arcAngle) {
		fPipeline.push(fState, QDPipeline.kFillArc, x + fX, y + fY, w, h, startAngle, arcAngle);
	}

	public void drawPolyline(int[] xPoints, int[] yPoints, int nPoints) {
		// The point arrays go unshifted. The origin is passed as separate arguments instead.
		fPipeline.push(fState, QDPipeline.kDrawPolyline, fX, fY, xPoints, yPoints, nPoints);
	}

	public void drawPolygon(int[] xPoints, int[] yPoints, int nPoints) {
		fPipeline.push(fState, QDPipeline.kDrawPolygon, fX, fY, xPoints, yPoints, nPoints);
	}

	public void fillPolygon(int[] xPoints, int[] yPoints, int nPoints) {
		fPipeline.push(fState, QDPipeline.kFillPolygon, fX, fY, xPoints, yPoints, nPoints);
	}

	/**
	 * A command holds at most kMaxChars characters, so longer text goes as several, each starting
	 * where the one before ends.
	 */
	public void drawChars(char[] data, int offset, int length, int x, int y) {
		FontMetrics metrics = getFontMetrics(fFont);
		while (length > 0) {
			// For 2500 characters this pushes 1000, 1000 and 500. x moves by each chunk's width in
			// the current font, so the chunks line up.
			int n = Math.min(length, kMaxChars);
			fPipeline.push(fState, QDPipeline.kDrawChars, x + fX, y + fY, data, offset, n);
			x += metrics.charsWidth(data, offset, n);
			offset += n;
			length -= n;
		}
	}

	static final int kMaxChars = 1000;

	public void drawString(String str, int x, int y) {
		drawChars(str.toCharArray(), 0, str.length(), x, y);
	}

	public void drawString(AttributedCharacterIterator iterator, int x, int y) {
		// Attributes are dropped, so the text is drawn only in the current font and color.
		StringBuffer text = new StringBuffer();
		for (char c = iterator.first(); c != AttributedCharacterIterator.DONE; c = iterator.next())
			text.append(c);
		drawString(text.toString(), x, y);
	}

	public boolean drawImage(Image img, int x, int y, ImageObserver observer) {
		return drawImage(img, x, y, null, observer);
	}

	public boolean drawImage(Image img, int x, int y, Color bgcolor, ImageObserver observer) {
		int w = img.getWidth(observer), h = img.getHeight(observer);
		// A negative size means the image's dimensions are not yet known, so nothing is drawn.
		if (w < 0 || h < 0)
			return false;
		return drawImage(img, x, y, x + w, y + h, 0, 0, w, h, bgcolor, observer);
	}

	public boolean drawImage(Image img, int x, int y, int w, int h, ImageObserver observer) {
		return drawImage(img, x, y, w, h, null, observer);
	}

	public boolean drawImage(Image img, int x, int y, int w, int h, Color bgcolor, ImageObserver observer) {
		int iw = img.getWidth(observer), ih = img.getHeight(observer);
		if (iw < 0 || ih < 0)
			return false;
		return drawImage(img, x, y, x + w, y + h, 0, 0, iw, ih, bgcolor, observer);
	}

	public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, ImageObserver observer) {
		return drawImage(img, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, null, observer);
	}

	/**
	 * The image's pixels are rendered to memory at the destination size and sent as runs of one
	 * color; transparent pixels are left out, or take bgcolor when there is one.
	 */
	public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, Color bgcolor, ImageObserver observer) {
		// A zero-width or zero-height destination draws nothing and still reports success.
		int w = Math.abs(dx2 - dx1), h = Math.abs(dy2 - dy1);
		if (w == 0 || h == 0)
			return true;
		BufferedImage pixels = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = pixels.createGraphics();
		// When dx2 < dx1 or dy2 < dy1, the corners inside the buffer are swapped, which keeps the
		// mirroring.
		boolean done = g.drawImage(img, dx2 < dx1 ? w : 0, dy2 < dy1 ? h : 0, dx2 < dx1 ? 0 : w, dy2 < dy1 ? 0 : h,
				sx1, sy1, sx2, sy2, bgcolor, observer);
		g.dispose();
		// Runs push kSetColor directly and leave fColor untouched, so setColor(saved) afterwards
		// restores the pipeline's color.
		Color saved = fColor;
		int left = Math.min(dx1, dx2), top = Math.min(dy1, dy2);
		for (int row = 0; row < h; row++) {
			int col = 0;
			while (col < w) {
				int argb = pixels.getRGB(col, row);
				int run = col + 1;
				// Extends the run while pixels match exactly. A row A A B gives a run of width 2,
				// then one of width 1.
				while (run < w && pixels.getRGB(run, row) == argb)
					run++;
				// Only pixels with zero alpha are skipped.
				if ((argb >>> 24) != 0) {
					fPipeline.push(fState, QDPipeline.kSetColor, argb);
					fillRect(left + col, top + row, run - col, 1);
				}
				col = run;
			}
		}
		setColor(saved);
		// Reports the Java2D drawImage result, which is false while the source image is still
		// incomplete.
		return done;
	}
}
