package com.apple.mrj.datatransfer;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

/**
 * A Transferable that carries the Drag and Scrap Manager flavor flags of each of its flavors.
 */
public interface FlaggedTransferable extends Transferable {

	public int getDataFlavorFlags(DataFlavor flavor) throws UnsupportedFlavorException;
}
