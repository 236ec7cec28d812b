package com.apple.mrj.datatransfer;

import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

/**
 * Converts data between the flavors of the Translations it offers.
 */
public interface Translator {

	public Translation[] getTranslations();

	public Object translate(Object source, Translation translation) throws UnsupportedFlavorException, IOException;
}
