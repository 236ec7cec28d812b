/*
 * Static helpers that drain streams, readers and serializable objects into byte or char arrays for
 * translators, plus a DataFlavor for a single java.io.File. None of the draining helpers closes
 * the stream or reader it is given.
 */
package com.apple.mrj.datatransfer;

import java.awt.datatransfer.DataFlavor;
import java.io.ByteArrayOutputStream;
import java.io.CharArrayWriter;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.Reader;
import java.io.Serializable;

/**
 *  this class contains some utility methods useful for working with Translators.
 */

public class TranslationUtils {

	/**
	 * fileClass is still null at this point, because it is declared below without an initializer,
	 * so this line loads java.io.File and caches it.
	 */
	public static final DataFlavor kTypeJavaFile = new DataFlavor(TranslationUtils.fileClass != null ? TranslationUtils.fileClass : (TranslationUtils.fileClass = classForName("java.io.File")), "A single file");

	static Class fileClass;

	public static byte[] toByteArray(InputStream in) throws IOException {
		ByteArrayOutputStream tempOut = new ByteArrayOutputStream(1024);
		byte[] buffer = new byte[1024];
		int amount;
		while((amount = in.read(buffer)) >= 0)
			tempOut.write(buffer, 0, amount);
		return tempOut.toByteArray();
	}

	public static byte[] toByteArray(Reader in) throws IOException {
		ByteArrayOutputStream byteOut = new ByteArrayOutputStream(1024);
		DataOutputStream out = new DataOutputStream(byteOut);
		char[] buffer = new char[1024];
		int amount;
		// Each char becomes two big-endian bytes through writeChar, so "Hi" yields 00 48 00 69.
		while((amount = in.read(buffer)) >= 0)
			for (int i = 0; i < amount; ++i)
				out.writeChar(buffer[i]);
		out.close();
		return byteOut.toByteArray();
	}

	public static byte[] serializeToByteArray(Serializable source) throws IOException {
		ByteArrayOutputStream byteOut = new ByteArrayOutputStream(1024);
		ObjectOutputStream out = new ObjectOutputStream(byteOut);
		out.writeObject(source);
		out.close();
		return byteOut.toByteArray();
	}

	public static byte[] toByteArray(Object source) throws IOException {
		byte[] result = null;
		// byte[] is tested before Serializable because arrays are serializable too, and it is
		// returned as is, not copied. A String does not match Reader, so it goes through Java
		// serialization.
		if (source instanceof byte[])
			result = (byte[])source;
		else if (source instanceof InputStream)
			result = toByteArray((InputStream)source);
		else if (source instanceof Reader)
			result = toByteArray((Reader)source);
		else if (source instanceof Serializable)
			result = serializeToByteArray((Serializable)source);
		else if (source == null)
			throw new IOException("Transferable's flavor data is null");
		else
			throw new IOException("Transferable's flavor data is of unexpected class " + source.getClass().getName());
		return result;
	}

	public static char[] toCharArray(Reader source) throws IOException {
		CharArrayWriter out = new CharArrayWriter(1024);
		char[] buffer = new char[1024];
		int amount;
		while((amount = source.read(buffer)) >= 0)
			out.write(buffer, 0, amount);
		return out.toCharArray();
	}

	private TranslationUtils() {}

	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch(ClassNotFoundException e) {
			// The checked exception is rethrown as an unchecked error, so callers need no throws
			// clause.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
