package com.zalrivo.screenrecorder;

import java.io.IOException;

/**
 * This interface will be used by the screen recorder to notify any sub
 * components of its state. 
 *
 */
public interface ScreenRecorderListener {
	/**
	 * This method will be called once the frame is recorded.
	 * @param header
	 */
	public void frameRecorded(boolean header)throws IOException;
	/**
	 * This method will be called when the recording of the area is stopped.
	 */
	public void recordingStopped();
}
