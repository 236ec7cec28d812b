/*
 * Lays out and paints Swing menu items for a client UI delegate, and computes their preferred size
 * from the same layout. Both paintMenuItem and getPreferredMenuItemSize build the accelerator
 * string, reset the shared static rectangles and run layoutMenuItem, which fills those rectangles.
 * Painting then reads them to draw the check icon, item icon, text, accelerator and arrow. Because
 * the rectangles are static and reached through the single sPainter, each layout must be used
 * before another layout starts, so calls must not overlap. Background drawing is handed to the
 * MacMenuPainterClient that is passed in.
 */
package com.apple.mrj.swing;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.text.View;

class MacMenuPainter {

	/**
	 * Single shared instance used by the menu UI delegates; it has no instance fields, and all
	 * layout state lives in the static rectangles below.
	 */
	static MacMenuPainter sPainter = new MacMenuPainter();

	/* Shared layout rectangles, reset before each layout */
	static Rectangle zeroRect = new Rectangle(0, 0, 0, 0);
	static Rectangle iconRect = new Rectangle();
	static Rectangle textRect = new Rectangle();
	static Rectangle acceleratorRect = new Rectangle();
	static Rectangle checkIconRect = new Rectangle();
	static Rectangle arrowIconRect = new Rectangle();
	/**
	 * Starts at Short.MAX_VALUE in both dimensions, so a size-only layout is not limited by any
	 * item bounds; paintMenuItem narrows it to the item before laying out.
	 */
	static Rectangle viewRect = new Rectangle(Short.MAX_VALUE, Short.MAX_VALUE);
	static Rectangle preferredRect = new Rectangle();

	/**
	 * Needed before every layout because layoutMenuItem adds to the x of the accelerator, arrow,
	 * check, icon and text rectangles instead of assigning it, so values left from the previous
	 * item would accumulate.
	 */
	private void resetRects() {
		iconRect.setBounds(zeroRect);
		textRect.setBounds(zeroRect);
		acceleratorRect.setBounds(zeroRect);
		checkIconRect.setBounds(zeroRect);
		arrowIconRect.setBounds(zeroRect);
		viewRect.setBounds(0, 0, Short.MAX_VALUE, Short.MAX_VALUE);
		preferredRect.setBounds(zeroRect);
	}
	
	protected void paintMenuItem(final MacMenuPainterClient client, final Graphics g, final JComponent c, final Icon checkIcon,
						         final Icon arrowIcon, final Color background, final Color foreground, final Color disabledColor,
						         final Color selectionForeground, final int defaultTextIconGap, final Font acceleratorFont) {
		JMenuItem b = (JMenuItem) c;
		ButtonModel model = b.getModel();
		int menuWidth = b.getWidth();
		int menuHeight = b.getHeight();
		Insets i = c.getInsets();
		resetRects();
		// viewRect becomes the item bounds minus insets: a 100x20 item with insets of 2 on every
		// side gives x=2, y=2, width=100-(2+2)=96, height=20-(2+2)=16.
		viewRect.setBounds(0, 0, menuWidth, menuHeight);
		viewRect.x += i.left;
		viewRect.y += i.top;
		viewRect.width -= (i.right + viewRect.x);
		viewRect.height -= (i.bottom + viewRect.y);
		// The caller's font and color are saved here and restored at the end, since every drawing
		// step below changes them.
		Font holdf = g.getFont();
		Color holdc = g.getColor();
		Font f = c.getFont();
		g.setFont(f);
		FontMetrics fm = g.getFontMetrics(f);
		FontMetrics accFontMetrics = g.getFontMetrics(acceleratorFont);
		// Fill background
		if (c.isOpaque()) {
			client.paintBackground(g, c, menuWidth, menuHeight);
		}
		// With an accelerator, the modifier symbols come before the key name left to right and
		// after it right to left. Without one the string stays empty, which later removes the
		// accelerator from layout and drawing.
		KeyStroke accelerator = b.getAccelerator();
		String acceleratorText = "";
		boolean leftToRight = MacLookAndFeel.isLeftToRight(c);
		if (accelerator != null) {
			int modifiers = accelerator.getModifiers();
			if (modifiers > 0) {
				acceleratorText = MacLookAndFeel.getKeyModifiersText(modifiers, leftToRight);
			}
			if (leftToRight) {
				acceleratorText += KeyEvent.getKeyText(accelerator.getKeyCode());
			} else { 
				acceleratorText = KeyEvent.getKeyText(accelerator.getKeyCode()) + acceleratorText;
			}
		}
		// layout the text and icon
		String text = layoutMenuItem(
			b, fm, b.getText(), accFontMetrics, acceleratorText, b.getIcon(),
			checkIcon, arrowIcon, b.getVerticalAlignment(), b.getHorizontalAlignment(),
			b.getVerticalTextPosition(), b.getHorizontalTextPosition(),
			viewRect, iconRect, textRect, acceleratorRect, checkIconRect,
			arrowIconRect, b.getText() == null ? 0 : defaultTextIconGap, defaultTextIconGap
		);
		// paintCheck leaves its own color set, so the saved color is put back before the icon and
		// text are drawn.
		if (checkIcon != null) {
			paintCheck(g, c, foreground, checkIcon);
			g.setColor(holdc);
		}
		// Paint the Icon
		if (b.getIcon() != null) {
			paintIcon(g, c, iconRect);
		}
		if ((text != null) && !text.equals("")) {
			// Text that BasicHTML has turned into a View is rendered by that view into textRect;
			// otherwise plain drawing with a mnemonic underline and accelerator is used.
			View v = (View) c.getClientProperty(BasicHTML.propertyKey);
			if (v != null) {
				v.paint(g, textRect);
			} else {
				paintText(client, g, c, textRect, text, acceleratorText, acceleratorRect, disabledColor, selectionForeground);
			}
		}
		if (arrowIcon != null) {
			// The arrow takes the foreground color only when the item is armed or is an open menu;
			// otherwise it keeps the color that is current at that point. Top-level menus get no
			// arrow at all.
			if (model.isArmed() || (c instanceof JMenu && model.isSelected())) {
				g.setColor(foreground);
			}
			if (useCheckAndArrow(b)) {
				arrowIcon.paintIcon(c, g, arrowIconRect.x, arrowIconRect.y);
			}
		}
		g.setColor(holdc);
		g.setFont(holdf);
	}

	/**
	 * Width is the union of the laid-out icon and text, plus the accelerator width and 7 gaps when
	 * there is one, plus check and arrow widths and 2 gaps unless this is a top-level menu, plus 2
	 * gaps and the insets. Example: union 60x16, gap 4, accelerator 20, check 10, arrow 8, no
	 * insets gives 60+20+28+10+8+8+8=142. That is even, so it becomes 143. Height 16 becomes 17
	 * and is then raised to 22.
	 */
	protected Dimension getPreferredMenuItemSize(final JComponent c, final Icon checkIcon, final Icon arrowIcon,
									             final int defaultTextIconGap, final Font accelFont) {
		JMenuItem b = (JMenuItem) c;
		Icon icon = b.getIcon();
		String text = b.getText();
		KeyStroke accelerator = b.getAccelerator();

		String acceleratorText = "";
		if (accelerator != null) { 
			boolean leftToRight = MacLookAndFeel.isLeftToRight(c);
			int modifiers = accelerator.getModifiers();
			if (modifiers > 0) {
				acceleratorText = MacLookAndFeel.getKeyModifiersText(modifiers, leftToRight);
			}
			if (leftToRight) {
				acceleratorText += KeyEvent.getKeyText(accelerator.getKeyCode());
			} else { 
				acceleratorText = KeyEvent.getKeyText(accelerator.getKeyCode()) + acceleratorText;
			}
		}
		Font ht = b.getFont();
		FontMetrics fm = b.getToolkit().getFontMetrics(ht);
		FontMetrics fmAccel = b.getToolkit().getFontMetrics(accelFont);
		resetRects();
		layoutMenuItem(
			b, fm, text, fmAccel, acceleratorText, icon, checkIcon, arrowIcon,
			b.getVerticalAlignment(), b.getHorizontalAlignment(),
			b.getVerticalTextPosition(), b.getHorizontalTextPosition(),
			viewRect, iconRect, textRect, acceleratorRect, checkIconRect,
			arrowIconRect, text == null ? 0 : defaultTextIconGap, defaultTextIconGap
		);
		// find the union of the icon and text rects
		preferredRect.setBounds(textRect);
		// computeUnion grows preferredRect in place and returns it, so the shared rectangle keeps
		// the union.
		preferredRect = SwingUtilities.computeUnion(iconRect.x, iconRect.y, iconRect.width, iconRect.height, preferredRect);
		boolean acceleratorIsBlank = (acceleratorText == null) || acceleratorText.equals("");
		if (!acceleratorIsBlank) {
			preferredRect.width += acceleratorRect.width;
			preferredRect.width += 7 * defaultTextIconGap;
		}
		if (useCheckAndArrow(b)) {
			preferredRect.width += checkIconRect.width;
			preferredRect.width += defaultTextIconGap;
			preferredRect.width += defaultTextIconGap;
			preferredRect.width += arrowIconRect.width;
		}
		preferredRect.width += 2 * defaultTextIconGap;
		Insets insets = b.getInsets();
		if (insets != null) {
			preferredRect.width += insets.left + insets.right;
			preferredRect.height += insets.top + insets.bottom;
		}
		// An even width or height is raised by one, so both sides end up odd.
		if ((preferredRect.width % 2) == 0) {
			preferredRect.width++;
		}
		if ((preferredRect.height % 2) == 0) {
			preferredRect.height++;
		}
		// Items are at least 22 pixels high
		preferredRect.height = Math.max(preferredRect.height, 22);
		// getSize returns a new Dimension, so callers do not hold the shared rectangle.
		return preferredRect.getSize();
	}

	/**
	 * Draws at checkIconRect from the most recent layout, so it is valid only right after
	 * layoutMenuItem has run for this same item.
	 */
	protected void paintCheck(final Graphics g, final JComponent c, final Color foreground, final Icon checkIcon) {
		AbstractButton b = (AbstractButton) c;
		ButtonModel model = b.getModel();
		if (model.isArmed() || (c instanceof JMenu && model.isSelected())) {
			g.setColor(foreground);
		} else {
			g.setColor(b.getForeground());
		}
		if (useCheckAndArrow((JMenuItem) c)) {
			checkIcon.paintIcon(c, g, checkIconRect.x, checkIconRect.y);
		}
	}

	/**
	 * Chooses the disabled icon for a disabled model, the pressed icon when pressed and armed
	 * (falling back to the normal icon), and otherwise the normal icon. Nothing is drawn when the
	 * chosen icon is null.
	 */
	protected void paintIcon(final Graphics g, final JComponent c, final Rectangle iconRect) {
		AbstractButton b = (AbstractButton) c;
		ButtonModel model = b.getModel();
		Icon icon;
		if (!model.isEnabled()) {
			icon = b.getDisabledIcon();
		} else if (model.isPressed() && model.isArmed()) {
			icon = b.getPressedIcon();
			if (icon == null) {
				// Use default icon
				icon = b.getIcon();
			}
		} else {
			icon = b.getIcon();
		}
		if (icon != null) {
			icon.paintIcon(c, g, iconRect.x, iconRect.y);
		}
	}

	/**
	 * The rectangle named iconRectOT receives textRect from paintMenuItem. Disabled items use
	 * disabledForeground, armed items and open menus use acceleratorForeground, and the rest use
	 * the item's own foreground. Both strings sit on a baseline at their rectangle's y plus the
	 * current font's ascent.
	 */
	protected void paintText(final MacMenuPainterClient client, final Graphics g, final JComponent c, final Rectangle iconRectOT,
							final String text, final String acceleratorText, final Rectangle acceleratorRectOT,
							final Color disabledForeground, final Color acceleratorForeground) {
		AbstractButton b = (AbstractButton) c;
		ButtonModel model = b.getModel();
		FontMetrics fm = g.getFontMetrics();
		boolean acceleratorIsBlank =
			(acceleratorText == null) || acceleratorText.equals("");
		boolean armed = false;
		if (!model.isEnabled()) {
			g.setColor(disabledForeground);
		} else if (model.isArmed() || (c instanceof JMenu && model.isSelected())) {
			g.setColor(acceleratorForeground);
			armed = true;
		} else {
			g.setColor(b.getForeground());
		}
		drawString(
			client, g, text, model.getMnemonic(), iconRectOT.x, iconRectOT.y + fm.getAscent(), model.isEnabled(), armed
		);
		if (!acceleratorIsBlank) {
			// The accelerator is passed mnemonic 0, so it is never underlined.
			drawString(
				client, g, acceleratorText, 0, acceleratorRectOT.x, acceleratorRectOT.y + fm.getAscent(),
				model.isEnabled(), armed
			);
		}
	}

	/* Draws the passed string at the given x,y location and underlines
	* the first occurrence of the mnemonic character, ignoring case.
	*/
	public void drawString(final MacMenuPainterClient client, final Graphics g, final String text, final int mnemonicIndex, final int x, final int y,
					      final boolean enabled, final boolean armed) {
		// The earliest case-insensitive match wins. With mnemonic 'F', "Open File" finds only 'F'
		// at 5, so idx=5. "Prefs Folder" has 'f' at 3 and 'F' at 6, so idx=3. A mnemonic of 0
		// skips the search.
		int idx = -1;
		if (mnemonicIndex != 0) {
			char uc = Character.toUpperCase((char) mnemonicIndex);
			char lc = Character.toLowerCase((char) mnemonicIndex);
			int uci = text.indexOf(uc);
			int lci = text.indexOf(lc);
			if (uci == -1) {
				idx = lci;
			} else if (lci == -1) {
				idx = uci;
			} else {
				idx = (lci < uci) ? lci : uci;
			}
		}
		g.drawString(text, x, y);
		if (idx != -1) {
			FontMetrics fm = g.getFontMetrics();
			// The underline starts after the width of the text before the match, is one character
			// wide and one pixel tall, and sits at baseline plus descent minus one.
			int underlineRectX = x + fm.stringWidth(text.substring(0, idx));
			int underlineRectY = y;
			int underlineRectWidth = fm.charWidth(text.charAt(idx));
			int underlineRectHeight = 1;
			g.fillRect(
				underlineRectX, underlineRectY + fm.getDescent() - 1, underlineRectWidth, underlineRectHeight
			);
		}
	}

	/**
	 * A JMenu that is top-level returns false, which removes check and arrow space from layout,
	 * sizing and painting; every other item returns true.
	 */
	private boolean useCheckAndArrow(final JMenuItem item) {
		boolean result = true;
		if (item instanceof JMenu && ((JMenu) item).isTopLevelMenu() == true) {
			result = false;
		}
		return result;
	}

	private String layoutMenuItem(final JMenuItem item, final FontMetrics fm, final String text,
								  final FontMetrics fmAccel, String acceleratorText, final Icon icon,
								  final Icon checkIcon, final Icon arrowIcon, final int verticalAlignment,
								  final int horizontalAlignment, final int verticalTextPosition,
								  final int horizontalTextPosition, final Rectangle viewRect, final Rectangle iconRectOT,
								  final Rectangle textRectOT, final Rectangle acceleratorRectOT,
								  final Rectangle checkIconRectOT, final Rectangle arrowIconRectOT,
								  final int textIconGap, final int menuItemGap) {
		// Horizontal alignment is always passed as LEFT, whatever horizontalAlignment holds. The
		// clipped string that layoutCompoundLabel returns is not kept, and the method returns text
		// unchanged.
		SwingUtilities.layoutCompoundLabel(
			item, fm, text, icon, verticalAlignment,
			SwingConstants.LEFT, verticalTextPosition,
			horizontalTextPosition, viewRect, iconRectOT, textRectOT,
			textIconGap
		);
		/* Initialize the acceleratorText bounds rectangle.  If a null or empty
		* accelerator string has been passed, we will assume no accelerator is wanted.
		*/
		boolean acceleratorIsBlank = (acceleratorText == null) || acceleratorText.equals("");
		if (acceleratorIsBlank) {
			// This only reassigns the local parameter; the caller's string is not changed.
			acceleratorText = "";
			acceleratorRectOT.width = acceleratorRectOT.height = 0;
		} else {
			acceleratorRectOT.width = SwingUtilities.computeStringWidth(fmAccel, acceleratorText);
			acceleratorRectOT.height = fmAccel.getHeight();
		}
		/* Initialize the checkIcon bounds rectangle checkIconRect. If there is no
		* checkIcon there is no check rect...
		*/
		if (useCheckAndArrow(item)) {
			if (checkIcon != null) {
				checkIconRectOT.width = checkIcon.getIconWidth();
				checkIconRectOT.height = checkIcon.getIconHeight();
			} else {
				checkIconRectOT.width = checkIconRectOT.height = 0;
			}
			/* Initialize the arrowIcon bounds rectangle arrowIconRect.
			*/
			if (arrowIcon != null) {
				arrowIconRectOT.width = arrowIcon.getIconWidth();
				arrowIconRectOT.height = arrowIcon.getIconHeight();
			} else {
				arrowIconRectOT.height = arrowIconRectOT.width = 0;
			}
			/* Shift the text and icon past the check icon.
			*/
			textRectOT.x += checkIconRectOT.width;
			iconRectOT.x += checkIconRectOT.width;
		}
		// Justify text and icon a bit
		textRectOT.x += 2;
		textRectOT.y++;
		textRectOT.x += menuItemGap;
		iconRectOT.x += menuItemGap;
		/* Align the accelerator text and the check & arrow icons vertically to the center of the item.
		*/
		Rectangle labelRect = iconRectOT.union(textRectOT);
		// This right-aligns the accelerator before the arrow. With viewRect width 200, arrow 8,
		// gap 4 and accelerator 30, x = 0+200-8-4-30 = 158. For y, viewRect.y 2, height 16 and
		// accelerator height 14 give 2+8-7 = 3.
		acceleratorRectOT.x += viewRect.width -  arrowIconRectOT.width - menuItemGap - acceleratorRectOT.width;
		acceleratorRectOT.y = viewRect.y + (viewRect.height / 2) - (acceleratorRectOT.height / 2);
		/* Set the position of check & arrow icons.
		*/
		if (useCheckAndArrow(item)) {
			// The arrow sits 4 pixels from the right edge. Both icons are centered on the label
			// height rather than the view height.
			arrowIconRectOT.x += viewRect.width - arrowIconRectOT.width - 4;
			arrowIconRectOT.y = viewRect.y + labelRect.height/2 - arrowIconRectOT.height/2;
			checkIconRectOT.y = viewRect.y + labelRect.height/2 - checkIconRectOT.height/2;
			checkIconRectOT.x += viewRect.x;
		}
		// For right-to-left items each x is reflected across viewRect.width as width-(x+w): with
		// width 200, a text rect at x 30 and 50 wide moves to 120.
		boolean mirrored = !MacLookAndFeel.isLeftToRight(item);
		if (mirrored) {
			int pos = viewRect.width;
			checkIconRectOT.x = pos - (checkIconRectOT.x + checkIconRectOT.width);
			iconRectOT.x = pos - (iconRectOT.x + iconRectOT.width);
			textRectOT.x = pos - (textRectOT.x + textRectOT.width);
			acceleratorRectOT.x = pos - (acceleratorRectOT.x + acceleratorRectOT.width);
			arrowIconRectOT.x = pos - (arrowIconRectOT.x + arrowIconRectOT.width);
		}
		return text;
	}

}
