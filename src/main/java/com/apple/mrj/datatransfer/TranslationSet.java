/*
 * Registry mapping each Translation to whatever performs it: either a translator or an
 * Instantiator that loads one by class name on first use. Registration updates the table under its
 * lock and clears the cached array that getTranslations rebuilds lazily. The translate methods
 * look up the matching entry and pass the data to doTranslate.
 */
package com.apple.mrj.datatransfer;

import com.apple.mrj.datatransfer.translators.FileTranslator;
import com.apple.mrj.datatransfer.translators.TextTranslator;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class TranslationSet implements Translator {

	/**
	 * Shared set, filled by the static block below with a TextTranslator and a FileTranslator.
	 */
	public static final TranslationSet standard = new TranslationSet();

	static {
		standard.addTranslator(new TextTranslator());
		standard.addTranslator(new FileTranslator());
	}

	private Hashtable fTranslations = new Hashtable();

	private volatile Translation[] fTransList;

	public TranslationSet() {}

	/**
	 * Registers t for every translation it reports; a pair already present is replaced, since
	 * Hashtable.put keeps the newest value.
	 */
	public void addTranslator(Translator t) {
		Translation[] list = t.getTranslations();
		synchronized(fTranslations) {
			for (int i = 0; i < list.length; ++i) {
				fTranslations.put(list[i], t);
			}
			fTransList = null;
		}
	}

	/**
	 * Loading of className waits until this pair is first translated, and the Instantiator is
	 * shared with every other registration of the same class name.
	 */
	public void addTranslator(DataFlavor source, DataFlavor destination, String className) {
		synchronized(fTranslations) {
			fTranslations.put(new Translation(source, destination), Instantiator.forClass(className));
			fTransList = null;
		}
	}

	public Translation[] getTranslations() {
		Translation[] result = fTransList;
		if (result == null) {
			synchronized(fTranslations) {
				result = fTransList;
				if (result == null) {
					result = new Translation[fTranslations.size()];
					int i = 0;
					for (Enumeration e = fTranslations.keys(); e.hasMoreElements();) {
						result[i++] = (Translation)e.nextElement();
					}
					fTransList = result;
				}
			}
		}
		// A copy is returned so callers cannot change the cached array; its order follows
		// Hashtable enumeration and is unspecified.
		return result.clone();
	}

	public DataFlavor[] getTranslationsFrom(DataFlavor[] source) {

		Vector destinations = new Vector();
		Translation[] available = getTranslations();

		for (int i = 0; i < source.length; ++i) {

			DataFlavor f = source[i];

			for (int j = 0; j < available.length; ++j) {

				Translation t = available[j];

				if (t.source.equals(f)) {

					DataFlavor x = t.destination;

					//Only add each destination once!
					int k = source.length - 1;
					// A destination is skipped if it is already one of the source flavors or
					// already collected. For example, sources {A, B} with A --> B, A --> C and B
					// --> C yield just {C}.
					while (k >= 0 && !source[k].equals(x))
						--k;
					if (k < 0) {
						if (destinations.indexOf(x) < 0) {
							destinations.addElement(x);
						}
					}
				}
			}
		}
		DataFlavor[] result = new DataFlavor[destinations.size()];
		destinations.copyInto(result);
		return result;
	}

	public Object translate(Object source, Translation pref) throws UnsupportedFlavorException, IOException {
		Object trans = fTranslations.get(pref);
		if (trans == null)
			throw new UnsupportedFlavorException(pref.destination);
		else
			return doTranslate(source, pref, trans);
	}

	public Object translate(Transferable source, DataFlavor aFlavor) throws UnsupportedFlavorException, IOException {
		//we have a Transferable and a desired flavor.
		//try to find a translation for an available flavor.
		DataFlavor[] available = source.getTransferDataFlavors();
		// The first flavor, in the Transferable's own order, that has a registered translation to
		// aFlavor wins, and only its data is fetched.
		for (int i = 0; i < available.length; ++i) {
			Translation choice = new Translation(available[i], aFlavor);
			Object myTranslator = fTranslations.get(choice);
			if (myTranslator != null) {
				return doTranslate(source.getTransferData(available[i]), choice, myTranslator);
			}
		}
		throw new UnsupportedFlavorException(aFlavor);
	}

	private Object doTranslate(Object source, Translation destination, Object ref) throws UnsupportedFlavorException, IOException {
		Translator trans = null;
		if (ref instanceof Instantiator) {
			try {
				// Any failure while loading or building the translator, including a class that is
				// not a Translator, is reported as an IOException.
				trans = (Translator)((Instantiator)ref).getInstance();
			} catch(Exception e) {
				throw new IOException("Can't load Translator: " + e);
			}
		}
		else
			trans = (Translator)ref;
		return trans.translate(source, destination);
	}
}
