package com.apple.mrj.internal.awt.publicpeers;

import java.awt.event.FocusEvent;

/**
 * A Swing component that does the work of an AWT component (its orphanage) and has no Swing
 * parent of its own: focus belongs to the orphanage and is handed on to it.
 */
interface Orphan {
	public void processOrphanageFocusEvent(FocusEvent event);
}
