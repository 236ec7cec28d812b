/*
 * Callback given the cropped capture and its top-left screen position.
 */
package com.zalrivo.interwrite.screencapture;

public interface ScreenCaptureListener extends java.util.EventListener {

	public void complete(java.awt.image.BufferedImage image, int x, int y);

}
