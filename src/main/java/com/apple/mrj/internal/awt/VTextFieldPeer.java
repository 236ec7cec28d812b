/*
 * Peer for a single-line AWT TextField built on the shared text-component peer. initialize() turns
 * automatic wrapping off, and both initialize() and setFont apply the echo character when one is
 * set. setEchoChar converts that character to native bytes and a script code. Typed line-ending
 * keys become ActionEvents carrying the field text instead of reaching the text engine, and tabs
 * are not passed on. Sizes come from font metrics plus fixed margins.
 */
package com.apple.mrj.internal.awt;

import com.apple.mrj.JManager.JMSessionImpl;
import com.apple.mrj.macos.generated.MacTextEditorFunctions;
import com.apple.mrj.macos.generated.TXNControlDataStruct;
import com.apple.mrj.macos.toolbox.TranslateString;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.peer.TextFieldPeer;
import java.util.Locale;

public class VTextFieldPeer extends VTextComponentPeer
									implements TextFieldPeer {

	// -----------------------------------------------------------------------
	//   constructors etc.
	// -----------------------------------------------------------------------

	protected VTextFieldPeer(Component target) {
		super(target);
		super.fDisableText = true;
	}

	protected synchronized void initialize() {
		super.initialize();

		TextField    tf = (TextField) fComponent;

		if (tf.echoCharIsSet())
			setEchoCharacter( tf.getEchoChar() );

		sync();

		synchronized (VToolkit.LOCK) {
			setPort();
			try {		    
		        int[] tag = new int[]{ 2004316787 };	// 'wwrs': word wrap state
				TXNControlDataStruct control = new TXNControlDataStruct();
				control.setSValue(1);	// no auto wrap
		        MacTextEditorFunctions.TXNSetTXNObjectControls (super.fTXNObject, false, 1, tag, control.getByteArray());
			} finally {
				if (JMSessionImpl.theJManagerOneCompatabilityMode)
					restorePort();
			}
		}
	}

	public void setFont(Font f) {
		super.setFont(f);

		TextField    tf = (TextField) fComponent;

		// After a font change, the echo character is set again the same way as in initialize.
		if (tf.echoCharIsSet())
			setEchoCharacter( tf.getEchoChar() );
	}

	public void setEchoChar(char echoChar) {
		sync();

		synchronized (VToolkit.LOCK) {
			char[] temp = {echoChar};
			byte [] outText = new byte[6];
			short[] script  = new short[1];

			// The char is encoded for the default locale. script[0] receives the script code that
			// is later passed to TXNEchoMode.
			int len = TranslateString.toBytes(temp, outText, 0, Locale.getDefault(), script, true);

			// The first byte is read unsigned, so byte 0x82 gives 130, not a negative value. For a
			// two-byte result 0x82 0xA0, the packing below gives 0x82A0.
			echoChar = (char) (outText[0] & 0xFF);

			// a two-byte result is packed into one char
			if(len != 1)
				echoChar = (char)((char)(echoChar << 8) + (outText[1] & 0xFF));

			setPort();
			try {
				MacTextEditorFunctions.TXNEchoMode(super.fTXNObject, echoChar, script[0], true);
			} finally {
				if (JMSessionImpl.theJManagerOneCompatabilityMode)
					restorePort();
			}
		}
	}

	public Dimension getMinimumSize() {
		FontMetrics fm = getFontMetrics(getFont());
		// The field fits its current text plus a 12 by 9 pixel margin, so an empty field is 12
		// pixels wide. Preferred size is the same.
		return new Dimension(fm.stringWidth(((TextField) fComponent).getText()) + kHorizMargin, fm.getHeight() + kVertiMargin);
	}

	public Dimension getPreferredSize() {
		return getMinimumSize();
	}

	public Dimension getMinimumSize(int cols) {
		FontMetrics fm = getFontMetrics(getFont());
		// Each column gets ten percent over the width of the digit nine: a 7-pixel '9' and 20
		// columns give 154, plus 12 makes 166.
		int width = (fm.charWidth('9') * cols * 110)/100;
		return new Dimension(width + kHorizMargin, fm.getHeight() + kVertiMargin);
	}

	public Dimension getPreferredSize(int cols) {
		return getMinimumSize(cols);
	}

	boolean handleCommandKeys(KeyEvent event, boolean isAccent) {
		// fields with an echo character never pass isAccent on
		if (((TextField) fComponent).echoCharIsSet())
			isAccent = false;

		return super.handleCommandKeys(event, isAccent);
	}

	protected void processKeyForMacChars(KeyEvent event, short[] keyCode, byte[] utf8, int[] nBytes) {
		// Cleared first so that, when the key is handled here or dropped, nBytes reports no Mac
		// bytes.
		nBytes[0] = 0; // no mac chars involved

		char c = event.getKeyChar();

		// Only KEY_TYPED line ends trigger action(). Other event types carrying these chars go to
		// the superclass, and a tab in any event type is dropped.
		if (event.getID() == KeyEvent.KEY_TYPED &&
			( c == '\u2029' ||      // paragraph separator
			  c == '\u2028' ||      // line separator
			  c == '\r' ||          // CR
			  c == '\n' ||          // LF
			  c == '\003'           // ETX
			)) {
			// generate ActionEvent
			action();

		} else if( c != '\t') {
			super.processKeyForMacChars(event, keyCode, utf8, nBytes);
		}
	}

	public void action() {

		// The action command is the field's current text.
		postEventForComponent(new ActionEvent(fComponent,
			ActionEvent.ACTION_PERFORMED, ((TextField) fComponent).getText()));
	}

	/**
	 * Same as setEchoChar(char).
	 */
	public void setEchoCharacter(char i) {
		setEchoChar(i);
	}

	/**
	 * Same as getMinimumSize(int).
	 */
	public Dimension minimumSize(int w) {
		return getMinimumSize(w);
	}

	/**
	 * Same as getPreferredSize(int).
	 */
	public Dimension preferredSize(int w) {
		return getPreferredSize(w);
	}

	// -----------------------------------------------------------------------
	//	 data
	// -----------------------------------------------------------------------

	static final int kHorizMargin	= 12;
	static final int kVertiMargin	= 9;

} // VTextFieldPeer
