/*
 * A modal AWT dialog that shows one message line above a cancel and an ok button and records which
 * button closed it. The constructor places every component at fixed pixel positions with no layout
 * manager. Once the native window exists, addNotify enlarges the window and shifts each component
 * by the window insets, and setVisible centres the dialog over its parent. A button click stores
 * that button's label in result and disposes the dialog, while closing the window disposes it with
 * result left null.
 */
package com.apple.mrj.tools;

import java.awt.Button;
import java.awt.Canvas;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.UIManager;

public class YesNoDialog extends Dialog {

	public YesNoDialog(Frame frame, String aOkStr, String aCancelStr, String aMessageStr) {

		super(frame, true);

		okStr = aOkStr;
		cancelStr = aCancelStr;
		messageStr = aMessageStr;

		setLayout(null);
		setSize(430 , 106);
		setBackground(UIManager.getColor("window"));

		messageLabel = new Label(messageStr);
		messageLabel.setBounds(20, 20, 400, AppletLauncher.standardButtonHeight);
		add(messageLabel);

		cancelButton = new Button(cancelStr);
		cancelButton.setBounds(194, 66, 100, AppletLauncher.standardButtonHeight);
		add(cancelButton);
				
		okButton = new Button(okStr);
		okButton.setBounds(314, 66, 100, AppletLauncher.standardButtonHeight);
		add(okButton);
		setResizable(false);

		// Added last, so it lies beneath the earlier components, filling the whole client area
		// with the window colour.
		Canvas aCanvas = new Canvas();
		aCanvas.setSize(getSize());
		aCanvas.setBackground(UIManager.getColor("window"));
		add(aCanvas);

		addWindowListener(new SymWindow());
		SymAction lSymAction = new SymAction();
		okButton.addActionListener(lSymAction);
		cancelButton.addActionListener(lSymAction);
	}

	/**
	 * Creates the peer and shifts the components by the window insets once.
	 */
	public void addNotify() {

		super.addNotify();

		// Guards against growing the window and shifting the components a second time if the peer
		// is created again after dispose.
		if (fComponentsAdjusted) {
			return;
		}

		// Adjust components according to the insets
		setSize(getInsets().left + getInsets().right + getSize().width, getInsets().top + getInsets().bottom + getSize().height);
		Component components[] = getComponents();
		for (int i = 0; i < components.length; i++) {
			Point p = components[i].getLocation();
			p.translate(getInsets().left, getInsets().top);
			components[i].setLocation(p);
		}

		fComponentsAdjusted = true;
	}

	public void setVisible(boolean aBool) {
		if (aBool) {
			Rectangle lBounds = getParent().getBounds();
			Rectangle tBounds = getBounds();

			// Centres over the parent, then drops the dialog 60 pixels lower; e.g. parent x=0,
			// width 1030 and dialog width 430 give x=300.
			setLocation(lBounds.x + (lBounds.width - tBounds.width) / 2,
					lBounds.y + (lBounds.height - tBounds.height) / 2 + 60);
		}
		super.setVisible(aBool);
	}


		/**
		 * Set by the first addNotify.
		 */
		boolean	fComponentsAdjusted = false;
	String	result;
	String	okStr;
	String	cancelStr;
	String	messageStr;
	Label	messageLabel;
	Button	okButton;
	Button	cancelButton;

	class SymWindow extends WindowAdapter {
		public void windowClosing(java.awt.event.WindowEvent event) {
			Object object = event.getSource();
			if (object == YesNoDialog.this) PreferencesDialog_WindowClosing(event);
		}
	}

	void PreferencesDialog_WindowClosing(java.awt.event.WindowEvent event) {
		this.dispose();
	}
	class SymAction implements java.awt.event.ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent event) {
			Object object = event.getSource();
			if (object == okButton)
				okButton_Clicked(event);
			else if (object == cancelButton)
				cancelButton_Clicked(event);
		}
	}

	void okButton_Clicked(java.awt.event.ActionEvent event) {
		// Stores the button label rather than a flag, so callers compare the result against the
		// strings they passed in.
		result = okStr;
		this.dispose();
	}
	void cancelButton_Clicked(java.awt.event.ActionEvent event) {
		result = cancelStr;
		this.dispose();
	}

	String getResult() {
		return result;
	}
}
