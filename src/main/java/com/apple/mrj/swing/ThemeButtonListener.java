/*
 * Plays theme sounds for button mouse actions on top of the standard Swing button listener, by
 * comparing the model's armed state before and after the base handling. Sounds go through the
 * ThemeButton returned by the button's UI, which must implement ThemeButtonClient.
 */
package com.apple.mrj.swing;

import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.plaf.basic.BasicButtonListener;

public class ThemeButtonListener extends BasicButtonListener implements ThemeConstants {
	public ThemeButtonListener(AbstractButton b) { super(b); }

	public void mousePressed(MouseEvent evt) {
		super.mousePressed(evt);
		if (((AbstractButton)evt.getSource()).getModel().isArmed()) {
			playSound(evt, kPress);
		}
	}

	public void mouseReleased(MouseEvent evt) {
		// Armed is read before super runs, since the base release handling can clear it and the
		// release sound would then never play.
		boolean armed = ((AbstractButton)evt.getSource()).getModel().isArmed();
		super.mouseReleased(evt);
		if (armed) {
			playSound(evt, kRelease);
		}
	}

	public void mouseDragged(MouseEvent evt) {
		ButtonModel model = ((AbstractButton)evt.getSource()).getModel();
		boolean armed = model.isArmed();
		super.mouseDragged(evt);
		// A change in armed state during a drag means the pointer crossed the button edge:
		// becoming armed plays kEnter and losing it plays kExit.
		boolean newArmed = model.isArmed();
		if (armed!= newArmed) {
			playSound(evt, newArmed ? kEnter : kExit);
		}
	}

	/**
	 * Throws ClassCastException if the source's UI is not a ThemeButtonClient.
	 */
	void playSound(MouseEvent evt, int action) {
		ThemeButton theme = ((ThemeButton.ThemeButtonClient)((AbstractButton)evt.getSource()).getUI()).getTheme();
		theme.playSoundForAction(action);
	}

	/**
	 *	Repaints the button when it gains focus.
	 */
	public void focusGained(FocusEvent e) {
		((AbstractButton)e.getSource()).repaint();
	}
};
