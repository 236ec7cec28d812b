package com.apple.buckyball.app;

import com.apple.buckyball.util.Rect;
import com.apple.mrj.macos.carbon.CarbonLock;
import com.apple.mrj.macos.generated.MacWindowConstants;
import com.apple.mrj.macos.generated.MacWindowFunctions;

/**
 * A sheet: a window of the sheet class that is shown attached to its parent window. Its position
 * comes from the parent, so only its size is given.
 */
public class SheetWindow extends Window {
	public SheetWindow(Window parent, int width, int height) {
		super(null, parent, new Rect(0, 0, width, height), MacWindowConstants.kSheetWindowClass, MacWindowConstants.kWindowNoAttributes);
	}

	/** A sheet is tied to its parent when it is shown, not through a window group. */
	protected void addToParent() {
	}

	public void setVisible(boolean visible) {
		try {
			CarbonLock.acquire();
			if (visible) {
				MacWindowFunctions.ShowSheetWindow(getWindowPtr(), getParent().getWindowPtr());
				setupTrackingRectForWindowContent();
			} else
				MacWindowFunctions.HideSheetWindow(getWindowPtr());
		} finally {
			CarbonLock.release();
		}
	}
}
