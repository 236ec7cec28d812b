package com.apple.mrj.internal.awt;

import java.awt.dnd.DnDConstants;
import java.awt.event.InputEvent;

/**
 * The drop action the user asks for with the modifier keys held during a drag, as on the Mac:
 * Option copies, Command-Option makes a link, and otherwise the data moves.
 */
final class DragActions {

	private DragActions() {}

	static int getActionForModifiers(int modifiers) {
		if ((modifiers & InputEvent.ALT_MASK) != 0)
			return ((modifiers & InputEvent.META_MASK) != 0) ? DnDConstants.ACTION_LINK : DnDConstants.ACTION_COPY;
		return DnDConstants.ACTION_MOVE;
	}
}
