/*
 * Caches the bytes of resources read from jar archives, keyed by full URL, and hands them back as
 * streams or image sources. loadJar reads each archive entry and picks a MIME type from the entry
 * name, then the content, then a fallback. It stores images, audio, plain data and class files in
 * the caches, and defines each class through the owning class loader. Afterwards it attaches the
 * archive's verified signer identities to the matching class entries. The caches are static, so
 * every instance shares the same entries until resetLocalResources clears them. The resource
 * lookups resolve a name against the class loader's code base and check these caches before going
 * to the network.
 */
package apple.jam;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.Identity;
import java.security.IdentityScope;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.zip.ZipEntry;

import sun.tools.jar.JarImageSource;
import sun.tools.jar.JarVerifierStream;

public class JMAppletResourceLoader {
    static boolean debug;
    static boolean verboseResourceLoading;

    private void verbose(String s) {
	if (verboseResourceLoading) {
	    System.out.println(s);
	}
    }

    static void debug(String msg) {
	if (debug) {
	    System.out.println(msg);
	}
    }

    /**
     * Unlike the one-argument form, this always prints the message; only the stack trace depends
     * on debug.
     */
    static void debug(String msg, Throwable t) {
	if (debug) {
	    t.printStackTrace();
	}
	System.out.println("sun.applet.AppletResourceLoader:::" + msg);
    }

    private static Hashtable imgHash = new Hashtable();
    private static Hashtable audioHash = new Hashtable();
    /**
     * Filled together by putLocalResource and cleared together by resetLocalResources, so a URL
     * with a type in mimeHash also has bytes in resourceHash.
     */
    private static Hashtable resourceHash = new Hashtable();
    private static Hashtable mimeHash = new Hashtable();

    JMAppletClassLoader loader;
    IdentityScope scope;

    public JMAppletResourceLoader(JMAppletClassLoader l) {
	loader = l;
	scope = IdentityScope.getSystemScope();
    }

    // Reads every entry of a jar archive into the local resource cache,
    // defining classes and attaching signer identities where available.
    void loadJar(URL url, String jarName) throws IOException {
	debug("jarLoader: loading jar " + url + "/" + jarName);

	URL addr = new URL(url, jarName);
	JarVerifierStream zis = null;
	Object o = null;
	// Maps entry names to the objects made from them, either a data stream or whatever
	// defineClassFromBytes returns, for signObjects to match against signers.
	Hashtable table = new Hashtable();

	try {
	    // Open a connection to the jar file
	    zis = new JarVerifierStream(addr.openStream());

	    // Dig through the jar file loading things.
	    ZipEntry ze;

	    while ((ze = zis.getNextEntry()) != null) {
		o = null;

		String name = ze.getName();
		String mimeType = null;

		// Read in file.
		ByteArrayOutputStream out = new ByteArrayOutputStream();

		debug("loading: " + name + "...");
		BufferedInputStream in = new BufferedInputStream(zis);
		for (int c = in.read(); c != -1; c = in.read()) {
		    out.write(c);
		}
		debug("done loading: " + name + ".");

		byte[] arr = out.toByteArray();

		// The entry name is tried first, then the leading bytes of the content, then a fallback
		// type that stores the entry as plain data.
		if (mimeType == null) {
		    mimeType = guessManifestType(name);
		}

		if (mimeType == null) {
		    mimeType = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(arr));
		}

		if (mimeType == null) {
		    mimeType = "input-stream/input-stream";
		}

		debug("loading " + name + " (most likely guessed mime-type: " + mimeType + ")");


		if (mimeType.startsWith("image")) {
		    putLocalResource(new URL(url, name), arr, mimeType);
		} else if (mimeType.startsWith("audio")) {
		    putLocalResource(new URL(url, name), arr, mimeType);
		} else if (mimeType.startsWith("input-stream")) {
		    putLocalResource(new URL(url, name), arr, mimeType);
		    o = new ByteArrayInputStream(arr);
		} else if (mimeType.startsWith("application/java-vm")) {
		    putLocalResource(new URL(url, name), arr, mimeType);
		    // Drops the six-character .class suffix and turns slashes into dots, so
		    // com/x/Foo.class becomes com.x.Foo.
		    String className = name.substring(0, name.length() - 6).replace('/', '.');
		    o = loader.defineClassFromBytes(className, arr, 0, arr.length);
		} else if (mimeType.equals("manifest/manifest") ||
		    mimeType.equals("manifest/signature-bin")) {
		} else {
		    debug("ZipEntry " + name + " has unsupported mimetype " + mimeType);
		}

		// Register new object
		if (o != null) {
		    // Only plain data entries and defined classes are recorded here; images and audio are
		    // reachable only through the URL caches.
		    table.put(name, o);
		    o = null;
		}
	    }

	    // Signer identities are attached only when the archive has signature blocks.
	    Enumeration finalSigs = zis.getBlocks();
	    zis.getNameToHash();
	    zis.getManifest();

	    if (finalSigs != null) {
		signObjects(zis.getVerifiedSignatures(), table);
	    } else {
		debug("BLOCK is null");
	    }
	} catch (IOException e) {
	    // A failure while reading the archive is logged and swallowed. loadJar therefore throws
	    // IOException only from building the archive URL or from the final close.
	    debug("IOException loading archive: " + e);
	    e.printStackTrace();
	} finally {
	    // Shut down
	    debug("Closing jar input stream");
	    if (zis != null) {
		zis.close();
	    }
	}
    }

    /**
     * For each signed file name, copies its identity Vector into an array. The array is stored on
     * the class entry only when the object defined for that file is the same entry the class
     * loader keeps in rawClasses under it.
     */
    private void signObjects(Hashtable signers, Hashtable signedObjects) {
	Enumeration files = signers.keys();

	while (files.hasMoreElements()) {
	    String file = (String) files.nextElement();

	    Vector ids = (Vector) signers.get(file);
	    Object raw = signedObjects.get(file);
	    Identity[] a = new Identity[ids.size()];

	    ids.copyInto(a);
	    if (raw instanceof JMAppletClassEntry) {
		JMAppletClassEntry entry = (JMAppletClassEntry) loader.rawClasses.get(raw);

		if ((entry != null) && (entry == raw)) {
		    entry.ids = a;
		}
	    }
	}
    }

    /**
     * Names outside META-INF give null, so content sniffing decides their type. Inside META-INF,
     * MANIFEST.MF is the manifest, names ending in DSA, PK7 or PGP are binary signatures, and
     * names ending in SF are text signatures. For example, meta-inf/a.dsa upper-cases to
     * META-INF/A.DSA and is a binary signature.
     */
    String guessManifestType(String name) {
// Pretend a file is a known type if it matches certain magic names.
	String wellKnownUpper = name.toUpperCase();

	if (wellKnownUpper.startsWith("/")) {
	    wellKnownUpper = wellKnownUpper.substring(1);
	}

	if (!wellKnownUpper.startsWith("META-INF/")) {
	    return null;
	} else if (wellKnownUpper.equalsIgnoreCase("META-INF/MANIFEST.MF")) {
	    return "manifest/manifest";
	} else if (wellKnownUpper.endsWith("DSA") ||
	    wellKnownUpper.endsWith("PK7") ||
	    wellKnownUpper.endsWith("PGP")) {
	    return "manifest/signature-bin";
	} else if (wellKnownUpper.endsWith("SF")) {
	    return "manifest/signature-asc";
	} else {
	    return null;
	}
    }

    void putLocalResource(URL u, byte[] arr, String mimeType) {
	resourceHash.put(u, arr);
	mimeHash.put(u, mimeType);
    }

    /**
     * Returns null for a URL that is not cached. An audio URL first returns any shared object in
     * audioHash. An image comes back as a JarImageSource, and anything else as a buffered stream
     * over the cached bytes. Each call builds a new stream, so callers never share a read
     * position.
     */
    public static synchronized Object getLocalResource(URL u) {
// Is it cached?
	Object oMime = mimeHash.get(u);
	if (oMime == null) {
	    return null;
	}
	String mimeType = (String) oMime;

// If it's audio, is it a shared clip?
	Object ret;
	if (mimeType.startsWith("audio")) {
	    if ((ret = audioHash.get(u)) != null) {
		return ret;
	    }
	}

// Wrap the cached bytes in a stream:
	byte[] arr = (byte[]) resourceHash.get(u);

	BufferedInputStream stream = new BufferedInputStream(new ByteArrayInputStream(arr));

	if (mimeType.startsWith("image")) {
	    return new JarImageSource(u, stream, mimeType);
	} else {
	    return stream;
	}
    }

    /**
     * Looks only at the bytes and ignores the type; null means the URL is not cached.
     */
    public static InputStream getLocalResourceStream(URL u) {
	byte[] arr = null;
	Object ret;

	if ((ret = resourceHash.get(u)) != null) {
	    arr = (byte[]) ret;
	    return new BufferedInputStream(new ByteArrayInputStream(arr));
	}

	return null;
    }

    void resetLocalResources() {
	resourceHash.clear();
	mimeHash.clear();
    }

    /**
     * A cached resource gets an appletresource URL whose path is a slash, the code base's external
     * form, /+/ and the name. Otherwise it gets the resolved URL's text, even if nothing exists
     * there, and null only when the name cannot be resolved.
     */
    public String getResourceAsName(String n) {
	verbose("JMAppletResourceLoader.getResourceAsName for name: " + n);
	URL codeBase = loader.getCodeBase();
	URL url;

	try {
	    url = new URL(codeBase, n);
	} catch (Exception e) {
	    return null;
	}

	// Try to find it inside one of the jar archives
	if (resourceHash.get(url) != null) {
	    verbose("Found resource: " + n + " in some jar archive for base: " + codeBase);

	    // Mogrify the name into the appletresource form
	    try {
		return (new URL("appletresource", codeBase.getHost(),
		    codeBase.getPort(), "/" + codeBase.toExternalForm() + "/+/" + n)).toExternalForm();
	    } catch (Exception e) {
		verbose("Exception " + e + " while building a resource URL");
		return null;
	    }
	}

	// Otherwise just return a full external form of URL
	// for the original retrieval request, even if
	// the resource can't be found.
	return url.toExternalForm();
    }

    /**
     * Cached archive data wins; otherwise the URL is opened directly. For HTTP the response code
     * decides: 200 opens a stream, while 400 and above and codes such as redirects leave the
     * result null. Any exception also gives null.
     */
    public InputStream getResourceAsStream(String n) {
	verbose("JMAppletResourceLoader.getResourceAsStream for name: " + n);

	URL codeBase = loader.getCodeBase();
	URL url;

	try {
	    url = new URL(codeBase, n);
	} catch (Exception e) {
	    return null;
	}

	// Try to find it inside one of the jar archives
	InputStream in = getLocalResourceStream(url);

	if (in != null) {
	    verbose("Found resource: " + n + " in jar archive file");
	    return in;
	}

	// Try opening HttpURLConnection

	verbose("Opening stream to: " + url + " to get resource " + n);
	try {
	    URLConnection conn = url.openConnection();
	    if (conn instanceof HttpURLConnection) {
		int respCode = ((HttpURLConnection) conn).getResponseCode();
		if (respCode == HttpURLConnection.HTTP_OK) {
		    in = url.openStream();
		}
		if (respCode >= HttpURLConnection.HTTP_BAD_REQUEST) {
		    in = null;
		}
	    } else {
		in = url.openStream();
	    }
	} catch (Exception e) {
	    return null;
	}

	return in;
    }
}
