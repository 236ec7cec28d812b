/*
 * A Swing password field that stands in for an AWT TextField, called the orphanage, and serves its
 * peer. Drawing uses the peer's Graphics, and focus queries and requests go to the orphanage. An
 * action from the field, such as pressing Enter, is re-sent to the orphanage as an
 * ACTION_PERFORMED event that carries the orphanage's text. Cut, copy and paste go through the
 * VClipboard passed in. They are gated by fSupportCutCopy and by the editable and enabled state,
 * and they hand every clipboard write a shared owner that does nothing.
 */
package com.apple.mrj.internal.awt.publicpeers;

import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;

final class JTextFieldOrphan extends javax.swing.JPasswordField implements Orphan,  java.awt.event.ActionListener
{
	/**
	 * Peer that supplies the Graphics used for drawing; when it is null, getGraphics returns null.
	 */
	LWTextFieldPeer fPeer;
	/**
	 * The AWT component this field acts for. actionPerformed casts it to TextField, so it must be
	 * one whenever an action fires.
	 */
	java.awt.Component fOrphanage;
	/**
	 * Owner whose lostOwnership does nothing; a single shared instance is passed with every
	 * setContents call.
	 */
	static class ClipboardObserver implements java.awt.datatransfer.ClipboardOwner
	{
		public void lostOwnership(java.awt.datatransfer.Clipboard localClipboard,
                                      java.awt.datatransfer.Transferable
                                       contents)
        {}
    }

    /**
     * When false, cut and copy only beep and touch neither the clipboard nor the document.
     */
    boolean fSupportCutCopy = true;

    private static java.awt.datatransfer.ClipboardOwner defaultClipboardOwner = new ClipboardObserver();
	/**
	 * When null, cut beeps, while copy and paste do nothing at all.
	 */
	private VClipboard fClipboard;

	public JTextFieldOrphan(String text, java.awt.Component orphanage, LWTextFieldPeer peer, VClipboard clipboard)
	{
		super(text);
		fOrphanage = orphanage;
		fClipboard = clipboard;
		fPeer = peer;
		// The field listens to its own actions so that actionPerformed can forward each one to the
		// orphanage.
		addActionListener(this);
	}

	public java.awt.Graphics getGraphics()
	{
		if (fPeer != null)
		{
			return fPeer.getGraphics();
		}
		return null;
	}

   /**
     * Cuts the selected region and places its contents into the clipboard.
     * If there is no selection, it does nothing.
     *
     */
    public void cut()
    {
    	if (!fSupportCutCopy)
    	{
    		getToolkit().beep();
    		return;
    	}

        if (isEditable() && isEnabled() && (fClipboard != null))
        {
            try
            {
			    javax.swing.text.Caret  caret = getCaret();
			    // Dot and mark are ordered so the range is right whichever way the selection was
			    // made; for example, dot 7 and mark 2 read 5 characters from offset 2.
			    int             p0 = java.lang.Math.min(caret.getDot(), caret.getMark());
			    int             p1 = java.lang.Math.max(caret.getDot(), caret.getMark());

                if (p0 != p1)
                {
                    javax.swing.text.Document    doc = getDocument();
                    String          fString = doc.getText(p0, p1 - p0);

				    java.awt.datatransfer.StringSelection fSelection = new java.awt.datatransfer.StringSelection(fString);
                    fClipboard.setContents(fSelection, defaultClipboardOwner);

                    // The text is removed only after it is on the clipboard; a
                    // BadLocationException from getText skips both steps silently.
                    doc.remove(p0, p1 - p0);
                }
            }
            catch (javax.swing.text.BadLocationException e) {}
        }
        else
        {
            getToolkit().beep();
        }
    }


    /**
        * Copies the selected region and places its contents into the
        * clipboard.  If there is no selection, it does nothing.
        *
        */
    public void copy()
    {
    	if (!fSupportCutCopy)
    	{
    		getToolkit().beep();
    		return;
    	}

		if (fClipboard != null)
        {
            try
            {
                javax.swing.text.Caret  caret = getCaret();
			    int p0 = java.lang.Math.min(caret.getDot(), caret.getMark());
			    int p1 = java.lang.Math.max(caret.getDot(), caret.getMark());

                if (p0 != p1)
                {
                    javax.swing.text.Document    doc = getDocument();
                    String          srcData = doc.getText(p0, p1 - p0);

				    java.awt.datatransfer.StringSelection contents = new java.awt.datatransfer.StringSelection(srcData);
                    fClipboard.setContents(contents, defaultClipboardOwner);
                }
            }
            catch (javax.swing.text.BadLocationException e) {
            }
        }
	}

    /**
    * Places the contents of the clipboard into this
    * component, replacing the current selection, if any.
    * Beeps if the clipboard is empty or its contents can't be read as text.
    *
  	*/
    public void paste()
    {
        if (isEditable() && isEnabled() && (fClipboard != null))
        {
			java.awt.datatransfer.Transferable    content = fClipboard.getContents(this);

            if (content != null)
            {
                try
                {
                    // The cast assumes stringFlavor yields a String; any failure, including an
                    // unsupported flavor, is caught and answered with a beep.
                    replaceSelection((String)content.getTransferData(java.awt.datatransfer.DataFlavor.stringFlavor));
                }
                catch (Exception e)
                {
                    getToolkit().beep();
                }
            }
            else
            {
                 getToolkit().beep();
            }
        }
    }

    public java.awt.Component getOrphanage()
    {
    	return fOrphanage;
    }

    public void processOrphanageFocusEvent(FocusEvent theFocusEvent)
    {
    	// Lets the orphanage feed its focus events into this field's own focus handling.
    	processFocusEvent(theFocusEvent);
    }

    /**
     * Focus is reported from the orphanage, not from this field, and is false when no orphanage is
     * set.
     */
    public boolean hasFocus()
    {
    	if (fOrphanage != null)
    	{
    		return fOrphanage.hasFocus();
    	}
    	return false;
    }
    
    public void requestFocus()
    {
    	if (fOrphanage != null)
    	{
    		fOrphanage.requestFocus();
    	}
	}

    public void actionPerformed(ActionEvent event)
    {
		// The orphanage becomes the event source and its current text the command, so listeners on
		// the TextField receive the action.
		fOrphanage.dispatchEvent(new ActionEvent(fOrphanage, ActionEvent.ACTION_PERFORMED, ((TextField)fOrphanage).getText()));
    }
}
