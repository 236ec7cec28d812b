/*
 * Creates a native checkbox in a window and reads or writes its control value, which holds the
 * check state. Both accessors take the Carbon lock and release it in finally, even if the call
 * throws.
 */
package com.apple.buckyball.app;

import com.apple.buckyball.util.Rect;
import com.apple.mrj.macos.carbon.CarbonLock;
import com.apple.mrj.macos.generated.ControlFunctions;

public class Checkbox extends Control {

public Checkbox(Window window, Rect where, String title, boolean checked) {
	super(window);

	// 369 is the checkbox control definition proc ID
	int controlRef = newControl(where, title, 0, 0, 1, 369);
	// Must precede setState, which reads the ControlRef that initialize stores.
	initialize(controlRef);
	setState(checked ? kChecked : kUnchecked);
}

public int getState() {
	try {
		CarbonLock.acquire();
		return (int) ControlFunctions.GetControlValue(getControlRef());
	} finally {
		CarbonLock.release();
	}
}

public void setState(int state) {
	try {
		CarbonLock.acquire();
		ControlFunctions.SetControlValue(getControlRef(), (short) state);
	} finally {
		CarbonLock.release();
	}
}

public final static int kUnchecked = 0;
public final static int kChecked = 1;
public final static int kMixed = 2;

}
