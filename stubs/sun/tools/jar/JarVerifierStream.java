/*
 * Stands in for sun.tools.jar.JarVerifierStream of JDK 1.1, which today's JDK no longer has: reads
 * a jar archive from a stream entry by entry (java.util.jar.JarInputStream, which checks the
 * signatures as the entries are read) and tells, for each entry read to its end, the identities
 * that signed it: one SystemIdentity per signer, holding the signer's certificate as an X509Cert.
 */
package sun.tools.jar;

import java.io.IOException;
import java.io.InputStream;
import java.security.CodeSigner;
import java.security.Identity;
import java.security.KeyManagementException;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;

import sun.security.provider.SystemIdentity;
import sun.security.x509.X509Cert;

public class JarVerifierStream extends JarInputStream
{
	private JarEntry current;
	private Hashtable signatures = new Hashtable();	// entry name -> Vector of Identity
	private Hashtable signers = new Hashtable();	// signer certificate -> Identity
	private Vector blocks = new Vector();			// names of the signature block files

	public JarVerifierStream(InputStream in) throws IOException
	{
		super(in, true);
	}

	public ZipEntry getNextEntry() throws IOException
	{
		noteSigners();
		current = (JarEntry) super.getNextEntry();

		if (current != null)
		{
			String name = current.getName().toUpperCase();

			if (name.startsWith("META-INF/") && (name.endsWith(".DSA") || name.endsWith(".RSA") || name.endsWith(".EC") || name.endsWith(".PK7")))
				blocks.addElement(current.getName());
		}

		return current;
	}

	/** The signers of the entry just read, once it has been read to its end. */
	private void noteSigners() throws IOException
	{
		if (current == null || signatures.containsKey(current.getName()))
			return;

		CodeSigner[] codeSigners = current.getCodeSigners();

		if (codeSigners == null)
			return;

		Vector ids = new Vector();

		for (int i = 0; i < codeSigners.length; i++)
		{
			X509Certificate certificate = (X509Certificate) codeSigners[i].getSignerCertPath().getCertificates().get(0);
			Identity identity = (Identity) signers.get(certificate);

			if (identity == null)
			{
				try
				{
					identity = new SystemIdentity(certificate.getSubjectX500Principal().getName(), null);
					identity.addCertificate(new X509Cert(certificate));
				}
				catch (KeyManagementException e)
				{
					throw new IOException("signer of " + current.getName() + ": " + e.getMessage());
				}

				signers.put(certificate, identity);
			}

			ids.addElement(identity);
		}

		signatures.put(current.getName(), ids);
	}

	/** The identities that signed the entry of that name, or null for an entry not signed. */
	public Identity[] getIdentities(String name) throws IOException
	{
		noteSigners();
		Vector ids = (Vector) signatures.get(name);

		if (ids == null)
			return null;

		Identity[] identities = new Identity[ids.size()];
		ids.copyInto(identities);
		return identities;
	}

	/** The names of the signature block files read, or null for an archive with none. */
	public Enumeration getBlocks()
	{
		return blocks.isEmpty() ? null : blocks.elements();
	}

	/** For each entry the manifest lists, its digest as the manifest gives it. */
	public Hashtable getNameToHash()
	{
		Hashtable nameToHash = new Hashtable();
		Manifest manifest = getManifest();

		if (manifest == null)
			return nameToHash;

		for (Iterator i = manifest.getEntries().entrySet().iterator(); i.hasNext();)
		{
			Map.Entry entry = (Map.Entry) i.next();

			for (Iterator a = ((Attributes) entry.getValue()).entrySet().iterator(); a.hasNext();)
			{
				Map.Entry attribute = (Map.Entry) a.next();

				if (attribute.getKey().toString().endsWith("-Digest"))
					nameToHash.put(entry.getKey(), attribute.getValue());
			}
		}

		return nameToHash;
	}

	/** For each signed entry read, the Vector of the identities that signed it. */
	public Hashtable getVerifiedSignatures() throws IOException
	{
		noteSigners();
		return signatures;
	}
}
