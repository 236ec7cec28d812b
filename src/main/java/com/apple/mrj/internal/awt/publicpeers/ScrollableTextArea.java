package com.apple.mrj.internal.awt.publicpeers;

import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.FocusEvent;
import javax.swing.JTextArea;

/**
 * The Swing text area doing the work of an AWT TextArea, inside an LWScrollPane. Its focus is
 * the TextArea's, and it cuts, copies and pastes through the toolkit's clipboard.
 */
class ScrollableTextArea extends JTextArea implements Orphan {
	final Component fOrphanage;
	final VClipboard fClipboard;

	ScrollableTextArea(Component orphanage, String text, int rows, int columns, VClipboard clipboard)
	{
		super(text, rows, columns);
		fOrphanage = orphanage;
		fClipboard = clipboard;
	}

	public void processOrphanageFocusEvent(FocusEvent event) { processFocusEvent(event); }

	public boolean hasFocus() { return fOrphanage.hasFocus(); }

	public void requestFocus() { fOrphanage.requestFocus(); }

	public void copy()
	{
		String selection = getSelectedText();
		if (selection != null && fClipboard != null) fClipboard.setContents(new StringSelection(selection), null);
	}

	public void cut()
	{
		if (isEditable() && isEnabled() && fClipboard != null) {
			copy();
			replaceSelection("");
		} else {
			getToolkit().beep();
		}
	}

	/** Beeps when the clipboard holds no text. */
	public void paste()
	{
		if (isEditable() && isEnabled() && fClipboard != null) {
			Transferable content = fClipboard.getContents(this);
			try {
				replaceSelection((String) content.getTransferData(DataFlavor.stringFlavor));
			} catch (Exception e) {
				getToolkit().beep();
			}
		}
	}
}
