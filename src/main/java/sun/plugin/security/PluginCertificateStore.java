package sun.plugin.security;

import com.apple.mrj.MRJFileUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Random;

import sun.plugin.usability.Trace;

/**
   Implements a secure store for Java Plug-in certificates.
*/
public class PluginCertificateStore implements CertificateStore {
    
    /**
       Path to certificate file name. This is
       "Java Plugin certificates ${javaplugin.version}" inside the
       preferences folder, or inside ${user.home} if that folder
       cannot be found.
     */
    private static String _filename = null;
    static {
	// Resolved once, when the class loads. Reading system properties may need privileges, so this
	// runs privileged. If javaplugin.version is unset, the name ends in the text "null".
	_filename = (String)java.security.AccessController.doPrivileged
	    (new java.security.PrivilegedAction() {
		public Object run() {
		    String path = null;
		    String home = System.getProperty("user.home");
		    String pluginversion =
			System.getProperty("javaplugin.version");
		    String separator = File.separator;
		    String filename =
			new StringBuffer().append("Java Plugin certificates ").
			    append(pluginversion).toString();
		    
		    // Apple: MRJFileUtils.findFolder
		    path = null;
		    // If the preferences folder cannot be found, findFolder throws FileNotFoundException
		    // and the file goes under user.home instead.
		    try {
			path = new StringBuffer().		// path
			    append(MRJFileUtils.findFolder(// to preferences directory
				(short) -32763,			// folder domain
				MRJFileUtils.kPreferencesFolderType,
				true)).
			    append(separator).			// file separator, and
			    append(filename).toString();	// main Plugin filename
		    } catch (FileNotFoundException ex) {
			path = new StringBuffer().				// path
				 append(home).				// to directory
				 append(separator).				// file separator, and
				 append(filename).				// main Plugin file
				 toString();  					// name
		    }
		    return path;
		} // run
	    });
    }
    
    /**
       Keystore containing certificates.
    */
    private KeyStore _jpicerts = null;
    
    /**
       Loads all the certificates from the secure store in __jpicerts. 
       Runs in a privileged context to access the
       certificate file on the file system.
       @throws IOException if an I/O problem occurested.
       @throws CertificateException if some problem occurs while
       reading in the certificate.
       @throws KeyStoreException if credentials into the keystore are
       invalid, or if there is a problem creating the new keystore.
       @throws NoSuchAlgorithmException if a special cryptograhpic
       algorithm could not be found.
    */
    public void load() 
	throws IOException, CertificateException, 
	       KeyStoreException, NoSuchAlgorithmException {

	Trace.securityPrintln("Loading JPI certificates from " + _filename);

	// Use privileged block to perform file read from file system
	try {
	    java.security.AccessController.doPrivileged
		(new java.security.PrivilegedExceptionAction() {
		    public Object run() 
			throws IOException, CertificateException, 
			       KeyStoreException, NoSuchAlgorithmException {
			// The keystore is created only on the first load. load(null, null) starts it empty, so
			// the store can be used even when no file exists yet. add, contains, remove, iterator
			// and save all need load to have run first; until then _jpicerts is null.
			if (_jpicerts == null) {
			    _jpicerts = KeyStore.getInstance("JKS");
			    _jpicerts.load(null, null);
			}
			File f = new File(_filename);
			// A missing file is not an error: the store keeps whatever it already held, which is
			// empty on the first load.
			if (f.exists()) {
			    FileInputStream fis = 
				new FileInputStream(new File(_filename));
			    BufferedInputStream bis = 
				new BufferedInputStream(fis);
			    // The file is read with an empty password, the same one save writes with; the two
			    // must stay in step.
			    try {
				_jpicerts.load(bis, new char[] { });
			    } finally {
				bis.close();
				fis.close();
			    }
			}
			return null;
		    } // run
		});
	} catch (java.security.PrivilegedActionException e) {
	    // Unwrap the checked exception thrown inside run so callers see its declared type. Any
	    // other exception is only traced, and the method then returns as if it had loaded.
	    Exception e2 = e.getException();
	    if (e2 instanceof IOException) {
		throw (IOException) e2;
	    } else if (e2 instanceof CertificateException) {
		throw (CertificateException) e2;
	    } else if (e2 instanceof KeyStoreException) {
		throw (KeyStoreException) e2;
	    } else if (e2 instanceof NoSuchAlgorithmException) {
		throw (NoSuchAlgorithmException) e2;
	    } else {
		Trace.securityPrintException(e);
	    }
	}
	Trace.securityPrintln("Loaded JPI certificates from " + _filename);
    }
    
    /**
       Saves the certificates currently stored in __jpicerts to the
       permanent store. Runs in a privileged
       context to access the certificate file on the file system.
       @throws IOException if an I/O problem occurested.
       @throws CertificateException if some problem occurs while
       reading in the certificate.
       @throws KeyStoreException if credentials into the keystore are
       invalid, or if there is a problem creating the new keystore.
       @throws NoSuchAlgorithmException if a special cryptograhpic
       algorithm could not be found.
     */
    public void save() 
	throws IOException, CertificateException, KeyStoreException, NoSuchAlgorithmException {
	Trace.securityPrintln("Saving JPI certificates in " + _filename);
	try {
	    java.security.AccessController.doPrivileged
		(new java.security.PrivilegedExceptionAction() {
		    public Object run() 
			throws IOException, CertificateException, KeyStoreException, NoSuchAlgorithmException {
			// The existing file is replaced in full by the current contents of the keystore.
			FileOutputStream fos = new FileOutputStream(new File(_filename));
			BufferedOutputStream bos = new BufferedOutputStream(fos);
			try {
			    _jpicerts.store(bos, new char[] { });
			} finally {
			    try {
				bos.close();
			    } finally {
				fos.close();
			    }
			}
			return null;
		    } // run
		});
	} catch (java.security.PrivilegedActionException e) {
	    // Unwrapped the same way as in load; anything else is only traced and save returns
	    // normally.
	    Exception e2 = e.getException();
	    if (e2 instanceof IOException) {
		throw (IOException) e2;
	    } else if (e2 instanceof CertificateException) {
		throw (CertificateException) e2;
	    } else if (e2 instanceof KeyStoreException) {
		throw (KeyStoreException) e2;
	    } else if (e2 instanceof NoSuchAlgorithmException) {
		throw (NoSuchAlgorithmException) e2;
	    } else {
		Trace.securityPrintException(e);
	    }
	}
	Trace.securityPrintln("Saved JPI certificates in " + _filename);
    }
    
    /**
       Add certificate to the permanent certificate store
       implementation. This method is allowed to disregard certain
       certificates that have already been added. For example, several
       implementations may disregard certifcates that belong to one of
       the trusted certificate roots. Certificates are allowed to be
       added in one batch, through multiple add invocations, but
       persistance of the certificate store is not guaranteed until a
       save is issued.
       @param cert Certificate to be added.
       @throws KeyStoreException if the credentials to the secure
       certificate store is not correctly entered, if there is a
       problem with the certificate store, or for some other reason 
       certificate cannot be persistently added .
    */
    public void add(Certificate cert) throws KeyStoreException {
	Trace.securityPrintln("Adding certificate in JPI permanent certificate store");
	// A certificate that is already stored is skipped, so the store never holds the same
	// certificate under two aliases.
	if (! contains(cert)) {
	    Random r = new Random();
	    boolean found = false;
	    String alias = null;
	    // Pick random aliases until one is unused, so a new entry never overwrites an existing
	    // one. nextLong may be negative, giving aliases such as "jpicert-42".
	    do {
		alias = new StringBuffer().append("jpicert").append(r.nextLong()).toString();
		if (_jpicerts.getCertificate(alias) == null) {
		    found = true;
		}
	    } while (! found);
	    _jpicerts.setCertificateEntry(alias, cert);
	    Trace.securityPrintln("Added certificate in JPI permanent certificate store as alias " + alias);
	}
    }

    /**
       Remove certificate from the permanent certificate store
       implementation. Some implementations may disallow removal of
       certain certificates, depending on its policy. Certificates to
       be removed can be removed in one batch, through multiple remove
       invocations, but persistance of the certificate store is not
       guaranteed until a save is issued.
       @param cert Certificate to be removed.
       @throws KeyStoreException if the credentials to the secure
       certificate store is not correctly entered, if there is a
       problem with the certificate store, or for some other reason 
       certificate cannot be persistently removed.
    */
    public void remove(Certificate cert) throws KeyStoreException {
	Trace.securityPrintln("Removing certificate in JPI permanent certificate store");
	// The alias is null when the certificate is not stored; remove then does nothing, and the
	// trace line below prints "null".
	String alias = _jpicerts.getCertificateAlias(cert);
	if (alias != null) {
	    _jpicerts.deleteEntry(alias);
	}
	Trace.securityPrintln("Removed certificate in JPI permanent certificate store as alias " + alias);
    }

    /**
       Retrieves whether the certificate being requested is already in
       the secure store
       @param cert Certificate in question.
       @returns True if the certificate exists in the secure store,
       false otherwise.
       @throws KeyStoreException if the credentials to the secure
       certificate store is not correctly entered, if there is a
       problem with the certificate store, or for some other reason 
       certificate information could not be retrieved.
    */
    public boolean contains(Certificate cert) throws KeyStoreException {
	Trace.securityPrintln("Checking if certificate is in JPI permanent certificate store");
	String alias = null;
	alias = _jpicerts.getCertificateAlias(cert);
	return (alias != null);
    }

    /**
       Verifies whether certificate can be verified by some
       combination of certificates in the secure store.
       @param cert Certificate in question.
       @returns Whether a complete certification chain can be built
       such that certification chain can be verified.
    */
    public boolean verify(Certificate cert) {
	Trace.securityPrintln("Check if certificate can be verified using certificates in JPI permanent certificate store");
	// Not implemented; always reports the certificate as unverified
	return false;
    }

    /**
       Returns iterator that allows iterating through all the
       certificates in the secure store
    */
    public Iterator iterator() throws KeyStoreException {
	Trace.securityPrintln("Obtain certificate iterator in JPI permanent certificate store");
	// The certificates are copied into a set. Removing through this iterator does not change the
	// keystore, and the order is not defined.
	HashSet<Certificate> hs = new HashSet<Certificate>();
	Enumeration<String> aliases = _jpicerts.aliases();
	while (aliases.hasMoreElements()) {
	    String alias = aliases.nextElement();
	    hs.add(_jpicerts.getCertificate(alias));
	}
	return hs.iterator();
    }

}
