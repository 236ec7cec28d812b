/*
 * Lets track-style controls expose their range model, orientation, component, enablement and
 * highlight byte.
 */
package com.apple.mrj.swing;

import javax.swing.BoundedRangeModel;
import javax.swing.JComponent;

public interface TrackClient {
	public BoundedRangeModel getModel();	
	public boolean isEnabled();
	public int getOrientation();
	public JComponent getComponent();
	public byte getTrackHighlight();
}
