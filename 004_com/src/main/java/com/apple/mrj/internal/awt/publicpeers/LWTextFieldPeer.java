package com.apple.mrj.internal.awt.publicpeers;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.TextField;
import java.awt.peer.TextFieldPeer;
import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

/**
 * Lightweight peer of a TextField: a JTextFieldOrphan does the editing.
 */
public final class LWTextFieldPeer extends LWTextComponentPeer implements TextFieldPeer, ToolkitPeer {
	JTextFieldOrphan fField;

	public LWTextFieldPeer(TextField target, VClipboard clipboard)
	{
		super(target, clipboard);
		installDnDCaret();
	}

	protected void initialize(Component target, VClipboard clipboard)
	{
		TextField field = (TextField) target;
		fField = new JTextFieldOrphan(field.getText(), target, this, clipboard);
		fField.setEchoChar(field.getEchoChar());
	}

	public JTextComponent getSwingTextComponent() { return fField; }

	public JComponent getOrphanContainer() { return fField; }

	/** 0 shows the text itself. */
	public void setEchoChar(char c) { fField.setEchoChar(c); }

	public Dimension getPreferredSize(int columns)
	{
		FontMetrics metrics = getFontMetrics(getFont());
		return new Dimension(metrics.charWidth('0') * columns + kHorizontalMargin, metrics.getHeight() + kVerticalMargin);
	}

	public Dimension getMinimumSize(int columns) { return getPreferredSize(columns); }
}
