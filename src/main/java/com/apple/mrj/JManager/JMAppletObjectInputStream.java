/*
 * Deserializes objects and looks up every class they name through the given applet class loader,
 * so those objects resolve to that loader's classes.
 */
package com.apple.mrj.JManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

/**
 * An object input stream that resolves every class through one applet class loader.
 */
class JMAppletObjectInputStream extends ObjectInputStream {
	private JMAppletClassLoader loader;

	JMAppletObjectInputStream(InputStream in, JMAppletClassLoader l) throws IOException {
		super(in);
		// The superclass constructor has already read the stream header before this null check
		// runs.
		if (l == null)
			throw new JMAppletIllegalArgumentException("appletillegalargumentexception.objectinputstream");
		loader = l;
	}

	protected Class resolveClass(ObjectStreamClass v) throws IOException, ClassNotFoundException {
		return loader.loadClass(v.getName());
	}
}
