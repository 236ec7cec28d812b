/*
 * Caches the entries of an applet jar archive in memory and serves them back as images, audio or
 * byte streams keyed by URL. loadJar resolves the jar against the codebase and reads every entry
 * through a JarVerifierStream. It guesses each entry's content type, stores the bytes with
 * putLocalResource, hands class entries to the owning JMAppletClassLoader and then attaches
 * verified signer identities through signObjects. The resource and mime tables are static, so
 * every loader instance shares them until resetLocalResources clears both. getResourceAsName and
 * getResourceAsStream look in that shared cache first, and getResourceAsStream falls back to
 * opening the codebase URL directly.
 */
package com.apple.mrj.JManager;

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
import java.util.zip.ZipInputStream;

import sun.tools.jar.JarImageSource;
import sun.tools.jar.JarVerifierStream;

public class JMAppletResourceLoader 
{
    /**
     * Both flags start false; debug gates the one-argument debug output and the stack trace in the
     * two-argument form.
     */
    static boolean debug;
    static boolean verboseResourceLoading;

    private void verbose(
	String msg)
    {
	if (verboseResourceLoading)
	    System.out.println(msg);
    }

    static void debug(
	String msg)
    {
	if (debug) {
	    System.out.println(msg);
	}
    }	

    /**
     * Unlike the one-argument form, the message is printed even when debug is off; only the stack
     * trace depends on the flag.
     */
    static void debug(
	String msg,
	Throwable x)
    {
	if (debug) x.printStackTrace();
	System.out.println("sun.applet." + "AppletResourceLoader" + ":::" + msg);
    }
    
    /**
     * Static tables keyed by the resolved entry URL; resourceHash holds raw bytes and mimeHash the
     * guessed type, and putLocalResource writes both together.
     */
    private static Hashtable imgHash = new Hashtable();
    private static Hashtable audioHash = new Hashtable();
    private static Hashtable resourceHash = new Hashtable();
    private static Hashtable mimeHash = new Hashtable();
    JMAppletClassLoader loader;

    public JMAppletResourceLoader( JMAppletClassLoader cl )
    {
	loader = cl;
	scope = IdentityScope.getSystemScope();
    }

    void loadJar(
	URL codebase,
	String jar )
	throws IOException
    {
	debug("jarLoader: loading jar " + codebase + "/" + jar);
	// Built before the try block, so a malformed URL escapes as an exception, while read errors
	// inside the loop are only logged.
	URL url = new URL( codebase, jar );
	JarVerifierStream jvs = null;
	Hashtable nameToObject = new Hashtable();

	try {
	    /*
	     * Create a JarVerifierStream wrapper around the InputStream.
	     */
	    jvs = new JarVerifierStream( url.openStream() );

	    /*
	     * Pull all of the jar entries out, storing them in the
	     * cache.
	     */
	    String type = null;
	    Object loadedObj = null;
	    ZipEntry ent = null;
	    while ( (ent = (ZipEntry) jvs.getNextEntry()) != null ) {
		String name = ent.getName();
		type = null;
		loadedObj = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		/* Load entry. */
		debug("loading: " + name + "...");
		// Reading returns -1 at the end of the current zip entry, so this loop collects one entry
		// before getNextEntry advances to the next.
		BufferedInputStream bufis = new BufferedInputStream(jvs);
		for (int i = bufis.read(); i != -1; i = bufis.read()) {
		    baos.write(i);
		}
		debug("done loading: " + name + ".");
		
		byte [] buf = baos.toByteArray();

		/* Guess type, forget about content-type. */
		if ( type == null )
		    type = guessManifestType( name );
		/* Try to guess it from the stream. */
		if ( type == null ){
		    InputStream tmpStream = new ByteArrayInputStream(buf);
		    type = URLConnection.guessContentTypeFromStream( tmpStream );
		}
		/* If all else fails, report an unstructured blob. */
		if ( type == null ) 
		    type = "input-stream/input-stream";

		debug("loading " + name + " (most likely guessed mime-type: " + type + ")");

		/*
		 * Save every loadable entry in the local hash.
		 */
		if ( type.startsWith("image") ) {
		    putLocalResource(new URL(codebase, name), buf, type);
		} else {
		    if ( type.startsWith("audio") ) {
			putLocalResource(new URL(codebase, name), buf, type);
		    } else {
			if ( type.startsWith("input-stream") ) {
			    putLocalResource(new URL(codebase, name), buf, type);
			    ByteArrayInputStream bis = new ByteArrayInputStream(buf);
			    loadedObj = (Object) bis;
			} else {
			    if ( type.startsWith("application/java-vm") ) {
				putLocalResource(new URL(codebase, name), buf, type);
				/* Entry is a class. */
				/* Transform file name into class name. */
				String classname = name.substring(0, name.length()-6).replace('/', '.');
				loadedObj = (Object) loader.defineClassFromBytes( classname, buf, 0, buf.length );
			    } else {
				// Signature-text entries typed manifest/signature-asc match neither test and reach
				// the unsupported-type message.
				if ( type.equals("manifest/manifest") || 
				     type.equals("manifest/signature-bin") ) {
				    // Manifest entries need no further handling.
				} else {
				    debug("ZipEntry " + name + " has unsupported mimetype " + type);
				}
			    }
			}
		    }
		}
		if ( loadedObj != null ) {
		    nameToObject.put(name, loadedObj);
		    loadedObj = null;
		}
	    }

	    Enumeration blocks = jvs.getBlocks();
	    jvs.getNameToHash();
	    jvs.getManifest();
	    // Signer identities are applied only when the verifier reports signature blocks.
	    if ( blocks != null ) {
		signObjects(jvs.getVerifiedSignatures(), nameToObject);
	    } else {
		debug("BLOCK is null");
	    }
	} catch ( IOException ioe ) {
	    debug("IOException loading archive: " + ioe);
	} finally {
	    debug("Closing jar input stream");
	    if ( jvs != null )
		((ZipInputStream) jvs).close();
	}
    }


    /**
     * For each signed file name, copies its Vector of identities into an array. It assigns that
     * array to the entry's ids only when the object loaded from that name is a JMAppletClassEntry
     * and the loader's rawClasses maps it to that very instance. Names with no loaded object fail
     * the instanceof test and are skipped.
     */
    private void signObjects(Hashtable signatures, Hashtable nameToObject)
    {
	Enumeration filenames;

	filenames = signatures.keys();
	while ( filenames.hasMoreElements() ) {
	    String filename = (String) filenames.nextElement();
	    Vector ids = (Vector) signatures.get(filename);
	    Object obj = (Object) nameToObject.get(filename);
	    Identity identities[] = new Identity[ids.size()];
	    ids.copyInto(identities);

	    JMAppletClassEntry e;
	    
	    if ( obj instanceof JMAppletClassEntry &&
		 (e = (JMAppletClassEntry) loader.rawClasses.get(obj)) != null){
		if ( e == obj )
		    e.ids = identities;
	    }
	}
    }
  
    /**
     * Upper-cases the name and drops one leading slash, so only entries under META-INF get a type:
     * "META-INF/X.DSA" gives manifest/signature-bin and "META-INF/X.SF" gives
     * manifest/signature-asc. Suffixes are matched without the dot.
     */
    String guessManifestType(
	String fname)
    {
	fname = fname.toUpperCase();
	if ( fname.startsWith("/") ) fname = fname.substring(1);
	if ( !fname.startsWith("META-INF/") ) return null;
	if ( fname.equalsIgnoreCase("META-INF/MANIFEST.MF") ) return "manifest/manifest";
	else if ( fname.endsWith("DSA") ||
		  fname.endsWith("PK7") ||
		  fname.endsWith("PGP") ) return "manifest/signature-bin";
	else if ( fname.endsWith("SF") ) 
	    return "manifest/signature-asc";
	
	return null;
    }
    
    IdentityScope scope;

    void putLocalResource(URL url, byte[] data, String mime) {
	resourceHash.put(url, data);
	mimeHash.put(url, mime);
    }
    
    /**
     * Returns null for URLs with no recorded type. Otherwise it returns a fresh buffered stream
     * over the cached bytes, wrapped as a JarImageSource for image types, so each caller reads
     * from the start.
     */
    public static synchronized Object getLocalResource(URL url) {
	Object o;
	if ((o = (Object) mimeHash.get(url)) == null)
	    return null;
	String mime = (String) o;
	/*
	 * We prefer an AudioClip to an InputStream
	 */
	if (mime.startsWith("audio") &&
	    ((o = (Object) audioHash.get(url)) != null))
	    return o;

	byte [] buf;
	buf = (byte []) resourceHash.get(url);
	InputStream is = (InputStream) new BufferedInputStream(new ByteArrayInputStream(buf));

        if (mime.startsWith("image")) {
            JarImageSource jis = new JarImageSource(url, is, mime);
            return jis;
        } else {
	    return is;
	}
    }

    /**
     * Checks only the byte table, not the type table, and returns null when the URL was never
     * cached.
     */
    public static InputStream getLocalResourceStream(URL url) {	
	Object back = null;

	if ((back = (Object) resourceHash.get(url)) != null) {
	    byte [] buf = (byte[]) back;
	    back = (Object) new BufferedInputStream(new ByteArrayInputStream(buf));
	    return (InputStream) back;
	}
	return null;
    }

    /**
     * Resolves r against the loader's codebase and returns that URL as text. When the bytes are
     * cached, it instead encodes both base and name into an appletresource URL.
     */
    public String getResourceAsName(String r) {
	URL url;
	verbose("JMAppletResourceLoader.getResourceAsName for name: " + r);
	Object back = null;

	URL base = loader.getCodeBase();
	/*
	 * First check if we loaded the resource context from the Jar file.
	 */
	try {
	    url = new URL(base, r);
	} catch(Exception e){
	    return null;
	}
	if ((back = (Object) resourceHash.get(url)) != null) {
	    verbose("Found resource: " + r + " in some jar archive for base: " + base);
	    try {
		url = new URL("appletresource", base.getHost(), base.getPort(), 
                            "/"+base.toExternalForm()+"/+/"+r);
		return url.toExternalForm();
	    } catch (Exception e){ 
		verbose("Exception " + e + " while building a resource URL");
		return null;
	    }
	} else {
	    /*
	     * We have not found the resource in our local hash, so
	     * return the current URL as a name.
	     */
	    return url.toExternalForm();
	}
    }

    /**
     * Cached jar bytes win; otherwise the resource is fetched from the resolved URL, and any
     * exception yields null.
     */
    public InputStream getResourceAsStream(String r) {
	URL url = null;
	InputStream back = null;

	verbose("JMAppletResourceLoader.getResourceAsStream for name: " + r);
	URL base = loader.getCodeBase();
	try {
	    url = new URL(base, r);
	} catch (Exception e){ 
	    return null;
	}

	if ((back = getLocalResourceStream(url)) != null) {
	    verbose("Found resource: " + r + " in jar archive file");
	    return back;
	}

	verbose("Opening stream to: " + url + " to get resource " + r);
	try {
	    URLConnection conn = url.openConnection();
	    if (conn instanceof HttpURLConnection) {
		HttpURLConnection hconn = (HttpURLConnection) conn;
		// back is still null here, so any HTTP status other than 200 returns null, not only codes
		// of 400 and above.
		int code = hconn.getResponseCode();
		if (code == 200) {
		    back = url.openStream();
		} else if (code >= 400) {
		    back = null;
		}
	    } else {
		back = url.openStream();
	    }
	    return back;
	} catch (Exception e) {
	    return null;
	}
    }

    /**
     * Clears the byte and type tables shared by all instances; the image and audio tables are left
     * as they are.
     */
    void resetLocalResources() {
	resourceHash.clear();
	mimeHash.clear();
    }
}
