/*
 * Deserializes objects so that each class named in the stream is resolved through one supplied
 * applet class loader.
 */
package apple.jam;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.StreamCorruptedException;

// An object input stream that loads all classes using a specific
// JMAppletClassLoader

class JMAppletObjectInputStream extends ObjectInputStream {
    private JMAppletClassLoader loader;

    public JMAppletObjectInputStream(InputStream in, JMAppletClassLoader l) throws IOException, StreamCorruptedException {
	super(in);
	// Checked after super(in) has read the stream header, so a null loader is rejected only once
	// the header has been read.
	if (l == null) {
	    throw new JMAppletIllegalArgumentException("appletillegalargumentexception.objectinputstream");
	}
	loader = l;
    }

    /**
     * Resolves each class by name alone through the stored loader; any ClassNotFoundException from
     * loadClass propagates to the caller.
     */
    protected Class resolveClass(ObjectStreamClass v) throws IOException, ClassNotFoundException {
	String className = v.getName();
	return loader.loadClass(className);
    }
}
