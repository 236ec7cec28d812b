package com.apple.mrj.datatransfer;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * A FlaggedTransferable built up flavor by flavor. A flavor added with null data is promised:
 * its data is asked of getPromiseData when it is first read. Once frozen, no flavor is added.
 */
public class Transfer implements FlaggedTransferable {

	private Vector fFlavors = new Vector(2);
	private Vector fData = new Vector(2);
	private Vector fFlags = new Vector(2);
	private boolean fFrozen;

	public Transfer() {}

	public synchronized void addFlavor(DataFlavor flavor, Object data) {
		if (fFrozen)
			throw new IllegalStateException("Transfer is frozen");
		int index = fFlavors.indexOf(flavor);
		if (index >= 0) {
			fData.setElementAt(data, index);
			return;
		}
		fFlavors.addElement(flavor);
		fData.addElement(data);
		fFlags.addElement(new Integer(0));
	}

	public synchronized void freeze() {
		fFrozen = true;
	}

	public synchronized DataFlavor[] getTransferDataFlavors() {
		DataFlavor[] result = new DataFlavor[fFlavors.size()];
		fFlavors.copyInto(result);
		return result;
	}

	public synchronized boolean isDataFlavorSupported(DataFlavor flavor) {
		return fFlavors.indexOf(flavor) >= 0;
	}

	public synchronized int getDataFlavorFlags(DataFlavor flavor) throws UnsupportedFlavorException {
		return ((Integer)fFlags.elementAt(indexOf(flavor))).intValue();
	}

	public synchronized void setDataFlavorFlags(DataFlavor flavor, int flags) throws UnsupportedFlavorException {
		fFlags.setElementAt(new Integer(flags), indexOf(flavor));
	}

	/**
	 * The data as added, without asking for promised data: null while it is still promised.
	 */
	public synchronized Object getRawTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
		return fData.elementAt(indexOf(flavor));
	}

	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
		Object data = getRawTransferData(flavor);
		if (data == null) {
			int index = indexOf(flavor);
			data = getPromiseData((DataFlavor)fFlavors.elementAt(index));
			// A stream reads once, so a promised stream is asked for again on every read.
			if (!(data instanceof InputStream)) {
				synchronized (this) {
					fData.setElementAt(data, index);
				}
			}
		}
		return data;
	}

	/**
	 * Delivers the data of a promised flavor, given as it was added. A Transfer that promises data
	 * overrides this.
	 */
	protected Object getPromiseData(DataFlavor flavor) throws IOException {
		throw new IOException("No data for flavor " + flavor.getMimeType());
	}

	private int indexOf(DataFlavor flavor) throws UnsupportedFlavorException {
		int index = fFlavors.indexOf(flavor);
		if (index < 0)
			throw new UnsupportedFlavorException(flavor);
		return index;
	}
}
