package com.apple.MacOS;

/**
 * A QuickDraw picture handle.
 */
class PPHandle extends Handle {

	PPHandle(int picHandle) {
		super(picHandle);
	}
}
