package com.apple.buckyball.app;

import com.apple.buckyball.util.TB;
import com.apple.mrj.macos.carbon.CarbonLock;
import com.apple.mrj.macos.generated.ControlFunctions;

/**
 * The root of a window's control hierarchy. It wraps the window's existing root control, or
 * creates one when the window has none yet.
 */
class RootControl extends Control {
	RootControl(Window window) {
		super(window);
		try {
			CarbonLock.acquire();
			int[] ref = new int[1];
			// errNoRootControl when the window has none yet
			if (ControlFunctions.GetRootControl(window.getWindowPtr(), ref) != 0)
				TB.check(ControlFunctions.CreateRootControl(window.getWindowPtr(), ref));
			initialize(ref[0]);
		} finally {
			CarbonLock.release();
		}
	}
}
