package com.apple.mrj.JManager;

import com.apple.mrj.MRJFileUtils;
import com.apple.mrj.protocol.www.http.HTTPURLConnection;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.security.Certificate;
import java.security.Identity;
import java.security.IdentityScope;
import java.security.KeyManagementException;
import java.security.PublicKey;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

import sun.net.www.protocol.http.HttpURLConnection;
import sun.security.provider.IdentityDatabase;
import sun.security.provider.SystemIdentity;
import sun.security.provider.TrustPass;
import sun.security.util.BigInt;
import sun.security.x509.X500Name;
import sun.security.x509.X509Cert;

class JARCache implements Runnable {

	private static final boolean debug = false;
	static public final byte VERSION_INFO = 0x01;
	private static boolean cachingEnabled = true;

	private Vector					loadedJARs;		// Currently loaded JARs.  Keeps references to the cached JARs in use.
	private static Vector			staticJARs;		// Same as above, only static so we can keep track of all loaded JARs for all loaders.
	private CachedJAR				currentJAR;		// reference to whatever JAR is being downloaded into the cache

	private static JARCacheFileList	fileList;		// collection of files in the JAR cache, used to delete old entries when necessary

	// Used to load certificates
	private Thread					signerThread;
	private Object					signerLock = new Object();
	private Vector					signerList = null;
	private boolean					signerError;
	private DataInputStream			signerStream;

	private static final String DEFAULT_CACHE_DIR  = "MRJ Cache";
	private static final long   DEFAULT_CACHE_SIZE = 100 * 1024 * 1024;	// 100 MB default cache size
	private static final String INDEX_FILE_EXT     = ".i";
	private static final String DATA_FILE_EXT      = ".d";
	private static final String TEMP_FILE_EXT      = ".tmp";
	private static final String OLD_FILE_EXT       = ".jc";
	private static final String OLD_TEMP_EXT       = ".jcx";

	private static boolean verbose = false;				// enable full verbose logging of JAR cache's activities
	private static boolean verboseMiss = false;			// enable verbose logging of only JAR cache misses
	private static boolean verboseHit = false;			// enable verbose logging of only cache hits
	private static boolean logging = false;				// enable logging to a file (debugging only)
	private static String logFileName = null;			// file used for logging
	private static long maxSize = DEFAULT_CACHE_SIZE;	// maximum size of cache
	private static File cacheDir = null;				// directory where the cache resides

	private static final SimpleDateFormat HttpDate = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
	static {
		String caching = System.getProperty("com.apple.mrj.useJarCaching");
		cachingEnabled = ( caching == null || !caching.equalsIgnoreCase("false") );

		String prop = System.getProperty("com.apple.mrj.cache.verbose");
		verbose = ( prop != null && prop.equalsIgnoreCase("true") );

		prop = System.getProperty("com.apple.mrj.cache.verbose.miss");
		verboseMiss = ( prop != null && prop.equalsIgnoreCase("true") );

		prop = System.getProperty("com.apple.mrj.cache.verbose.hit");
		verboseHit = (prop != null && prop.equalsIgnoreCase("true") );

		logFileName = System.getProperty("com.apple.mrj.cache.logfile");
		logging = ( logFileName != null );

		// if not specified in the properties, the cache size defaults to 100 MB
		prop = System.getProperty("com.apple.mrj.cache.size");
		if (prop == null) {
			maxSize = DEFAULT_CACHE_SIZE;
		}
		else {
			String value = prop.trim();
			long multiplier = 1;
			try {
				if (value.endsWith("M") || value.endsWith("m")) {
					multiplier = 1024 * 1024;
					value = value.substring(0, value.length() - 1);
				}
				else if (value.endsWith("K") || value.endsWith("k")) {
					multiplier = 1024;
					value = value.substring(0, value.length() - 1);
				}
				maxSize = multiplier * Long.valueOf(value).longValue();
			}
			catch (Exception e) {
				value = null;
				maxSize = DEFAULT_CACHE_SIZE;
				if (maxSize % (1024 * 1024) == 0) {
					value = maxSize/(1024*1024) + "M";
				}
				else if (maxSize % 1024 == 0) {
					value = maxSize/1024 + "K";
				}
				error("Jar cache size set improperly, falling back to default value of " + value);
			}
		}

		// if not specified in the properties, the cache defaults to "MRJ Cache" in the Application
		// Support folder, falling back to ~/MRJ Cache
		prop = System.getProperty("com.apple.mrj.cache.directory");
		cacheDir = null;
		if (prop != null) {
			cacheDir = new File(prop);
		}
		else {
			boolean defaultCache = false;
			try {
				// first, try to find the MRJ Cache directory in the Application Support directory.
				// Create it if it doesn't already exist.
				cacheDir = new File(MRJFileUtils.findFolder(MRJFileUtils.kAppSupportFolderType), 
									"MRJ Cache");
				cacheDir.mkdir();

				// Figure out if we have read/write access to the cache directory.  If we don't, we
				// have to put the cache directory in the current users home directory
				defaultCache = (	!cacheDir.exists() 
								||	!cacheDir.isDirectory() 
								||	!cacheDir.canRead() 
								||	!cacheDir.canWrite());
			}
			catch (FileNotFoundException e) {
				// The Application Support folder could not be found, fall back to the home directory.
				defaultCache = true;
			}
			finally {
				if (defaultCache) {
					cacheDir = new File(System.getProperty("user.home"), "MRJ Cache");
					cacheDir.mkdir();
					cacheDir = new File(System.getProperty("user.home"), "MRJ Cache");
				}
			}
		}

		// Determine if we can safely use the JAR cache.  We assume we can not if any of the 
		// following are true:
		//		* The cache directory doesn't exist
		//		* The cache "directory" isn't actually a directory
		//		* We don't have read/write access to the cache directory
		if (	cacheDir != null
			&&	cacheDir.exists() 
			&&	cacheDir.isDirectory() 
			&&	cacheDir.canRead() 
			&&	cacheDir.canWrite()) {
			header(	"JAR caching enabled.\n" +
					"  Cache directory: " + cacheDir + "\n" + 
					"  Maximum cache size: " + maxSize + " bytes");
		}
		else {
			// Let the user know what happened
			if (prop != null) {
				header("Cache directory " + prop + " not found or not usable.  JAR caching disabled.");
			}
			else {
				header("Default cache directory " + cacheDir + " not found.  JAR caching disabled.");
			}
			cachingEnabled = false;
		}

		if (cachingEnabled) {
			staticJARs = new Vector();
			fileList = new JARCacheFileList();
			HttpDate.setTimeZone(TimeZone.getTimeZone("GMT"));
		}
	}

	protected JARCache() {
		if (cachingEnabled) {
			loadedJARs = new Vector();
			signerThread = new Thread(this, "JAR Cache Loader");
			signerThread.start();
		}
	}

	// Runs in its own thread to read and verify the signers of cached JARs.  readIndex hands over
	// the index stream and waits until this thread has filled in the signer list.
	public void run() {
		Thread thisThread = Thread.currentThread();
		synchronized (signerLock) {
			while (signerThread == thisThread) {
				if (signerStream == null) {
					try {
						signerLock.wait();
					}
					catch (InterruptedException e) {
						continue;
					}
					if (signerThread != thisThread) {
						// This thread was de-allocated as we were waiting to do work.
						return;
					}
				}

				// Do our thing
				try {
					IdentityScope systemScope = IdentityScope.getSystemScope();
					IdentityScope tempDB = ((JMAppletSecurityOld)System.getSecurityManager()).getTempCertDatabase();
					int numSigners = signerStream.readInt();
					ObjectInputStream ois = new ObjectInputStream(signerStream);
					for (int i = 0; i < numSigners; i++) {
						String		name			= ois.readUTF();
						PublicKey	publicKey		= (PublicKey)ois.readObject();
						int			numCerts		= ois.readInt();
						Certificate	certificates[]	= new Certificate[numCerts];
						for (int q = 0; q < numCerts; q++) {
							certificates[q] = (Certificate)ois.readObject();
						}

						// If the cert is in the system DB, just pass on the information, no need for
						// a security dialog
						Identity identity = systemScope.getIdentity(publicKey);
						if (identity != null) {
							signerList.addElement(identity);
							continue;
						}

						// If the cert is in the temp scope, it's been previously approved in this
						// session.  Mark it trusted and pass it on.
						else if (tempDB.getIdentity(publicKey) != null) {
							Identity ident = systemScope.getIdentity(publicKey);
							if (ident == null) {
								ident = new SystemIdentity(name, systemScope);
								ident.setPublicKey(publicKey);
								for (int w = 0; w < numCerts; w++) {
									ident.addCertificate(certificates[w]);
								}
							}
							TrustPass.setTrusted((SystemIdentity)ident, true);
							signerList.addElement(ident);
							continue;
						}

						// otherwise, we need to make a dialog
						else if (certificates.length > 0) {
							X509Cert cert0 = (X509Cert)certificates[0];
							X500Name subjectName = cert0.getSubjectName();
							X500Name issuerName = cert0.getIssuerName(); 

							String subject = new String("");
							String issuer = new String("");
							try {

								// set up the subject string info
								StringBuffer buff = new StringBuffer(subjectName.getCommonName());
								String namePart = subjectName.getOrganizationalUnit();
								if ((namePart != null) && (namePart.length() > 0)) {
									buff.append(", ");
									buff.append(namePart);
								}
								namePart = subjectName.getOrganization();
								if ((namePart != null) && (namePart.length() > 0)) {
									buff.append(", ");
									buff.append(namePart);
								}
								namePart = subjectName.getCountry();
								if ((namePart != null) && (namePart.length() > 0)) {
									buff.append(", ");
									buff.append(namePart);
								}
								subject = buff.toString();

								// set up the issuer string info
								buff = new StringBuffer(issuerName.getCommonName());
								namePart = issuerName.getOrganizationalUnit();
								if ((namePart != null) && (namePart.length() > 0)) {
									buff.append(", ");
									buff.append(namePart);
								}
								namePart = issuerName.getOrganization();
								if ((namePart != null) && (namePart.length() > 0)) {
									buff.append(", ");
									buff.append(namePart);
								}
								namePart = issuerName.getCountry();
								if ((namePart != null) && (namePart.length() > 0)) {
									buff.append(", ");
									buff.append(namePart);
								}
								issuer = buff.toString();
							}
							catch (IOException ioe) {
								// no blank trust dialog: the cached copy is given up and downloaded again
								throw ioe;
							}
							BigInt serialNumBigInt = cert0.getSerialNumber();
							Date validBefore = cert0.getNotBefore();
							Date validAfter = cert0.getNotAfter();
							int version = cert0.getVersion() + 1;

							int response = JMSessionImpl.doMRJCertAuthDialog(JMSessionImpl.theSessionRef,
											subject,
											issuer,
											serialNumBigInt.toString().trim(),
											validAfter.toString(),
											"");

							// 1: trust for this session, 2: trust always
							if (response == 1 || response == 2) {
								Identity ident = systemScope.getIdentity(publicKey);
								if (ident == null) {
									ident = new SystemIdentity(name, systemScope);
									ident.setPublicKey(publicKey);
									for (int w = 0; w < numCerts; w++) {
										ident.addCertificate(certificates[w]);
									}
								}
								signerList.addElement(ident);
								if (response == 1) {
									// Add to the temp DB & set trusted so the user isn't asked twice in the
									// same session.
									TrustPass.setTrusted((SystemIdentity)ident, true);
									tempDB.addIdentity(ident);
								}
								else if (response == 2) {
									// Add to the system DB & set trusted so we don't have to ask anymore
									TrustPass.setTrusted((SystemIdentity)ident, true);
									systemScope.addIdentity(ident);
									((IdentityDatabase)systemScope).save();
								}
							}
						}
					}
				}
				catch (IOException ioe) { signerError = true; }
				catch (ClassNotFoundException cnf) { signerError = true; }
				catch (KeyManagementException kme) { signerError = true; }

				// Clean up
				signerStream = null;
				signerList = null;
				signerLock.notify();
			}
		}
	}


	/*
	 * See if the specified JAR is in the cache, and that the cache is up-to-date
	 *
	 * If the JAR is there and complete, it will be added to loadedJARs vector to keep a reference to it
	 *
	 * If the JAR is not in the cache, or is not up to date, the CachedJAR object will be set up for future
	 * storage of the JAR.
	 *
	 * If the JAR is not cacheable, neither of the previous actions will be taken.
	 */
	protected boolean isCached(URL url, URL baseURL, JMAppletResourceLoader loader) throws IOException {
		if (cachingEnabled && (url.getProtocol().equals("http") && !url.getFile().endsWith("/"))) {
			CachedJAR cache = new CachedJAR(url, baseURL, loader);
			if (cache.isUpToDate()) {
				loadedJARs.addElement(cache);
				staticJARs.addElement(cache);
				return true;
			}
			else {
				currentJAR = cache;
			}
		}

		return false;
	}

	
	/*
	 * If the JAR being loaded is not cached, this should be called right before the JAR is downloaded
	 * from the remote server.  Returns an InputStream that the JAR can be read from: either the
	 * connection opened while checking the cache, or a fresh download of the URL.
	 */
	protected InputStream beginStoring(URL url) throws IOException {
		InputStream in = null;
		if (cachingEnabled && currentJAR != null) {
			try {
				currentJAR.beginWriting();
				in = currentJAR.getInputStream();
			}
			catch (IOException ioe) {
				writeError();
			}
		}
		if (in == null) {
			// if there was no current cached JAR or some other problem, just start a normal download
			URLConnection urlc = url.openConnection();
			if (urlc instanceof HttpURLConnection) {
				in = HttpURLConnection.openConnectionCheckRedirects(urlc);
			}
			else if (urlc instanceof com.apple.mrj.protocol.www.URLConnection) {
				in = com.apple.mrj.protocol.www.URLConnection.openConnectionCheckRedirects(urlc);
			}
			else {
				in = url.openStream();
			}
		}
		return in;
	}
	
	
	/*
	 * Writes a single JAR entry to the cache.  This is *only* called as each part of an entire JAR is
	 * downloaded; cached JARs can not dynamically draw resources from the cache as necessary.  The 
	 * entire JAR must be downloadable.
	 */
	protected void store(String name, byte[] data, Identity[] signers) {
		if (cachingEnabled && currentJAR != null) {
			try {
				currentJAR.writeEntry(name, data, signers);
			}
			catch (IOException ioe) {
				writeError();
			}
		}
	}
	
	
	/*
	 * Called when downloading a cached JAR is finished.  Cleans up the streams which were used
	 * to store the JAR in the cache, writes the index file and renames the temp file to the data file.
	 */
	protected void doneStoring() {
		if (cachingEnabled && currentJAR != null) {
			try {
				currentJAR.doneWriting();
			}
			catch (IOException ioe) {
				writeError();
			}
			currentJAR = null;
		}
	}
	
	
	/*
	 * JARs which are downloaded to the client contain on-demand items which will only be downloaded
	 * when needed.  This method finds said on-demand items in the cache (if it has been loaded before).
	 * It must not be called until the associated JAR is downloaded and in the cache.
	 *
	 * The name is just the name of the entry, and does **not** have a leading /
	 */
	protected JARCacheEntry load(String name) {
		if (!cachingEnabled) return null;

		// Search the most recently loaded JARs first.
		int i;
		CachedJAR cjar = null;
		boolean contained = false;
		for (i = loadedJARs.size() - 1; i >= 0; i--) {
			cjar = (CachedJAR)(loadedJARs.elementAt(i));
			if (cjar.contains(name)) {
				contained = true;
				break;
			}
		}
		if (contained) {
			try {
				return cjar.readEntry(name);
			}
			catch (IOException ioe) {
				readError(cjar);
			}
		}
		return null;
	}


	/*
	 * Attempts to find an on-demand item in the JAR cache.  Searches the JARs of all loaders.
	 */
	protected static JARCacheEntry load(URL url) {
		if (!cachingEnabled) return null;

		int i;
		CachedJAR cjar = null;
		boolean contained = false;
		for (i = staticJARs.size() - 1; i >= 0; i--) {
			cjar = (CachedJAR)(staticJARs.elementAt(i));
			if (cjar.contains(url)) {
				contained = true;
				break;
			}
		}
		if (contained) {
			try {
				return cjar.readEntry(url);
			}
			catch (IOException ioe) {
			}
		}
		return null;
	}


	/*
	 * Removes all loaded JARs that were loaded by the specified loader, and stops the signer thread.
	 *
	 * *Note*  This only works because a JARCache object is used by one loader.
	 */
	protected void dropLoaderRefs(JMAppletResourceLoader loader) {
		if (cachingEnabled) {
			int i;
			for (i = staticJARs.size() - 1; i >= 0; i--) {
				CachedJAR cjar = (CachedJAR)staticJARs.elementAt(i);
				if (cjar.getLoader() == loader) {
					staticJARs.removeElementAt(i);
					if (cjar.raf != null) {
						try { cjar.raf.close(); } catch (IOException ioe) { }
					}
				}
			}
			synchronized (signerThread) {
				synchronized (signerLock) {
					// Null out signerThread and notify the thread so that its run() method will return.
					signerThread = null;
					signerLock.notify();
				}
			}
		}
	}

	// Removes older files from the cache
	private void cleanup() {
		long cacheSize = 0;
		String[] fileList = cacheDir.list();
		int i;
		for (i = 0; i < fileList.length; i++) {
			if (isIndexFile(fileList[i]) || 
				isDataFile(fileList[i]) ||
				fileList[i].endsWith(TEMP_FILE_EXT) ||
				fileList[i].endsWith(OLD_FILE_EXT) ||
				fileList[i].endsWith(OLD_TEMP_EXT)) {
				cacheSize += (new File(cacheDir, fileList[i])).length();
			}
		}

		if ((verbose || logging) && cacheSize > maxSize) {
			verbose("Cache is full.  Cleaning up old files.");
		} 
		long deleted = 0;
		while (cacheSize > maxSize) {
			File oldest = null;
			synchronized (this.fileList) {
				oldest = this.fileList.getOldestFile();
				if (oldest == null) {
					// JAR Cache file list must not be generated, so do that and look for the oldest
					generateFileList();
					oldest = this.fileList.getOldestFile();
				}
			}

			deleted = freeFile(oldest);
			if (deleted == 0) {
				// Some file must not have been deleted.  There's no point in looping again and 
				// again, so just bail.
				break;
			}
			cacheSize -= deleted;
		}
	}

	// Deletes the specified file.  For an index file, its data file is deleted first, and the index
	// file only if the data file is gone.
	//
	// Returns the number of bytes free'ed by deleting this file.
	private long freeFile(File toDelete) {
		if (toDelete != null && toDelete.exists()) {
			long deleted = 0;
			if (isIndexFile(toDelete.getName())) {
				File dataFile = getDataFile(toDelete.getName());
				boolean dataExisted = dataFile.exists();
				deleted += delete(dataFile);
				if (!dataExisted || deleted > 0)
					deleted += delete(toDelete);
			}
			else {
				deleted += delete(toDelete);
			}
			return deleted;
		}
		return 0;
	}

	// Just deletes a file
	private long delete(File toDelete) {
		long deleted = 0;
		if (toDelete.exists()) {
			deleted = toDelete.length();
			toDelete.delete();
			if (!toDelete.exists()) {
				if (verbose || logging) {
					verbose("Deleted " + toDelete);
				}
			}
			else {
				deleted = 0;
			}
		}
		return deleted;
	}

	// Generates the preliminary list of files in the cache.  This method should only be called
	// when the first attempt to find the oldest file returns null.
	private void generateFileList() {
		String[] fileList = cacheDir.list();
		int i;
		for (i = 0; i < fileList.length; i++) {
			if (isIndexFile(fileList[i]) || 
				fileList[i].endsWith(TEMP_FILE_EXT) ||
				fileList[i].endsWith(OLD_FILE_EXT) ||
				fileList[i].endsWith(OLD_TEMP_EXT)) {
				this.fileList.insert(new File(cacheDir, fileList[i]));
			}
		}
	}

	// Returns true if the specified filename is a CachedJAR index file
	private boolean isIndexFile(String fileName) {
		int len = fileName.length();
		return (	fileName.lastIndexOf(INDEX_FILE_EXT) == len - 4
				&&	Character.isDigit(fileName.charAt(len - 1))
				&&	Character.isDigit(fileName.charAt(len - 2)));
	}

	// Returns true if the specified filename is a CachedJAR data file
	private boolean isDataFile(String fileName) {
		int len = fileName.length();
		return (	fileName.lastIndexOf(DATA_FILE_EXT) == len - 4
				&&	Character.isDigit(fileName.charAt(len - 1))
				&&	Character.isDigit(fileName.charAt(len - 2)));
	}

	// Returns the data file associated with the specified index file.  The associated file may
	// or may not exist.  It up to the caller to verify if needed.
	private File getDataFile(String indexFile){
		String prefix = indexFile.substring(0, indexFile.length() - 4);
		String extension = indexFile.substring(indexFile.length() - 2);
		return new File(cacheDir, prefix + DATA_FILE_EXT + extension);
	}

	// Inner class for holding information about a JAR file in the cache.
	//
	// A CachedJAR represents JAR information that may not yet (or ever) be written to the cache,
	// where as JARCacheEntry represents a single entry read back from the cache.
	//
	// Format of a cached JAR:  2 files named "[filename].i[two digit index]" and 
	// "[filename].d[two digit index]".  The index is used when name collisions occur.
	//
	// .iXX files (index of a cached JAR) store a header, the signers and the list of entries;
	// see writeIndex for the layout.
	//
	// .dXX files (actual data of the JAR cache) simply store one after the other the bytes of each
	// entry in the JAR.  Entries are found through the offsets and lengths in the .i file.
	private class CachedJAR implements FilenameFilter {	// Private inner class
		private URL						url;			// URL of the JAR file referred to by this CachedJAR
		private long					lastMod;		// last modified date of this JAR
		private long					expiration;		// expiration date of this JAR
		private String					fileName;		// the assigned filename for the CachedJAR file
		private byte					version;		// version of the caching format used to write the cache file.
		private boolean					upToDate;		// flag to indicate that the URL is up-to-date (or not)
		private File					dataFile;		// the actual file on the hard drive
		private File					indexFile;		// the index file
		private File					tempFile;		// temporary file which is used to write the new JAR cache file, which gets renamed when finished
		private java.net.HttpURLConnection	httpConn;	// HTTP Connection, if necessary (used to check if this is up-to-date)
		private InputStream			urlInStream;	// InputStream used to download the JAR file, if necessary (may not still be valid)
		private Hashtable				contents;		// Contents of this JAR with associated description objects
		private URL						baseURL;		// Base doc URL so that constructed URLs match needs of ResourceLoader
		private String					baseURLString;	// used for quick string comparisons while searching contents, this is just baseURL.toString()
		private FileOutputStream		tos;			// OutputStream for JAR cache entries (this is for writing the information)
		private BufferedOutputStream	bos;			// Buffered version of the above
		private RandomAccessFile		raf;			// InputStream (random access, technically) for reading JAR cache entries
		private int						total;			// total number of bytes in this cache (tempFile)
		private JMAppletResourceLoader	loader;			// ResourceLoader that requested this cached JAR
		private Vector					signers;		// List of code signers (Identity's)

		CachedJAR(URL url, URL baseURL, JMAppletResourceLoader loader) throws IOException {
			this.url = url;
			this.baseURL = baseURL;
			this.baseURLString = baseURL.toString();
			this.loader = loader;
			contents = new Hashtable();
			signers = new Vector();
			urlInStream = null;
			httpConn = null;
			generateFileName();

			tempFile = new File(cacheDir, fileName + TEMP_FILE_EXT);
			upToDate = checkUpToDate();
			if (upToDate) {
				try {
    		    	// if reading fails, torch it and re-download.
					raf = new RandomAccessFile(dataFile, "r");
					readIndex();
					if (httpConn != null) httpConn.disconnect();
				}
				catch (IOException ioe) {
					error("Error reading cache file for " + url);
					error("Re-downloading " + url);
					upToDate = false;
					if (raf != null) {
						try { raf.close(); } catch (IOException e) { }
						raf = null;
					}
					if (httpConn != null) httpConn.disconnect();
					urlInStream = null;
				}
			}

			if (verbose || logging) {
				if (upToDate) {
					verbose("Cache hit for " + url);
				}
				else {
					verbose("Cache miss for " + url);
				}
			}

		}

		// public API stuff
		private boolean  isUpToDate() { return upToDate; }
		private URL      getURL() { return url; }
		private URL      getBaseURL() { return baseURL; }
		private JMAppletResourceLoader  getLoader() { return loader; }



		// Writes this objects info to the cache's index file.
		private void writeIndex() throws IOException {
			DataOutputStream dos = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(indexFile)));
	
			// First, for some generic information, we need:
			//       version <byte>
			//       url <String>
			//       last modified date <long>
			//       expiration date <long>
			//       number of signers <int>
			// Then for each signer (<int> from above), we need:
			//       name <String>
			//       <PublicKey>
			//       number of certs <int>
			//       <Certificate's> (Cert)*
			// Then for the actual index of JAR contents we need, for each entry in contents <Hashtable>:
			//       entry name length <int> and bytes
			//       number of identities <int>
			//       index into signers vector of each identity as <int>
			//       offset into file <int>
			//       length of entry  <int>
	
			dos.writeByte(VERSION_INFO);
			dos.writeUTF(url.toString());
			dos.writeLong(lastMod);
			dos.writeLong(expiration);
			dos.writeInt(signers.size());
			ObjectOutputStream oos = new ObjectOutputStream(dos);
			for (int i = 0; i < signers.size(); i++) {
				Identity signer = (Identity)signers.elementAt(i);
				oos.writeUTF(signer.getName());
				oos.writeObject(signer.getPublicKey());
				Certificate[] certs = signer.certificates();
				oos.writeInt(certs.length);
				for (int k = 0; k < certs.length; k++) {
					oos.writeObject(certs[k]);
				}
			}
			oos.flush();

			Enumeration entries = contents.keys();
			while (entries.hasMoreElements()) {
				String entry = (String)(entries.nextElement());
				ContentsEntry contentsEntry = (ContentsEntry)(contents.get(entry));
				byte[] entryBytes = entry.getBytes();
				dos.writeInt(entryBytes.length);
				dos.write(entryBytes);
				if (contentsEntry.identities != null) {
					dos.writeInt(contentsEntry.identities.length);
					int k;
					for (k = 0; k < contentsEntry.identities.length; k++) {
						dos.writeInt(contentsEntry.identities[k]);
					}
				}
				else {
					dos.writeInt(0);
				}
				dos.writeInt(contentsEntry.offset);
				dos.writeInt(contentsEntry.length);
			}
			dos.close();
		}

		// reads the index file, placing stuff into the Hashtable contents.  DOES NOT CHECK SIZE.
		private void readIndex() throws IOException {
			DataInputStream dis = new DataInputStream(new BufferedInputStream(new FileInputStream(indexFile)));
	
			// read the header's version & URL
			String theURL = readIndexHeader(dis);
	
			// let the signer thread read the certs
			synchronized (signerThread) {
				synchronized (signerLock) {
					signerList = signers;
					signerStream = dis;
					signerError = false;
					signerLock.notify();
					try {
						signerLock.wait();
					}
					catch (InterruptedException e) {
						signerError = true;
					}
					if (signerError) {
						dis.close();
						throw new IOException();
					}
				}
			}

	 		// If a SecurityManager exists, and the contents of this JAR represent a Package, check
	 		// that the Package can be defined.
	 		SecurityManager sm = System.getSecurityManager();
	
			// start reading entries
			String entry;
			int[] ids;
			int offset, length;
			try {
			while (true) {
				byte[] entryName = new byte[dis.readInt()];
				dis.readFully(entryName);
				entry = new String(entryName);
	
				// check to see if we can define this package (if it's a class file)
				if (entry.endsWith(".class")) {
					String pkg = entry.substring(0, entry.length() - 6).replace('/', '.');
					int index = pkg.lastIndexOf('.');
					if (index >= 0) {
						pkg = pkg.substring(0, index);
					}
					else {
						pkg = "";
					}
		            if (sm != null) {
		            	sm.checkPackageDefinition(pkg);
					}
				}
				int nIdents = dis.readInt();
				ids = new int[nIdents];
				for (int i = 0; i < nIdents; i++) {
					ids[i] = dis.readInt();
				}
				offset = dis.readInt();
				length = dis.readInt();
				contents.put(entry, new ContentsEntry(ids, offset, length));
	
				// Hand on-demand lists to the loader.
				if (entry.endsWith(".lst")) {
					byte[] theList = new byte[length];
					synchronized (raf) {
						raf.seek(offset);
						raf.readFully(theList);
					}
					loader.processOnDemandList(entry, theList);
				}
			}
			}
			catch (final EOFException eof) {
				//  Reading always ends at the end of the index file, so just close the stream
				//  and return (don't re-throw the exception).
				dis.close();
			}
		}
	

		// Called before the storing process (writeEntry) begins, this method just sets up
		// write streams so writing can begin.
		private void beginWriting() throws IOException {
			if (verbose || logging) {
				verbose("Storing " + url + " as " + fileName);
				verbose("tempFile is " + tempFile);
			}
			tos = new FileOutputStream(tempFile);
			bos = new BufferedOutputStream(tos);
			total = 0;
		}

	
		// Writes a single entry to the JAR cache.  This method assumes that JAR cache contains
		// only complete JAR files, and does not currently allow on-demand downloads of resources
		// from JARs so as to save them in the cache.
		private void writeEntry(String entry, byte[] data, Identity[] entrySigners) throws IOException {
			if (bos != null) {
				bos.write(data);
			
			}

			// Add all of the signers to the list of signers, storing each signer once and
			// referring to it by index.
			int[] ids = null;
			synchronized (signers) {
				if (entrySigners != null) {
					ids = new int[entrySigners.length];
					int i, j;
					for (i = 0; i < entrySigners.length; i++) {
						ids[i] = -1;
						for (j = 0;j < signers.size(); j++) {
							if (entrySigners[i].equals((Identity)(signers.elementAt(j)))) {
								ids[i] = j;
								break;
							}
						}
						if (ids[i] == -1) {
							ids[i] = signers.size();
							signers.addElement(entrySigners[i]);
						}
					}
				}
			}
	
			contents.put(entry, new ContentsEntry(ids, total, data.length));
			total += data.length;
		}

	
		// Closes the write streams, writes the index file and renames the temp file to the
		// data file.
		private void doneWriting() throws IOException {
			if (bos != null) {
				bos.close();
				bos = null;
			}

			dataFile.delete();
			indexFile.delete();
			writeIndex();
			tempFile.renameTo(dataFile);

			// Clean up any older files from the cache
			JARCache.this.cleanup();
			if (httpConn != null) httpConn.disconnect();
		}

	
		// Reads the specified entry of this JAR from the data file.
		private JARCacheEntry readEntry(String entry) throws IOException {
			ContentsEntry cEntry = (ContentsEntry)(contents.get(entry));
			byte[] data = new byte[cEntry.length];
			synchronized (raf) {
				raf.seek(cEntry.offset);
				raf.readFully(data);
			}
			JARCacheEntry e = new JARCacheEntry();
			e.setData(data);
			e.setBaseURL(baseURL);
			e.setName(entry);
			Identity[] ids = new Identity[cEntry.identities.length];
			int i;
			for (i = 0; i < ids.length; i++) {
				ids[i] = (Identity)signers.elementAt(cEntry.identities[i]);
			}
			e.setSigners(ids);
			return e;
		}

	
		// Reads the entry named by the URL, relative to the base URL of this JAR.
		//
		// Note that *no* security checks are written here.  Anyone can call this method 
		// and check if the passed in URL exists in this cached JAR.
		private JARCacheEntry readEntry(URL url) throws IOException {
			String entry = url.toString().substring(baseURLString.length());
			return readEntry(entry);
		}


		// Returns true if the specified entry is in this JAR, false otherwise.
		private boolean contains(String entry) {
			return contents.containsKey(entry);
		}


		// Checks to see if the specific URL can be resolved into an entry in this
		// JAR, and if it can, returns true if the entry is in this JAR, false
		// otherwise.
		private boolean contains(URL url) {
			String u = url.toString();
			if (u.startsWith(baseURLString)) {
				return contains(u.substring(baseURLString.length()));
			}
			return false;
		}


		// Returns the streams which references the current version on the server if
		// checkUpToDate() returned false.
		private InputStream getInputStream() {
			return urlInStream;
		}

		// Checks to see if the cache file represented by this object is up-to-date.
		// Finds the index and data files, constructs an HttpURLConnection and, if a
		// cached copy exists, asks for the url with If-Modified-Since.  If the version
		// of the cache file is too new to handle, just return FALSE (essentially
		// ignoring the cache file).
		private boolean checkUpToDate() throws IOException {
			boolean found = false;

			// Looking for the index file.  If multiple files exist then there was a naming
			// collision at some point in the past.
			byte[] indices = new byte[100];
			int i, num;
			for (i = 0; i < 100; i++) indices[i] = 0;
			String[] list = cacheDir.list(this);
			for (i = 0; i < list.length; i++) {
				String indexStr = list[i].substring(list[i].length() - 2);
				num = Integer.valueOf(indexStr).intValue();
				indexFile = new File(cacheDir, list[i]);
	 			dataFile = new File(cacheDir, fileName + DATA_FILE_EXT + indexStr);

	 			if (dataFile.exists()) {
	 				indices[num] = 1;
					// Read the index and see if this is the right index file by comparing url's
					try {
						String theURL = readIndexHeader(null);
						if (theURL != null && theURL.equalsIgnoreCase(url.toString())) {
							found = true;
							break;
						}
					}
					catch (IOException ioe) {
						// Failed to read the header; try the next index file.
					}
				}
			}

			if (!found) {
				// The file doesn't exist, so we'll use a fresh new one: the first index
				// that isn't taken by an existing data file.
				int use = 0;
				while (use < 100 && indices[use] != 0) use++;

				if (use > 99) {
					// in the event that all 100 are taken up, it's a better bet to reuse one
					// than to not cache anything at all.
					use = 99;
				}
				if (use < 10) {
					indexFile = new File(cacheDir, fileName + INDEX_FILE_EXT + "0" + use);
					dataFile = new File(cacheDir, fileName + DATA_FILE_EXT + "0" + use);
				}
				else {
					indexFile = new File(cacheDir, fileName + INDEX_FILE_EXT + use);
					dataFile = new File(cacheDir, fileName + DATA_FILE_EXT + use);
				}
			}
			else {
				// The file was found, so verify it's the right version.
				if (version > VERSION_INFO) {
					if (verbose || logging) {
						verbose(	fileName + " was created by a newer version" +
									" of the caching mechanism.  Cannot use.");
					}
					return false;
				}

				// Mark this file as the last touched.
				try {
					RandomAccessFile raf = new RandomAccessFile(indexFile, "rw");
					raf.write(1);
					raf.close();
				}
				catch (IOException ioe) {
					error("Unable to update " + indexFile);
				}
			}

			// IOExceptions while contacting the server are reported and re-thrown.
			try {
				if (found) {
					httpConn = new HttpURLConnection(url, url.getHost(), url.getPort());
				}
				else {
					httpConn = (java.net.HttpURLConnection) url.openConnection();
				}
				httpConn.setAllowUserInteraction(false);

				boolean head = found && lastMod != 0;
				if (head) {
					httpConn.setRequestMethod("HEAD");
					httpConn.setIfModifiedSince(lastMod);
					String ifMod = HttpDate.format(new java.util.Date(lastMod));
					httpConn.setRequestProperty("If-Modified-Since", ifMod);
				}
				httpConn = openConnectionCheckRedirects(httpConn);
				int response = httpConn.getResponseCode();
				urlInStream = httpConn.getInputStream();
	
				if (response == java.net.HttpURLConnection.HTTP_NOT_MODIFIED) {
					// the JAR is current, just return true
					verbose(url + " not modified since " + new java.util.Date(lastMod).toString());
					return true;
				}
				else if (response >= java.net.HttpURLConnection.HTTP_OK && response <= 299) {
					long previous = lastMod;
					lastMod = httpConn.getLastModified();
					expiration = httpConn.getExpiration();
	
					// in cases where we're just checking if we have to rebuild it
					if (found) {
						if (lastMod != 0) {
							if (lastMod == previous) {
								verbose(url + " is up to date. Using the cached copy.");
								return true;
							}
							else {
								verbose(url + " is newer than the cached copy.  Re-downloading.");
								verbose("  Date of server copy: " + new java.util.Date(lastMod));
								verbose("  Date of cached copy: " + new java.util.Date(previous));
							}
						}
						else {
							verbose(url + " last mod date is 0.  Re-downloading.");
						}
					}
				}
				else {
					verbose("Unhandled response code " + response + " received from server for " + url + " (" + new java.util.Date(lastMod).toString() + ")");
				}
	
				// If the check was a HEAD request, close it and
				// open another connection and do a straight get on the URL.
				if (head) {
					try { urlInStream.close(); } catch (IOException e) { }
					httpConn.disconnect();
					httpConn = (java.net.HttpURLConnection) url.openConnection();
					httpConn = openConnectionCheckRedirects(httpConn);
					urlInStream = httpConn.getInputStream();
				}

			}
			catch (IOException ioe) {
				// There was a problem contacting the server.  Let the user know.
				verbose("Unable to contact " + url);
				throw ioe;
			}
			return false;
		}


		// Opens a connection on an HTTP URL, following redirects manually.  A redirect is
		// only followed if it keeps the protocol, port and host, and at most 5 redirects
		// are followed; otherwise a SecurityException is thrown.
		private java.net.HttpURLConnection openConnectionCheckRedirects(URLConnection urlc)
			throws IOException {

			boolean redir;
			int redirects = 0;
			InputStream in = null;
			do {
	    		redir = false;

	    		java.net.HttpURLConnection http = (java.net.HttpURLConnection)urlc;

	    		// Turn off automatic redirects; they are checked below.
	    		if (urlc instanceof HttpURLConnection) {
	    			((HttpURLConnection)urlc).setInstanceFollowRedirects(false);
	    		}
	    		if (urlc instanceof HTTPURLConnection) {
	    			((HTTPURLConnection)urlc).setInstanceFollowRedirects(false);
	    		}

	    		in = http.getInputStream();
	    		int  stat = http.getResponseCode();
	    		if (stat >= 300 && stat <= 305 && stat != java.net.HttpURLConnection.HTTP_NOT_MODIFIED) {
					URL base = http.getURL();
					String loc = http.getHeaderField("Location");
					URL target = null;
					if (loc != null) {
						target = new URL(base, loc);
					}
					http.disconnect();
					// Redirection is limited to the same protocol, port and host as the original URL
					if (target == null
						|| !(base.getProtocol().equals(target.getProtocol()))
						|| base.getPort() != target.getPort()
						|| !hostsEqual(base, target)
						|| redirects >= 5) {
		    			throw new SecurityException("illegal URL redirect");
	    			}
					redir = true;
					urlc = (java.net.HttpURLConnection) target.openConnection();
					redirects++;
				}
			} while (redir);
			return (java.net.HttpURLConnection)urlc;
		}


		// Compares the host components of two URLs.
		// @param u1 the URL of the first host to compare
		// @param u2 the URL of the second host to compare
		// @return  <b>true</b> if and only if they
		// are equal, <b>false</b> otherwise.
		private boolean hostsEqual(URL u1, URL u2) {
			String h1 = u1.getHost();
			String h2 = u2.getHost();
			if (h1 == null) {
			    return h2 == null;
			} else if (h2 == null) {
			    return false;
			}
			else if (h1.equalsIgnoreCase(h2)) {
			    return true;
			}
            // Have to resolve addresses before comparing, otherwise a short and a fully
            // qualified name of the same host would compare different
            try {
                final InetAddress a1 = InetAddress.getByName(h1);
                final InetAddress a2 = InetAddress.getByName(h2);
                return a1.equals(a2);
            }
            catch (UnknownHostException e) {
                return false;
            }
            catch (SecurityException e) {
                return false;
            }
		}


		// Creates a filename that represents the URL's spot on the server.  URLs whose file part
		// is less than 16 chars long are based on the hashcode of the URL.  Longer ones are based
		// on the hashcodes of the JAR file name, the path from the server root to the JAR, the host
		// and the protocol, combined with ^'s.
		private void generateFileName() {
			long hashCode = 0;
			if (url.getFile().length() < 16) {
				hashCode = url.hashCode();
			}
			else {
				String path = url.getFile();
				int index = path.lastIndexOf('/');
				String jarName = path.substring(index + 1);
				String rootPath = path.substring(0, index);
				hashCode =	rootPath.hashCode() ^ 
							jarName.hashCode() ^ 
							url.getHost().toLowerCase().hashCode() ^ 
							url.getProtocol().hashCode();
			}
			if (hashCode < 0) hashCode += Integer.MAX_VALUE;
			fileName = Long.toString(hashCode, 16);	// use hexadecimal output format
		}


		// FilenameFilter method use to find the index file(s) of this CachedJAR.
		public boolean accept(File dir, String name) {
			if (name.startsWith(fileName + INDEX_FILE_EXT)) {
				return true;
			}
			else {
				return false;
			}
		}


		// Closes writing streams
		private void shutdownWriteStreams() {
			if (bos != null) {
				try { bos.close(); bos = null; } catch (IOException ioe) { }
			}
			if (tos != null) {
				try { tos.close(); tos = null; } catch (IOException ioe) { }
			}
		}


		// Tosses references to things in order to invalidate this object.
		// Used when it is determined that the information in this JAR cache file is bogus.
		private void remove() {
			// shutdown the output streams
			shutdownWriteStreams();

			if (raf != null) {
				try { raf.close(); raf = null; } catch (IOException ioe) { }
			}
			
			// Calling both index and data has no harm, since both need to go anyway
			if (indexFile != null) { 
				indexFile.delete();
				indexFile = null;
			}
			if (dataFile != null) {
				dataFile.delete();
				dataFile = null;
			}
			if (tempFile != null) {
				tempFile.delete();
			}
		}

		// Reads the version, URL, last modified and expiration dates from the index file header.
		// Returns the URL.
		private String readIndexHeader(DataInputStream in) throws IOException {
			boolean closeIn = false;

			// Get an input stream if we weren't passed one
			if (in == null) {
				in = new DataInputStream(new BufferedInputStream(new FileInputStream(indexFile)));
				closeIn = true;
			}

			version = in.readByte();
			String theURL = in.readUTF();
			lastMod = in.readLong();
			expiration = in.readLong();
			if (closeIn) {
				in.close();
			}

			return theURL;
		}
	}


	// Objects of this type are stuffed into the CachedJAR contents table
	private class ContentsEntry {
		private int[]  identities;	// signers, if any, for an entry
		private int    offset;		// offset into JAR cache file where this entry begins
		private int    length;		// length of JAR entry

		private ContentsEntry(int[] identities, int offset, int length) {
			this.identities = identities;
			this.offset = offset;
			this.length = length;
		}
	}

    private void debug(String message) {
        if (debug) {
            System.err.println("JACache: " + message);
        }
    }
	
	////////////////////////////////////////
	//
	//  Static JARCache logging methods
	//

	// Called at the beginning of a session. If runtime logging to
	// a file is enabled, it writes a separator and the date; the message
	// is then passed on to verbose()
	private static void header(String message) {
		if (logging) { 
			try {
				FileWriter fw = new FileWriter(logFileName, true);
				String sep = "\n======================================";
				fw.write(sep, 0, sep.length());
				fw.write("======================================\n", 0, sep.length());
				sep = new java.util.Date().toString() + "\n";
				fw.write(sep, 0, sep.length());
				fw.close();
			}
			catch (IOException ioe) {
			}
		}
		if (verbose || logging) {
			verbose(message);
		}
	}

	// Logs the message if logging is enabled, standard output is written to if verbose logging enabled
	private static void verbose(String message) {
		if (verbose || (verboseMiss && message.indexOf("Cache miss") != -1) || (verboseHit && message.indexOf("Cache hit") != -1)) {
			System.out.println("Cache: " + message);
		}
		if (logging) {
			try {
				FileWriter fw = new FileWriter(logFileName, true);
				fw.write(message + "\n", 0, message.length() + 1);
				fw.close();
			}
			catch (IOException ioe) {
			}
		}
	}

	private static void error(String message) {
		if (verbose || logging) {
			verbose(message);
		}
		if (!verbose) {
			System.out.println(message);
		}
	}

	// Something bad happened (IOException) during reading the cache.  Let the user
	// know what happened, then recreate the cache item.
	private void readError(CachedJAR cjar) {
		error("Error reading cache file for " + cjar.getURL());
		error("Re-downloading " + cjar.getURL());
		loadedJARs.removeElement(cjar);
		staticJARs.removeElement(cjar);
		File indexFile = cjar.indexFile;
		File dataFile = cjar.dataFile;
		cjar.remove();
		cjar.indexFile = indexFile;
		cjar.dataFile = dataFile;
		currentJAR = cjar;
		try {
			beginStoring(cjar.getURL());
			URLConnection urlc = cjar.getURL().openConnection();
			InputStream in = null;
			if (urlc instanceof HttpURLConnection) {
				in = HttpURLConnection.openConnectionCheckRedirects(urlc);
			}
			else if (urlc instanceof com.apple.mrj.protocol.www.URLConnection) {
				in = com.apple.mrj.protocol.www.URLConnection.openConnectionCheckRedirects(urlc);
			}
			else {
				in = cjar.getURL().openStream();
			}
			cjar.getLoader().loadJar(cjar.getBaseURL(), in);
			doneStoring();
		}
		catch (IOException ijoe) {
			// The re-download failed; discard what was stored.
			if (currentJAR != null) {
				writeError();
			}
		}
	}


	// Something went wrong while writing the actual JAR file to disk.  Get rid of it, since there's nothing
	// much we can do about it anyway.
	private void writeError() {
		error("Error writing " + currentJAR.getURL() + " to cache.");
		currentJAR.remove();	// gets rid of data files, etc
		currentJAR = null;		// So that future storage requests are ignored
	}
}
