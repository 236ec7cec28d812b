package com.apple.mrj.internal.awt.publicpeers;

import java.awt.Adjustable;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

/**
 * A scroll bar drawn and tracked in Java: an arrow at each end, the track between them and a thumb
 * sized by the adjustable's visible amount. A press on an arrow steps by the unit increment, on
 * the track by the block increment, and a drag of the thumb follows the mouse. With a listener
 * each change is reported to it; without one the adjustable is set directly.
 */
class LWScrollBar {
	/** What a press hit, as told to the TrackListener. */
	static final int kUnitIncrement = 0;
	static final int kUnitDecrement = 1;
	static final int kBlockIncrement = 2;
	static final int kBlockDecrement = 3;
	static final int kTrack = 4;
	static final int kNone = -1;

	static final int kMinThumb = 8;

	interface TrackListener {
		public void trackAction(int trackCode, int value);
	}

	final boolean fHorizontal;
	final TrackListener fListener;
	Rectangle fBounds = new Rectangle();
	Adjustable fAdjustable;
	int fPressedPart = kNone;
	int fDragOffset;

	LWScrollBar(boolean horizontal)
	{
		this(horizontal, null);
	}

	LWScrollBar(boolean horizontal, TrackListener listener)
	{
		fHorizontal = horizontal;
		fListener = listener;
	}

	Rectangle getBounds() { return fBounds; }
	void setBounds(Rectangle r) { fBounds = new Rectangle(r); }
	void setAdjustable(Adjustable adjustable) { fAdjustable = adjustable; }
	boolean isThumbDragging() { return fPressedPart == kTrack; }

	private int length() { return fHorizontal ? fBounds.width : fBounds.height; }
	private int thickness() { return fHorizontal ? fBounds.height : fBounds.width; }

	/** The thumb's start and length along the track, which runs between the two arrows. */
	private int[] thumb()
	{
		int track = length() - 2 * thickness();
		int range = fAdjustable.getMaximum() - fAdjustable.getMinimum();
		int visible = fAdjustable.getVisibleAmount();
		int size = (range <= 0) ? track : Math.max(kMinThumb, track * visible / range);
		size = Math.min(size, track);
		int span = range - visible;
		int start = (span <= 0) ? 0 : (track - size) * (fAdjustable.getValue() - fAdjustable.getMinimum()) / span;
		return new int[] { thickness() + start, size };
	}

	private int valueAtThumbStart(int position)
	{
		int[] thumb = thumb();
		int track = length() - 2 * thickness() - thumb[1];
		int span = fAdjustable.getMaximum() - fAdjustable.getMinimum() - fAdjustable.getVisibleAmount();
		return fAdjustable.getMinimum() + ((track <= 0) ? 0 : (position - thickness()) * span / track);
	}

	private int partAt(int along)
	{
		int[] thumb = thumb();
		if (along < thickness()) return kUnitDecrement;
		if (along >= length() - thickness()) return kUnitIncrement;
		if (along < thumb[0]) return kBlockDecrement;
		if (along >= thumb[0] + thumb[1]) return kBlockIncrement;
		return kTrack;
	}

	private void change(int part, int value)
	{
		int min = fAdjustable.getMinimum();
		int max = fAdjustable.getMaximum() - fAdjustable.getVisibleAmount();
		value = Math.max(min, Math.min(max, value));
		if (fListener != null) fListener.trackAction(part, value);
		else fAdjustable.setValue(value);
	}

	/**
	 * Takes the mouse events of the bar's owner, in the owner's coordinates. Returns true when the
	 * bar must be drawn again.
	 */
	boolean handleScrollEvents(MouseEvent event)
	{
		if (fAdjustable == null) return false;
		int along = (fHorizontal ? event.getX() - fBounds.x : event.getY() - fBounds.y);
		switch (event.getID()) {
			case MouseEvent.MOUSE_PRESSED:
				if (!fBounds.contains(event.getX(), event.getY())) return false;
				fPressedPart = partAt(along);
				int value = fAdjustable.getValue();
				switch (fPressedPart) {
					case kUnitDecrement: change(fPressedPart, value - fAdjustable.getUnitIncrement()); break;
					case kUnitIncrement: change(fPressedPart, value + fAdjustable.getUnitIncrement()); break;
					case kBlockDecrement: change(fPressedPart, value - fAdjustable.getBlockIncrement()); break;
					case kBlockIncrement: change(fPressedPart, value + fAdjustable.getBlockIncrement()); break;
					case kTrack: fDragOffset = along - thumb()[0]; break;
				}
				return true;
			case MouseEvent.MOUSE_DRAGGED:
				if (fPressedPart != kTrack) return false;
				change(kTrack, valueAtThumbStart(along - fDragOffset));
				return true;
			case MouseEvent.MOUSE_RELEASED:
				boolean wasPressed = fPressedPart != kNone;
				fPressedPart = kNone;
				return wasPressed;
		}
		return false;
	}

	/** Draws the bar at its bounds; an inactive bar shows only its track. */
	void paint(Graphics g, boolean active)
	{
		Rectangle b = fBounds;
		g.setColor(new Color(0xeeeeee));
		g.fillRect(b.x, b.y, b.width, b.height);
		g.setColor(Color.gray);
		g.drawRect(b.x, b.y, b.width - 1, b.height - 1);
		if (!active || fAdjustable == null) return;
		int t = thickness();
		int[] thumb = thumb();
		for (int end = 0; end < 2; end++) {
			int start = (end == 0) ? 0 : length() - t;
			Rectangle arrow = fHorizontal ? new Rectangle(b.x + start, b.y, t, t) : new Rectangle(b.x, b.y + start, t, t);
			boolean pressed = fPressedPart == ((end == 0) ? kUnitDecrement : kUnitIncrement);
			g.setColor(pressed ? Color.gray : Color.lightGray);
			g.fillRect(arrow.x + 1, arrow.y + 1, arrow.width - 2, arrow.height - 2);
			g.setColor(Color.darkGray);
			int cx = arrow.x + t / 2, cy = arrow.y + t / 2, s = t / 4, d = (end == 0) ? -1 : 1;
			if (fHorizontal) g.fillPolygon(new int[] { cx + d * s, cx - d * s, cx - d * s }, new int[] { cy, cy - s, cy + s }, 3);
			else g.fillPolygon(new int[] { cx, cx - s, cx + s }, new int[] { cy + d * s, cy - d * s, cy - d * s }, 3);
		}
		g.setColor(isThumbDragging() ? Color.gray : new Color(0x8fa8d8));
		if (fHorizontal) g.fillRect(b.x + thumb[0], b.y + 2, thumb[1], t - 4);
		else g.fillRect(b.x + 2, b.y + thumb[0], t - 4, thumb[1]);
	}
}
