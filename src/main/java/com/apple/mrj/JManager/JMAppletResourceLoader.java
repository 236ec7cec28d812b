/*
 * Reads jar and cab archives into memory and sorts each entry by a MIME type, guessed first from
 * META-INF names and then from the content. Class entries are defined through the applet class
 * loader, and other entries are kept as bytes in static URL-keyed tables that every instance
 * shares. Jar entries also go into this instance's JARCache. Images and audio are built from those
 * bytes, or from the network when absent, and kept in static caches; cached jar entries are first
 * put back into the static tables. For signed jars, signers unknown to the system or session
 * identity databases trigger a trust dialog, and the signers are attached to their class entries.
 * Resource names are resolved against the code base, archives first.
 */
package com.apple.mrj.JManager;

import com.apple.mrj.cab.CabEntry;
import com.apple.mrj.cab.CabLoader;

import java.applet.AudioClip;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.ImageProducer;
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
import java.security.KeyManagementException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.zip.ZipEntry;

import sun.awt.image.URLImageSource;
import sun.security.provider.IdentityDatabase;
import sun.security.provider.SystemIdentity;
import sun.security.provider.TrustPass;
import sun.security.util.BigInt;
import sun.security.x509.X500Name;
import sun.security.x509.X509Cert;
import sun.tools.jar.JarImageSource;
import sun.tools.jar.JarVerifierStream;

public class JMAppletResourceLoader
{
	/**
	 * Constant false, so the one-argument debug prints nothing and verbose stays silent too.
	 */
	private static final boolean debug = false;
	private static final boolean verboseResourceLoading = false;	// change to 'true' to get verbose logging on getResourceAsName/Stream
	private void verbose(String errString)
	{
		if (verboseResourceLoading) System.out.println(errString);
	}
	static void debug(String errString)
	{
		if (debug)
			System.out.println("com.apple.mrj.JManager.AppletResourceLoader:::" + errString);
	}

	/**
	 * Prints whatever the debug flag is set to, and does not print the throwable.
	 */
	static void debug(String errString, Throwable t)
	{
		System.out.println("com.apple.mrj.JManager.AppletResourceLoader:::" + errString);
	}


	/**
	 * Static, so shared by every loader instance. resourceHash maps a URL to the entry bytes, or
	 * to a marker string for classes, and mimeHash maps the same URL to its type. The two are
	 * always written together.
	 */
	private static Hashtable	imgHash	     = new Hashtable();
	private static Hashtable	audioHash	 = new Hashtable();
	private static Hashtable 	resourceHash = new Hashtable();
    private static Hashtable 	mimeHash	 = new Hashtable();
	JMAppletClassLoader	loader;		// so we can call defLocalClass
	JARCache			    jarCache = new JARCache();
	public JARCache			    getJARCache()	{ return this.jarCache; };
	/**
	 * Afterwards loadJar and getResourceAsName dereference null fields, so the instance must not
	 * load anything more.
	 */
	protected void release()
	{
		this.loader	 = null;
		// Must run before the field is nulled, because the cache needs this instance to find what
		// to drop.
		this.jarCache.dropLoaderRefs(this);	// give the jarcache a chance to drop our refs to its jar entries
		this.jarCache= null;
	}

	//----------------LOAD ON DEMAND STUFF-----------------//
	
	private boolean				   loadOnDemand = false;
	private JMAppletClassHash	   classHash	= null;
	
	public JMAppletClassHash getClassHash()	{ return this.classHash; }
	
	/** true if any jar archive in the applet has listed its classes in a ".lst" file, specifying
	* those resources should not be loaded unless directly used by the executing program.
	*/
	public boolean loadOnDemand()			{ return this.loadOnDemand; }
	
	/** return true if it is okay to load this jar.  In the case where loadOnDemand, only
	* return true if the jar appears in the package index list.
	*/
	public boolean loadOnDemand(String jarName)
	{
		// False unless at least one .lst entry was processed; after that the class hash decides
		// per jar.
		return this.loadOnDemand ? classHash.containsJar(jarName) : false;
	}
	
	/**
	 * Called by loadJar for each .lst entry. The first call creates the hash and later ones add to
	 * it, and on-demand mode then stays on for this instance.
	 */
	protected void processOnDemandList(String fileName, byte[] listBuffer) throws IOException
	{
		if (this.classHash == null)
			this.classHash = new JMAppletClassHash();

		this.classHash.hashContent(listBuffer, fileName);
		this.loadOnDemand = true;
	}

	//----------------------------------------------------//
	
	public	JMAppletResourceLoader(JMAppletClassLoader l) { this.loader = l; };
	
	
    /**
     * The archive is resolved against the code base with a security check. It is read only when
     * the cache has no copy, between beginStoring and doneStoring.
     */
    void loadJar(URL codeBase, String archive) throws IOException
    {
	    URL jarSource	  = JMAppletClassLoader_IMPL.makeRelativeURLWithSecurity(codeBase, archive);
	    
	    // The lock is held while the whole archive is read, so the store calls made by the inner
	    // loadJar all fall between beginStoring and doneStoring.
	    synchronized (this.jarCache)
	    {
		
		    if (this.jarCache.isCached(jarSource, codeBase, this) == false)
            {
            	this.loadJar(codeBase, this.jarCache.beginStoring(jarSource));
		        this.jarCache.doneStoring();
            }
	    }
    }

    public void loadJar (URL codeBase, InputStream n) throws IOException
    {
        JarVerifierStream alsoJVS = null;
        // Maps entry name to the class entry made by processJAREntry; signObjects later reads it.
        Hashtable pkgentries = new Hashtable();

        try {
            // One read buffer serves every entry. The byte stream is reset per entry, so each res
            // is a separate array.
            byte buffer[] = new byte[8192];
            ByteArrayOutputStream baos = new ByteArrayOutputStream(2048);
            alsoJVS = new JarVerifierStream(new BufferedInputStream(n));
            ZipEntry ent = alsoJVS.getNextEntry();
            // an archive whose first entry is itself a jar is read through that inner jar
            if (ent != null && ent.getName().toUpperCase().endsWith(".JAR"))
            {
                // Only the nested jar is read from here on; later entries of the outer archive are
                // not visited.
                alsoJVS = new JarVerifierStream(new BufferedInputStream(alsoJVS));
                ent = alsoJVS.getNextEntry();
            }
            for (; ent != null; ent = alsoJVS.getNextEntry())
            {
                String name = ent.getName();
                baos.reset();
                while (true) {
                    // Returns -1 at the end of the current entry; getNextEntry then moves to the
                    // next one.
                    int len = alsoJVS.read(buffer, 0, buffer.length);
                    if (len == -1)
                        break;
                    baos.write(buffer, 0, len);
                }
                byte res[] = baos.toByteArray();

                String mimeType = this.processJAREntry(name, codeBase, res, pkgentries, alsoJVS);
                Identity ids[] = null;
                if ((mimeType.startsWith("application/java-vm")) || (mimeType.startsWith("application/x-java-vm")))
                {
                    // Drops the six-character suffix and turns slashes into dots, e.g.
                    // "a/b/C.class" becomes "a.b.C".
                    String className = name.substring(0, name.length() - 6).replace('/', '.');
                    JMAppletClassEntry ce = loader.defineClassFromBytes(className, res, 0, res.length);
                    // The verifier's identities for this entry; the same array goes into the jar
                    // cache below.
                    ce.ids = alsoJVS.getIdentities(name);
                    ids = ce.ids;
                } else if ((mimeType.equals("input-stream/input-stream")) && (name.endsWith(".lst"))) {
                    this.processOnDemandList(name, res);
                }

                // add the entry to the local cache
                if (! ent.isDirectory())
                this.jarCache.store(name, res, ids);
            }
            // Without a block enumeration from the verifier, signObjects is skipped.
            Enumeration viter = alsoJVS.getBlocks();
            alsoJVS.getNameToHash();
            alsoJVS.getManifest();
            if (viter != null) {
                this.signObjects(alsoJVS.getVerifiedSignatures(), pkgentries);
            } else {
                debug("BLOCK is null");
            }
        } finally {
            if (alsoJVS != null)
                alsoJVS.close();
        }
    }

	/**
	 * Type is chosen in order: META-INF name, then content sniffing, then the input-stream
	 * fallback. Images, audio, raw and unknown entries are stored as bytes. Classes get only a
	 * marker and, when a verifier is given, are defined with their identities. The returned type
	 * drives loadJar's own dispatch.
	 */
	protected String processJAREntry(String name, URL codeBase, byte[] res, Hashtable pkgentries, JarVerifierStream jvs) {
		String mimeType = null;
		JMAppletClassEntry jmce = null;
		try {
			int totalread = res.length;
			// figure it out from the file's name first
			if ( mimeType == null ) {
				mimeType = guessManifestType(name);
			}
			
			if (mimeType == null) // not a manifest file, look at the content
				mimeType = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(res));
			
			// Entries recognised neither by name nor by content are stored as raw bytes.
			if (mimeType == null)
				mimeType = "input-stream/input-stream";
			
			if (mimeType.startsWith("image")) {
				this.putLocalResource(new URL(codeBase, name), res, mimeType);
			} else if (mimeType.startsWith("audio")) {
				this.putLocalResource(new URL(codeBase, name), res, mimeType);
			} else if (mimeType.startsWith("input-stream")) {
                    this.putLocalResource(new URL(codeBase, name), res, mimeType);
            } else if ((mimeType.startsWith("application/java-vm")) || (mimeType.startsWith("application/x-java-vm"))) {
                // A marker rather than bytes, so getLocalResource refuses to hand the class out.
                this.markLocalClass(new URL(codeBase, name));
				String className = name.substring(0, name.length() - 6).replace('/', '.');
                if (jvs != null)
				{
					jmce = loader.defineClassFromBytes(className, res, 0, res.length);
					jmce.ids = jvs.getIdentities(name);
                }
			} else if (mimeType.equals("manifest/manifest") || mimeType.equals("manifest/signature-bin")) {
				// manifest and signature files are not stored
			} else {
				this.putLocalResource(new URL(codeBase, name), res, mimeType);
            }
			// Only class entries, and only when a verifier was given, are recorded for
			// signObjects.
			if ((jmce != null) && (pkgentries != null))
			{
				pkgentries.put(name, jmce);
				jmce = null;
			}
		} catch (IOException e) {
			debug("IOException loading archive: " + e);
			e.printStackTrace();
		}
		return mimeType;
	}

    /**
     * Same classification as the instance method, used to put cached jar entries back into the
     * static tables. It defines no class and records no marker.
     */
    protected static String processJAREntry(String name, URL codeBase, byte[] res) {
		String mimeType = null;
		try {
			int totalread = res.length;
			// figure it out from the file's name first
			if ( mimeType == null ) {
				mimeType = guessManifestType(name);
			}
			if (mimeType == null) // not a manifest file, look at the content
				mimeType = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(res));
			if (mimeType == null)
				mimeType = "input-stream/input-stream";
			if (mimeType.startsWith("image")) {
				JMAppletResourceLoader.putLocalResource(new URL(codeBase, name), res, mimeType);
			} else if (mimeType.startsWith("audio")) {
				JMAppletResourceLoader.putLocalResource(new URL(codeBase, name), res, mimeType);
			} else if (mimeType.startsWith("input-stream")) {
                JMAppletResourceLoader.putLocalResource(new URL(codeBase, name), res, mimeType);
            } else if ((mimeType.startsWith("application/java-vm")) || (mimeType.startsWith("application/x-java-vm"))) {
                // classes are not stored here
			} else if (mimeType.equals("manifest/manifest") || mimeType.equals("manifest/signature-bin")) {
				// manifest and signature files are not stored
			} else {
				JMAppletResourceLoader.putLocalResource(new URL(codeBase, name), res, mimeType);
            }
		} catch (IOException e) {
			debug("IOException loading archive: " + e);
			e.printStackTrace();
		}
		return mimeType;
	}


	/**
	 * identities maps entry name to a Vector of signers. Each distinct signer is checked once per
	 * call. One unknown to both databases triggers the dialog, and one found only in the session
	 * database is marked trusted again.
	 */
	private void signObjects(Hashtable identities, Hashtable pkgentries) {
		IdentityScope sysdb = IdentityScope.getSystemScope();
		// Throws ClassCastException unless the installed security manager is a
		// JMAppletSecurityOld.
		IdentityScope tmpdb = ((JMAppletSecurityOld)System.getSecurityManager()).getTempCertDatabase();
		Vector checkedIdentities = new Vector();
		Enumeration iter = identities.keys();
		while (iter.hasMoreElements()) {
			String classname = (String) iter.nextElement();
			Vector ids = (Vector)identities.get(classname);
			Object pkgEntry = pkgentries.get(classname);
			Enumeration e = ids.elements();
			while (e.hasMoreElements()) {
				Identity id = (Identity)e.nextElement();
				// The checked list spans all entries, so a signer of many classes is asked about
				// only once.
				if (checkedIdentities.contains(id)) 
					continue;
				checkedIdentities.addElement(id);
				if (sysdb.getIdentity(id.getPublicKey()) == null) {
					Identity tsigner = tmpdb.getIdentity(id.getPublicKey());
					if (tsigner == null ) {
					// Only the first certificate is shown in the dialog.
					X509Cert cert = (X509Cert)id.certificates()[0];
						X500Name subjectDN = cert.getSubjectName();
						X500Name issuerDN = cert.getIssuerName();
						String subject = new String("");
						String issuer = new String("");
						try {
							StringBuffer subjectStringBuffer = null;
							StringBuffer issuerStringBuffer = null;
							// Text is "CN, OU, O, C" with empty parts skipped, e.g. CN "Signer",
							// no OU, O "Org", C "US" gives "Signer, Org, US".
							subjectStringBuffer = new StringBuffer(subjectDN.getCommonName());
							String comp2 = subjectDN.getOrganizationalUnit();
							if (comp2!=null && comp2.length()>0)
							{ subjectStringBuffer.append(", "); subjectStringBuffer.append(comp2); }
							String comp3 = subjectDN.getOrganization();
							if (comp3!=null && comp3.length()>0)
							{ subjectStringBuffer.append(", "); subjectStringBuffer.append(comp3); }
							String comp4 = subjectDN.getCountry();
							if (comp4!=null && comp4.length()>0)
							{ subjectStringBuffer.append(", "); subjectStringBuffer.append(comp4); }
							subject = subjectStringBuffer.toString();
							issuerStringBuffer = new StringBuffer(issuerDN.getCommonName());
							String comp2_b = issuerDN.getOrganizationalUnit();
							if (comp2_b!=null && comp2_b.length()>0)
							{ issuerStringBuffer.append(", "); issuerStringBuffer.append(comp2_b); }
							String comp3_b = issuerDN.getOrganization();
							if (comp3_b!=null && comp3_b.length()>0)
							{ issuerStringBuffer.append(", "); issuerStringBuffer.append(comp3_b); }
							String comp4_b = issuerDN.getCountry();
							if (comp4_b!=null && comp4_b.length()>0)
							{ issuerStringBuffer.append(", "); issuerStringBuffer.append(comp4_b); }
							issuer = issuerStringBuffer.toString();
						} catch(IOException e1) {
							e1.printStackTrace();
							// Skips the dialog for this signer. It is already in the checked list,
							// so it is not retried in this call.
							continue;
						}
						BigInt	sn			= cert.getSerialNumber();
						cert.getNotBefore();
						Date ve =			cert.getNotAfter();
						int	 ver =			cert.getVersion() + 1;

						// Result 1 trusts the signer for the session in the temporary database,
						// and result 2 trusts it permanently in the saved system database. Any
						// other value adds nothing.
						int result = JMSessionImpl.doMRJCertAuthDialog(JMSessionImpl.theSessionRef, subject, issuer, sn.toString().trim(), ve.toString(), "");
						if (result == 1) {	// trusted for this session
							TrustPass.setTrusted((SystemIdentity)id, true);
							try {
								tmpdb.addIdentity(id);
							} catch ( KeyManagementException ex) {
								ex.printStackTrace();
							}
						} else if (result == 2) {	// trusted permanently
							try {
								TrustPass.setTrusted((SystemIdentity)id, true);
								sysdb.addIdentity(id);
								((IdentityDatabase)sysdb).save();
							} catch ( KeyManagementException ex) {
								ex.printStackTrace();
							} catch (IOException ie) {
								ie.printStackTrace();
							}
						}
					} else {
						// already accepted earlier in this session
						TrustPass.setTrusted((SystemIdentity)id, true);
					}
				}
			}
			// Holds every signer of the entry, whether or not it was accepted.
			Identity signers[] = new Identity[ids.size()];
			ids.copyInto(signers);
			if ((pkgEntry instanceof JMAppletClassEntry)
			&&	((JMAppletClassEntry)pkgEntry != null))
			{
				// Signers are attached only when rawClasses, looked up with the entry itself,
				// returns that same object.
				JMAppletClassEntry rawEntry = (JMAppletClassEntry)loader.rawClasses.get(pkgEntry);
					if ((rawEntry != null)&&(rawEntry == pkgEntry))
						rawEntry.ids = signers;
			}

		}
	}

	/**
	 * Only names under META-INF/ get a type, checked after upper-casing and dropping one leading
	 * slash. "META-INF/X.DSA" gives signature-bin, "META-INF/X.SF" gives signature-asc, and
	 * anything else, such as "META-INF/X.RSA", returns null.
	 */
	static String guessManifestType(String name) {
		String mimeType = null;
		String newname = name.toUpperCase();
		if (newname.startsWith("/"))
			newname = newname.substring(1);
		if (newname.startsWith("META-INF/")) { // metafile
			if (newname.equalsIgnoreCase("META-INF/MANIFEST.MF")) 
				return mimeType = "manifest/manifest";
			if ((newname.endsWith("DSA")) || (newname.endsWith("PK7"))|| (newname.endsWith("PGP"))) {
				return mimeType = "manifest/signature-bin";
			} else if ((newname.endsWith("SF"))) {
				return mimeType = "manifest/signature-asc";
			}
		}
		return null;
	}

	/**
	 * Synchronized on the class because the tables are static. checkConnect may throw
	 * SecurityException before any lookup. On a miss the buffer is built from stored audio bytes,
	 * else from the URL, and cached. Each call wraps the shared buffer in a new clip.
	 */
	static synchronized AudioClip getAudioClipFromCache(URL abUrl)
	{
		SecurityManager sm = System.getSecurityManager();

		if (sm != null)
		{
			sm.checkConnect(abUrl.getHost(), abUrl.getPort());
		}

		ULAWAudioBuffer au = (ULAWAudioBuffer)audioHash.get(abUrl);

		if (au == null)
		{
            JARCacheEntry jce = JARCache.load(abUrl);
            if (jce != null) {
				JMAppletResourceLoader.processJAREntry(jce.getName(), jce.getBaseURL(), jce.getData());
            }

			Object contents = resourceHash.get(abUrl);
            Object mimeType = mimeHash.get(abUrl);
			if ((contents != null) && (mimeType != null) && ((String)mimeType).startsWith("audio")) 
			{
				au = new ULAWAudioBuffer(abUrl, (byte[])contents);
			} else { 
				au = new ULAWAudioBuffer(abUrl);
			}
			audioHash.put(abUrl, au);
		}

		return new ULAWAudioClip(au);
	}

	public AudioClip getAudioClip(URL aUrl)
	{
		return getAudioClipFromCache(aUrl);
	}

	/**
	 * Replaces rather than clears the table, so clips already returned keep their buffers.
	 */
	public static void flushAudio()
	{
		audioHash = new Hashtable();
	}

	/**
	 * Same flow as the audio lookup, but the cached Image itself is returned on later calls.
	 */
	static synchronized Image getImageFromHash( URL iUrl)
	{
		SecurityManager sm = System.getSecurityManager();

		if (sm != null)
		{
			sm.checkConnect(iUrl.getHost(), iUrl.getPort());
		}

		Image img = (Image)imgHash.get( iUrl);
		if ( img != null)
			return img;

		JARCacheEntry jce = JARCache.load(iUrl);

        if (jce != null) {
			JMAppletResourceLoader.processJAREntry(jce.getName(), jce.getBaseURL(), jce.getData());
        }
		Object contents = resourceHash.get(iUrl);
        Object mimeType = mimeHash.get(iUrl);
        ImageProducer iSource = null;

		if ((contents != null) && (mimeType != null) && ((String)mimeType).startsWith("image")) 
		{
		    // Decodes from the stored bytes; the else branch fetches the URL instead.
		    iSource = new JarImageSource(iUrl,(byte[])contents, (String)mimeType);
		} else { 
			iSource = new URLImageSource(iUrl);
		}

		img = Toolkit.getDefaultToolkit().createImage(iSource);

		imgHash.put( iUrl, img);
		return img;
	}

	public Image getImage( URL iUrl)
	{
		return getImageFromHash(iUrl);
	}

	public static void flushImages()
	{
		imgHash = new Hashtable();
	}

	private static void markLocalClass(URL u)
	{
		// Both lookup methods throw JMAppletSecurityExc when they find this String instead of
		// bytes.
		resourceHash.put(u, "A CLASS FILE");
		mimeHash.put(u, "application/java-vm");
	}

	private static void putLocalResource(URL u, byte[] content, String type) 
	{
		resourceHash.put(u, content);
		mimeHash.put(u, type);
	}

	/**
	 * Returns a clip for audio types, a JarImageSource for images, a buffered stream for other
	 * bytes, and null when no type is stored for the URL.
	 */
	public static synchronized Object getLocalResource(URL u) 
	{
		System.getSecurityManager().checkConnect(u.getHost(), u.getPort());

		JARCacheEntry jce = JARCache.load(u);
		if (jce != null) {
            // land it back in resourceHash and mimeHash so getAudio/ImageFromCache will work.
			JMAppletResourceLoader.processJAREntry(jce.getName(), jce.getBaseURL(), jce.getData());
        }

        Object oMime = mimeHash.get(u);

		if (oMime == null)
			return null;
		String mt = (String)oMime;
		if (mt.startsWith("audio"))
		{
			AudioClip audioBuf = getAudioClipFromCache(u);
			if (audioBuf != null)
				return audioBuf;
		}

		Object contents = resourceHash.get(u);
		if (contents instanceof String) 
		{
			throw new JMAppletSecurityExc("getresource.noclassaccess", u.toString());
		} 
		else 
		{
			byte[] b = (byte[])contents;
			BufferedInputStream bis = new BufferedInputStream(new ByteArrayInputStream(b));

			if (mt.startsWith("image"))
				return new JarImageSource(u,b, mt);
			
			return bis;
		}
	}

	// like getLocalResource, but always returns the stored bytes as a stream
	public static InputStream getLocalResourceStream(URL u)
	{
		System.getSecurityManager().checkConnect(u.getHost(), u.getPort());
		JARCacheEntry jce = JARCache.load(u);
		InputStream is = null;
			
		if (jce != null) {
			// land it back in resourceHash and mimeHash so getAudio/ImageFromCache will work.
			JMAppletResourceLoader.processJAREntry(jce.getName(), jce.getBaseURL(), jce.getData());
        }
		Object contents = null;

		if ((contents = resourceHash.get(u)) != null) // we found it
		{
			if (contents instanceof String) 
			{
				throw new JMAppletSecurityExc("getresource.noclassaccess", u.toString());
			} 
			else 
			{
				is = new BufferedInputStream(new ByteArrayInputStream((byte[])contents));
				return is;
			}
		}
		
		return null;
	}

	//---------------------getResource/ResourceAsStream------------------------//
	
	public String getResourceAsName(String name)
	{
		URL resourceURL;
		URL base = loader.getCodeBase();
		verbose("JMAppletResourceLoader.getResourceAsName for name: " + name);
		try
		{
			resourceURL = new URL(base, name);
		}
		catch (Exception u)
		{
			return null;
		}
        // The instance cache is searched by the bare name, and a hit is put back into the static
        // tables by the static processJAREntry.
        JARCacheEntry jce = jarCache.load(name);
        if (jce != null)
            this.processJAREntry(name, jce.getBaseURL(), jce.getData());
		Object oResource = resourceHash.get(resourceURL);
		if (oResource != null)
		{
			verbose("Found resource: " + name + " in some jar archive for base: " + base);
			//  Build one of our own special URLs
			try
			{
				String rsName = "/" + base.toExternalForm() + "/+/" + name;
				URL rsU = new URL("appletresource", base.getHost(), base.getPort(), rsName);
				return rsU.toExternalForm();		// return the "appletresource:" version of this url
			}
			catch (Exception e)
			{
				verbose("Exception " + e + " while building a resource URL");
				// drop to return null..
			}
			return null;
		}
		else	// do the best that we can do
			return resourceURL.toExternalForm();
	}

	public InputStream getResourceAsStream(String name)
	{
		URL resourceURL;
		URL base = loader.getCodeBase();
		verbose("JMAppletResourceLoader.getResourceAsStream for name: " + name);
		try
		{
			resourceURL = new URL(base, name);
		}
		catch (Exception u)
		{
			return null;
		}
		// Outside the try, so a JMAppletSecurityExc for a class entry reaches the caller.
		InputStream stm = getLocalResourceStream(resourceURL);

		if (stm != null)
		{
			verbose("Found resource: " + name + " in jar archive file");
			return stm;
		}
		verbose("Opening stream to: " + resourceURL + " to get resource " + name);
		try
		{
			URLConnection uc = resourceURL.openConnection();
			if (uc instanceof HttpURLConnection)
			{
				int error = (((HttpURLConnection)uc).getResponseCode());
				// HTTP status 400 or above yields null after disconnecting instead of an error
				// stream.
				if (error >= 400)
				{
					stm = null;		// got an error
					((HttpURLConnection)uc).disconnect();
				}
				else
					stm = uc.getInputStream();
			}
			else
				stm = uc.getInputStream();
		}
		catch (Exception j)
		{
			return null;
		}
	return stm;
	}

	//---------------------end of getResource/getResourceAsName/Stream----------------

	void resetLocalResources()
	{
		resourceHash.clear();
		mimeHash.clear();
	}

	/**
	 * Classifies entries as loadJar does, but without verification, identities or jar caching.
	 * Only "application/java-vm" entries are defined as classes. An IOException is passed to
	 * debug, which prints nothing, and the stream is closed in finally.
	 */
	void loadCab(URL codeBase, String archive) throws IOException 
	{
		URL resourceURL = new URL(codeBase, archive);
		
		byte buffer[] = null;
		InputStream is = null;
		
		try
		{	
			is = resourceURL.openStream();
			CabLoader cab_in = new CabLoader(is);
			
			buffer = new byte[8192];
			ByteArrayOutputStream baos = new ByteArrayOutputStream(2048);
		
			for (Enumeration e = cab_in.getCabEntries(); e.hasMoreElements();) 
			{
				String name;
				CabEntry entry = null;
				
				entry = (CabEntry)e.nextElement();
				name = entry.getName();
				baos.reset();
				while (true) 
				{
					int len = entry.read(buffer, 0, buffer.length); 
					
					if (len == -1)
						break;
					baos.write(buffer, 0, len);
				}
				byte res[] = baos.toByteArray();
				int totalread = res.length;

				// figure it out from the file's name first
				
				String metaMimeType = guessManifestType(name);

				if (metaMimeType == null) // not a manifest file, look at the content
					metaMimeType = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(res));
				
				if (metaMimeType == null)
					metaMimeType = "input-stream/input-stream";
				
                if (metaMimeType.startsWith("image")) 
				{
					putLocalResource(new URL(codeBase, name), res, metaMimeType);
				} 
				else if (metaMimeType.startsWith("audio")) 
				{
					putLocalResource(new URL(codeBase, name), res, metaMimeType);
				} 
				else if (metaMimeType.startsWith("input-stream")) 
				{
                    putLocalResource(new URL(codeBase, name), res, metaMimeType);
                } 
				else if (metaMimeType.startsWith("application/java-vm")) 
				{
                    markLocalClass(new URL(codeBase, name));
                    // Same suffix stripping as in loadJar: "p/Q.class" becomes "p.Q".
                    String className = name.substring(0, name.length() - 6).replace('/', '.');
					loader.defineClassFromBytes(className, res, 0, res.length);

				} 
				else if ((metaMimeType.equals("manifest/manifest")) || (metaMimeType.equals("manifest/signature-bin"))) 
				{
					// Ignore signature files
				} 
				else 
				{
					putLocalResource(new URL(codeBase, name), res, metaMimeType);
				}
			} 
		}
		catch (IOException e1)
		{
			debug("IOException loading cab: " + e1);
		}
		finally
		{
			if (is != null)
			{
				try { is.close(); } catch (IOException e2) { }
			}
		}
	}
}
