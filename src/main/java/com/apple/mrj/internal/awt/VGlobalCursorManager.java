/*
 * Serves the shared cursor machinery with platform answers. setCursor hands the cursor to
 * CursorManager for the nearest heavyweight peer, and getCursorPos reads the global mouse under
 * the Carbon lock. The component lookups defer to AWT or to the component CursorManager tracks.
 */
package com.apple.mrj.internal.awt;

import com.apple.mrj.macos.carbon.CarbonLock;
import com.apple.mrj.macos.generated.EventFunctions;
import com.apple.mrj.macos.generated.PointStruct;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.peer.ComponentPeer;
import java.awt.peer.LightweightPeer;

import sun.awt.GlobalCursorManager;
import sun.awt.AWTAccessor;

/**
 * Mac-specific cursor management interface for use by GlobalCursorManager.
 */
public class VGlobalCursorManager extends GlobalCursorManager {

	private static final boolean DEBUG = false;
	/**
	 * Reused buffer for the mouse position; getCursorPos is synchronized so two callers cannot
	 * overwrite it mid-read.
	 */
	PointStruct fWhere = new PointStruct();

	protected void setCursor(Component component, Cursor cursor, boolean modal) {
		ComponentPeer peer = AWTAccessor.getComponentAccessor().getPeer(component);
		// walk up to the nearest heavyweight peer
		if (peer instanceof LightweightPeer) {
			Component c = component.getParent();
			// Climbs the parents until a non-lightweight peer is found or the top is reached.
			while ((c != null) && (peer instanceof LightweightPeer)) {
				peer = AWTAccessor.getComponentAccessor().getPeer(c);
				c = c.getParent();
			}
		}
		CursorManager.setCursorComponent((VComponentPeer)peer, cursor);
	}


	protected synchronized void getCursorPos(Point p) {
        try {
            CarbonLock.acquire();
            EventFunctions.GetGlobalMouse(fWhere);
        } finally {
            // Released in finally so a failing Carbon call cannot leave the lock held.
            CarbonLock.release();
        }

        p.x = fWhere.getH();
        // The vertical value is reduced by the menu bar height before it is returned.
        p.y = fWhere.getV() - VToolkit.kMenuBarHeight;
	}

	protected Component findComponentAt(Container c, int x, int y) {
		return c.findComponentAt(x, y);
	}

	protected Point getLocationOnScreen(Component c) {
		return c.getLocationOnScreen();
	}

	// returns the heavyweight component tracked by the CursorManager
	protected Component findHeavyweightUnderCursor(boolean useCache) {
		return CursorManager.getCurrentComponent();
	}

}
