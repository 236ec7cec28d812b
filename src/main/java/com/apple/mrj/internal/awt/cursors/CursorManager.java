package com.apple.mrj.internal.awt.cursors;

import com.apple.mrj.internal.awt.basepeers.VComponentPeer;
import com.apple.mrj.macos.carbon.CarbonLock;
import com.apple.mrj.macos.generated.AppearanceConstants;
import com.apple.mrj.macos.generated.AppearanceFunctions;
import com.apple.mrj.macos.generated.EventFunctions;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Shows the cursor of the component under the mouse as the matching theme cursor. A peer tells it
 * when its cursor changed; the cursor is set at once when the mouse is over that peer.
 */
public final class CursorManager implements AppearanceConstants {

	private static int sCurrent = -1;

	private CursorManager() {}

	static int themeCursorFor(Cursor cursor)
	{
		switch ((cursor != null) ? cursor.getType() : Cursor.DEFAULT_CURSOR) {
			case Cursor.TEXT_CURSOR: return kThemeIBeamCursor;
			case Cursor.CROSSHAIR_CURSOR: return kThemeCrossCursor;
			case Cursor.WAIT_CURSOR: return kThemeWatchCursor;
			case Cursor.HAND_CURSOR: return kThemePointingHandCursor;
			case Cursor.E_RESIZE_CURSOR: return kThemeResizeRightCursor;
			case Cursor.W_RESIZE_CURSOR: return kThemeResizeLeftCursor;
			default: return kThemeArrowCursor;
		}
	}

	public static synchronized void cursorChanged(VComponentPeer peer)
	{
		byte[] mouse = new byte[4];	// a QuickDraw Point: v, then h
		try {
			CarbonLock.acquire();
			EventFunctions.GetGlobalMouse(mouse);
		} finally {
			CarbonLock.release();
		}
		int v = (short) ((mouse[0] << 8) | (mouse[1] & 0xff));
		int h = (short) ((mouse[2] << 8) | (mouse[3] & 0xff));
		Point origin = peer.getLocationOnScreen();
		if (!new Rectangle(origin.x, origin.y, peer.fBounds.width, peer.fBounds.height).contains(h, v)) return;
		int themeCursor = themeCursorFor(peer.getCursor());
		if (themeCursor != sCurrent) {
			sCurrent = themeCursor;
			try {
				CarbonLock.acquire();
				AppearanceFunctions.SetThemeCursor(themeCursor);
			} finally {
				CarbonLock.release();
			}
		}
	}
}
