/*
 * Backs an AWT TextArea with the superclass's native text object. The constructor turns the
 * TextArea's scroll bar policy into fFrameOptions bits, and initialize() reads those bits back to
 * switch word wrap on or off. insert and replaceRange send UTF-16 text to the native object. Each
 * native call runs under VToolkit.LOCK after setPort(), and the port is restored only when
 * JMSessionImpl.theJManagerOneCompatabilityMode is set. Size queries work from font metrics plus
 * room for the scroll bars, and the old-style methods forward to the current ones.
 */
package com.apple.mrj.internal.awt;

import com.apple.mrj.JManager.JMSessionImpl;
import com.apple.mrj.macos.generated.MacTextEditorFunctions;
import com.apple.mrj.macos.generated.MacTextEditorPrivFunctions;
import com.apple.mrj.macos.generated.TXNControlDataStruct;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.TextArea;
import java.awt.peer.TextAreaPeer;

class VTextAreaPeer extends VTextComponentPeer
									implements TextAreaPeer {

	// -----------------------------------------------------------------------
	//   constructors etc.
	// -----------------------------------------------------------------------

	protected VTextAreaPeer(Component target) {
		super(target);

		// The bits added here are read back by initialize(), where bit 4 decides word wrap.
		// SCROLLBARS_BOTH and SCROLLBARS_HORIZONTAL_ONLY set that bit; the other two policies do
		// not.
		int v = ((TextArea)target).getScrollbarVisibility();

		if (v == TextArea.SCROLLBARS_BOTH)
			super.fFrameOptions |= 0xc;		// horizontal and vertical scroll bars
		else if (v == TextArea.SCROLLBARS_VERTICAL_ONLY)
			super.fFrameOptions |= 0x808;	// vertical scroll bar, wrap at view edge
		else if (v == TextArea.SCROLLBARS_HORIZONTAL_ONLY)
			super.fFrameOptions |= 4;		// horizontal scroll bar
		else
			super.fFrameOptions |= 0x800;	// wrap at view edge
	}

	/**
	 * Both range ends are pos, so text is inserted and nothing is removed. The native length is in
	 * bytes, two per UTF-16 char, so "ab" passes 4.
	 */
	public void insert(String text, int pos) {
		syncNativeText();

		// convert potential LF to Mac line endings
		text = fixLineEnds(text);
		sync();

		synchronized (VToolkit.LOCK) {
			setPort();
			try {
				MacTextEditorFunctions.TXNSetData(super.fTXNObject, kTXNUnicodeTextData, text.toCharArray(), 2*text.length(), pos, pos);
				// The native undo history is emptied after every programmatic edit. fCanUndo is
				// cleared in the finally block, so it is false even if a native call throws.
				MacTextEditorPrivFunctions.TXNEmptyUndoStack(super.fTXNObject);
			} finally {
				super.fCanUndo = false;
				if (JMSessionImpl.theJManagerOneCompatabilityMode)
					restorePort();
			}
		}

		textChanged();
	}

	/**
	 * Follows the same path as insert but replaces chars start to end; with start equal to end it
	 * acts like insert.
	 */
	public void replaceRange(String text, int start, int end) {
		syncNativeText();

		// convert potential LF to Mac line endings
		text = fixLineEnds(text);
		sync();

		synchronized (VToolkit.LOCK) {
			setPort();
			try {
				MacTextEditorFunctions.TXNSetData(super.fTXNObject, kTXNUnicodeTextData, text.toCharArray(), 2*text.length(), start, end);
				MacTextEditorPrivFunctions.TXNEmptyUndoStack(super.fTXNObject);
			} finally {
				super.fCanUndo = false;
				if (JMSessionImpl.theJManagerOneCompatabilityMode)
					restorePort();
			}
		}

		textChanged();
	}

	protected synchronized void initialize() {
		super.initialize();

		sync();

		synchronized (VToolkit.LOCK) {
			setPort();
			try {
				// word wrap is on unless there is a horizontal scroll bar
				if ((super.fFrameOptions & 4) == 0) {
			        // Worked case: SCROLLBARS_BOTH adds 0xc, and 0xc & 4 is 4, so the else branch
			        // stores 1. Vertical-only (0x808) and none (0x800) give 0 and store 0 here.
			        int[] tag = new int[]{ 2004316787 };	// 'wwrs': word wrap state
					TXNControlDataStruct control = new TXNControlDataStruct();
					control.setSValue(0);
		            MacTextEditorFunctions.TXNSetTXNObjectControls (super.fTXNObject, false, 1, tag, control.getByteArray());
				} else {
			        int[] tag = new int[]{ 2004316787 };	// 'wwrs': word wrap state
					TXNControlDataStruct control = new TXNControlDataStruct();
					control.setSValue(1);
		            MacTextEditorFunctions.TXNSetTXNObjectControls (super.fTXNObject, false, 1, tag, control.getByteArray());
				}
			} finally {
				if (JMSessionImpl.theJManagerOneCompatabilityMode)
					restorePort();
			}
		}

	}

	/**
	 * With no size given, 10 rows by 60 columns are used.
	 */
	public Dimension getMinimumSize() {
		return getPreferredSize(10, 60);
	}

	public Dimension getPreferredSize(int rows, int cols) {
		Font f = getFont();

		int v = ((TextArea)fComponent).getScrollbarVisibility();
		boolean vbar = false;
		boolean hbar = false;

		if (v == TextArea.SCROLLBARS_BOTH)
			vbar = hbar = true;
		else if (v == TextArea.SCROLLBARS_VERTICAL_ONLY)
			vbar = true;
		else if (v == TextArea.SCROLLBARS_HORIZONTAL_ONLY)
			hbar = true;

		FontMetrics fm = getFontMetrics(f);
		// Each column gets ten percent over the width of the digit nine: a 7-pixel '9' and 60
		// columns give 7*60*110/100 = 462.
		int width = (fm.charWidth('9') * cols * 110)/100;
		int height = fm.getHeight() * rows;

		// A scroll bar needs at least three scroll-bar widths (48 pixels) along its length and
		// adds 16 across it. With both bars, 5 rows of 8-pixel lines give height max(40, 48) + 16
		// = 64 before the margin.
		if (hbar)
			width = Math.max(width, 3 * kScrollDimension);
		if (vbar) {
			height = Math.max(height, 3 * kScrollDimension);
			width += kScrollDimension;
		}
		if (hbar) {
			height += kScrollDimension;
		}

		// A fixed 6 pixels is added on each axis after the scroll bar room.
		width += 6;
		height += 6;

		return new Dimension(width, height);
	}

	/**
	 * For a given row and column count, minimum and preferred size are the same.
	 */
	public Dimension getMinimumSize(int rows, int cols) {
		return getPreferredSize(rows, cols);
	}

	public void insertText(String txt, int pos) {
		insert(txt, pos);
	}
	
	public void replaceText(String txt, int start, int end) {
		replaceRange(txt, start, end);
	}

	/**
	 * Same as getPreferredSize(rows, cols).
	 */
	public Dimension preferredSize(int rows, int cols) {
		return getPreferredSize(rows, cols);
	}

	/**
	 * Same as getMinimumSize(rows, cols).
	 */
	public Dimension minimumSize(int rows, int cols) {
		return getMinimumSize(rows, cols);
	}

	// -----------------------------------------------------------------------
	//	 data
	// -----------------------------------------------------------------------
	private static final int kScrollDimension = 16;

} // VTextAreaPeer
