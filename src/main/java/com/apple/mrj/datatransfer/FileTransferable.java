package com.apple.mrj.datatransfer;

import com.apple.mrj.dnd.Drag;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.File;
import java.io.IOException;
import java.util.Vector;

/**
 * A drag of Finder items offered as one list of files (DataFlavor.javaFileListFlavor): each item's
 * HFS flavor data is translated to its java.io.File when the list is read.
 */
public class FileTransferable implements Transferable {

	private static final DataFlavor[] kFlavors = new DataFlavor[]{DataFlavor.javaFileListFlavor};

	private final Drag fDrag;

	/**
	 * @throws UnsupportedFlavorException if an item of the drag has no HFS flavor
	 */
	public FileTransferable(Drag drag) throws UnsupportedFlavorException {
		if (!drag.allItemsContainFlavors(OSTypeFlavor.kHFSFileFlavorArray))
			throw new UnsupportedFlavorException(OSTypeFlavor.kTypeHFS);
		fDrag = drag;
	}

	public DataFlavor[] getTransferDataFlavors() {
		return kFlavors.clone();
	}

	public boolean isDataFlavorSupported(DataFlavor flavor) {
		return DataFlavor.javaFileListFlavor.equals(flavor);
	}

	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
		if (!isDataFlavorSupported(flavor))
			throw new UnsupportedFlavorException(flavor);
		int count = fDrag.getItemCount();
		Vector files = new Vector(count);
		for (int i = 0; i < count; i++)
			files.addElement((File)fDrag.getItem(i).getTransferData(TranslationUtils.kTypeJavaFile));
		return files;
	}
}
