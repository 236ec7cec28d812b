/*
 * Mac text-editor peer for an AWT TextArea. The constructor turns the area's scrollbar policy into
 * frame option bits, and initialize then picks the wrapping mode from those bits while holding the
 * Carbon lock. getPreferredSize sizes the box from font metrics plus scrollbars and a border.
 * Every edit path ends in replaceRange, which writes Unicode text into the native object only
 * while the view can be marked in use.
 */
package com.apple.mrj.internal.awt;

import com.apple.mrj.macos.carbon.CarbonLock;
import com.apple.mrj.macos.generated.MacTextEditorConstants;
import com.apple.mrj.macos.generated.MacTextEditorFunctions;
import com.apple.mrj.macos.generated.TXNControlDataStruct;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.TextArea;
import java.awt.peer.TextAreaPeer;

class VTextAreaPeer extends VTextComponentPeer implements TextAreaPeer
{
	private static final int kScrollDimension	= 16;

/*****************************************************************************
 *	ˆ Initialization & teardown
 *****************************************************************************/

	protected VTextAreaPeer(Component component)
	{
		super(component);
		// Every policy ORs in some bits. The bit 4 that initialize tests is set only for
		// SCROLLBARS_BOTH (0xc contains 4) and for HORIZONTAL_ONLY.
		int visibility = ((TextArea)component).getScrollbarVisibility();
		// Frame option bits for the scrollbar policy
		if (visibility == TextArea.SCROLLBARS_BOTH)
			fFrameOptions |= 0xc;
		else if (visibility == TextArea.SCROLLBARS_HORIZONTAL_ONLY)
			fFrameOptions |= 4;
		else if (visibility == TextArea.SCROLLBARS_VERTICAL_ONLY)
			fFrameOptions |= 0x808;
		else
			fFrameOptions |= 0x800;
	}

/*****************************************************************************
 *	ˆ Initialization & teardown
 *****************************************************************************/

	protected synchronized void initialize()
	{
		super.initialize();
			sync();
			try
			{
				CarbonLock.acquire();
				setPort();
				// Without bit 4 (vertical-only or no scrollbars) lines auto-wrap. With it,
				// wrapping is turned off so text can scroll sideways.
				if ((fFrameOptions & 4) == 0)
				{
					// word-wrap state tag, auto wrap
					int[] controlTags	= new int[] { 2004316787 };
					TXNControlDataStruct controlData = new TXNControlDataStruct();
					controlData.setSValue(0);
					MacTextEditorFunctions.TXNSetTXNObjectControls(fTXNObject, false, 1, controlTags, controlData.getArray());
				}
				else
				{
					// word-wrap state tag, no auto wrap
					int[] controlTags	= new int[] { 2004316787 };
					TXNControlDataStruct controlData = new TXNControlDataStruct();
					controlData.setSValue(1);
					MacTextEditorFunctions.TXNSetTXNObjectControls(fTXNObject, false, 1, controlTags, controlData.getArray());
				}
			}
			finally
			{
				CarbonLock.release();
			}
	}

/*****************************************************************************
 *	ˆ Geometry
 *****************************************************************************/

	public Dimension getMinimumSize() 
	{
		// Fixed at 10 rows by 60 columns.
		return getPreferredSize(10, 60);
	}

	/***************************************************************************
	*	ˆ A dimension big enough for <rows> rows, each <columns> columns wide.
	***************************************************************************/

	public Dimension getPreferredSize(int rows, int columns)
	{
		Font font = getFont();
		int visibility = ((TextArea)fComponent).getScrollbarVisibility();
		boolean useVertical	= false;
		boolean useHorizontal	= false;
		if (visibility == TextArea.SCROLLBARS_BOTH)
			useHorizontal = useVertical = true;
		else if (visibility == TextArea.SCROLLBARS_HORIZONTAL_ONLY)
			useHorizontal = true;
		else if (visibility == TextArea.SCROLLBARS_VERTICAL_ONLY)
			useVertical = true;
		FontMetrics fontMetrics = getFontMetrics(font);
		// Width is the width of the digit '9' times the columns, plus 10%, with the
		// multiplications done before the division. For example, a width of 7 with 60 columns
		// gives 7*60*110/100 = 462.
		int width	= fontMetrics.charWidth('9') * columns * 110 / 100;
		int height	= fontMetrics.getHeight() * rows;
		
		// A side that has a scrollbar is at least 48 pixels, and the other side then grows by the
		// 16-pixel bar. For example, SCROLLBARS_BOTH starting from 462 x 150 gives 478 x 166, and
		// 484 x 172 after the 6-pixel border.
		if (useHorizontal)
			width = Math.max(width, 48);
		if (useVertical)
			height = Math.max(height, 48);
		
		if (useVertical)
			width += kScrollDimension;
		if (useHorizontal)
			height += kScrollDimension;
		{
			width	+= 6;
			height	+= 6;
		}
		return new Dimension(width, height);
	}

	public Dimension getMinimumSize(int rows, int columns)
	{
		// For explicit rows and columns, the minimum is the same as the preferred size.
		return getPreferredSize(rows, columns);
	}
	
	/***************************************************************************
	*	ˆ TextAreaPeer overrides
	***************************************************************************/

	public void insertText(String txt, int pos)
	{
		insert(txt, pos);
	}

	public void replaceText(String txt, int startPos, int endPos)
	{
		replaceRange(txt, startPos, endPos);
	}

	public Dimension preferredSize(int x, int y)
	{
		return getPreferredSize(x, y);
	}

	public Dimension minimumSize(int x, int y)
	{
		return getMinimumSize(x, y);
	}

	public void insert(String text, int pos)
	{
		// An insertion is a replacement of the empty range at pos.
		replaceRange(text, pos, pos);
	}

	public void replaceRange(String text, int start, int end)
	{
		{
			syncNativeText();
			text = fixLineEnds(text);
			sync();
			{
				// If the view cannot be marked, the native write is skipped but textChanged still
				// runs.
				if (markInUse())
				{
					try {
						try
						{
							CarbonLock.acquire();
							setPort();
							// The length argument counts bytes, two per UTF-16 char.
							MacTextEditorFunctions.TXNSetData(fTXNObject, MacTextEditorConstants.kTXNUnicodeTextData, text.toCharArray(), text.length()*2, start, end);
							emptyUndoStack();
						}
						finally
						{
							CarbonLock.release();
						}
					}
					finally {
						// This runs in the outer finally, so it follows every successful markInUse
						// even when the native write or the lock release throws. Undo is then
						// marked unavailable.
						drawnIn();
						fCanUndo = false;
					}
				}
				textChanged();
			}
		}
	}

}
