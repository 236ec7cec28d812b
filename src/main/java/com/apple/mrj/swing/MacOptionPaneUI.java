/*
 * Option-pane UI that replaces the button row layout and the message area. The message area is a
 * horizontal box with an optional top-aligned icon and a 23-pixel gap, followed by a GridBag body
 * filled by addMessageComponents. Buttons are given equal sizes and right-aligned 13 pixels apart.
 */
package com.apple.mrj.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicOptionPaneUI;

public class MacOptionPaneUI extends BasicOptionPaneUI {

	public static ComponentUI createUI(final JComponent c) {
		return new MacOptionPaneUI();
	}

	protected Container createButtonArea() {
	    Container buttonArea = super.createButtonArea();
		buttonArea.setLayout(new MacButtonAreaLayout(true, 13));
		return buttonArea;
	}

	protected Container createMessageArea() {
		JPanel top = new JPanel();
		top.setBorder(UIManager.getBorder("OptionPane.messageAreaBorder"));
		top.setLayout(new BoxLayout(top, BoxLayout.X_AXIS));
		// The anonymous body panel answers getMaxCharactersPerLineCount by asking the enclosing
		// UI.
		Container body = new JPanel() {
			public int getMaxCharactersPerLineCount() {
				return MacOptionPaneUI.this.getMaxCharactersPerLineCount();
			}
		};
		//
		// Fill the body.
		//

		//
		// 1. Create JLabel for icon, if there is one, and insert on left of body
		//
		Icon sideIcon = getIcon();
		if (sideIcon != null) {
			JLabel iconLabel = new JLabel(sideIcon);
			iconLabel.setVerticalAlignment(SwingConstants.TOP);
			JPanel panel = new JPanel();
			panel.add(iconLabel);
			top.add(panel);
			// Add some empty space between the icon and the body
			top.add(Box.createHorizontalStrut(23));
		}

		//
		// 2. Create message and input components, and put them in body.
		//
		body.setLayout(new GridBagLayout());
		// The constraints place each message part in column 0 spanning the row, anchored west with
		// 3 pixels below it; the final false is passed through to addMessageComponents.
		GridBagConstraints cons = new GridBagConstraints();
		cons.gridy = 0;
		cons.gridx = 0;
		cons.gridwidth = GridBagConstraints.REMAINDER;
		cons.gridheight = 1;
		cons.anchor = GridBagConstraints.WEST;
		cons.insets = new Insets(0, 0, 3, 0);
		addMessageComponents(body, cons, getMessage(), getMaxCharactersPerLineCount(), false);
		top.add(body);
		return top;
	}

	public static class MacButtonAreaLayout extends BasicOptionPaneUI.ButtonAreaLayout {

		public MacButtonAreaLayout(boolean sameWidth, int padding) {
			// true is always passed upward, whatever sameWidth holds.
			super(true, padding);
		}

		/**
		 * Every button gets the widest preferred width and the tallest preferred height, placed at
		 * the top inset; an empty container is left untouched.
		 */
		public void layoutContainer(Container container) {
			Component[] children = container.getComponents();
			if (children == null || children.length <= 0) {
				return;
			}
			int numChildren = children.length;
			int width = 0, height = 0;
			Insets insets = container.getInsets();
			int yLocation = insets.top;
			for (int i = 0; i < numChildren; i ++) {
				Dimension pref = children[i].getPreferredSize();
				width = Math.max(width, pref.width);
				height = Math.max(height, pref.height);
			}
			// Right-align equally sized buttons, placing the last child leftmost
			int xLocation = container.getSize().width - (width * numChildren + (numChildren - 1) * padding);
			int xDelta = width + padding;
			for (int counter = numChildren - 1; counter >= 0; counter --) {
				children[counter].setBounds(xLocation, yLocation, width, height);
				xLocation += xDelta;
			}
		}

	}

}
