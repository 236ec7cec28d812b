package com.apple.mrj.datatransfer;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

/**
 * Offers a Transferable's own flavors plus every flavor that TranslationSet.standard can make
 * from them in one step.
 */
public class TranslatedTransferable implements FlaggedTransferable {

	private final Transferable fSource;
	private DataFlavor[] fFlavors;

	public TranslatedTransferable(Transferable source) {
		fSource = source;
	}

	public synchronized DataFlavor[] getTransferDataFlavors() {
		if (fFlavors == null) {
			DataFlavor[] own = fSource.getTransferDataFlavors();
			DataFlavor[] made = TranslationSet.standard.getTranslationsFrom(own);
			fFlavors = new DataFlavor[own.length + made.length];
			System.arraycopy(own, 0, fFlavors, 0, own.length);
			System.arraycopy(made, 0, fFlavors, own.length, made.length);
		}
		return fFlavors.clone();
	}

	public boolean isDataFlavorSupported(DataFlavor flavor) {
		DataFlavor[] flavors = getTransferDataFlavors();
		for (int i = 0; i < flavors.length; ++i)
			if (flavors[i].equals(flavor))
				return true;
		return false;
	}

	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
		if (fSource.isDataFlavorSupported(flavor))
			return fSource.getTransferData(flavor);
		return TranslationSet.standard.translate(fSource, flavor);
	}

	/**
	 * The source's flags for its own flavors; translated flavors have none.
	 */
	public int getDataFlavorFlags(DataFlavor flavor) throws UnsupportedFlavorException {
		if (fSource.isDataFlavorSupported(flavor))
			return fSource instanceof FlaggedTransferable ? ((FlaggedTransferable)fSource).getDataFlavorFlags(flavor) : 0;
		if (!isDataFlavorSupported(flavor))
			throw new UnsupportedFlavorException(flavor);
		return 0;
	}

	/**
	 * Returns the Transferable that holds a flavor's data itself: for a TranslatedTransferable,
	 * its source when the source has the flavor, else the TranslatedTransferable.
	 */
	public static Transferable getSourceOfFlavor(Transferable item, DataFlavor flavor) throws UnsupportedFlavorException {
		if (item instanceof TranslatedTransferable) {
			TranslatedTransferable translated = (TranslatedTransferable)item;
			if (translated.fSource.isDataFlavorSupported(flavor))
				return getSourceOfFlavor(translated.fSource, flavor);
			if (!translated.isDataFlavorSupported(flavor))
				throw new UnsupportedFlavorException(flavor);
		}
		return item;
	}
}
