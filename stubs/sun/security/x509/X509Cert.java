/*
 * Stands in for sun.security.x509.X509Cert of the JDK 1.1 security packages, which today's JDK no
 * longer has: an X.509 certificate as a java.security.Certificate of an Identity, held as a
 * java.security.cert.X509Certificate.
 */
package sun.security.x509;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.security.KeyException;
import java.security.Principal;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Date;

import sun.security.util.BigInt;

/**
 * Wraps a java.security.cert.X509Certificate and answers each call from it. getVersion subtracts
 * one, so a version 3 certificate gives 2. decode replaces the held certificate, and encode and
 * decode rethrow certificate errors as KeyException.
 */
public class X509Cert implements java.security.Certificate, Serializable
{
	private X509Certificate certificate;

	public X509Cert(X509Certificate certificate)
	{
		this.certificate = certificate;
	}

	public X500Name getSubjectName()
	{
		return X500Name.asX500Name(certificate.getSubjectX500Principal());
	}

	public X500Name getIssuerName()
	{
		return X500Name.asX500Name(certificate.getIssuerX500Principal());
	}

	public BigInt getSerialNumber()
	{
		return new BigInt(certificate.getSerialNumber());
	}

	public Date getNotBefore()
	{
		return certificate.getNotBefore();
	}

	public Date getNotAfter()
	{
		return certificate.getNotAfter();
	}

	/** 0 for a version 1 certificate. */
	public int getVersion()
	{
		return certificate.getVersion() - 1;
	}

	public Principal getGuarantor()
	{
		return certificate.getIssuerX500Principal();
	}

	public Principal getPrincipal()
	{
		return certificate.getSubjectX500Principal();
	}

	public PublicKey getPublicKey()
	{
		return certificate.getPublicKey();
	}

	public void encode(OutputStream out) throws KeyException, IOException
	{
		try
		{
			out.write(certificate.getEncoded());
		}
		catch (CertificateException e)
		{
			throw new KeyException(e.getMessage());
		}
	}

	public void decode(InputStream in) throws KeyException, IOException
	{
		try
		{
			certificate = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
		}
		catch (CertificateException e)
		{
			throw new KeyException(e.getMessage());
		}
	}

	public String getFormat()
	{
		return "X.509";
	}

	public String toString(boolean detailed)
	{
		return detailed ? certificate.toString() : certificate.getSubjectX500Principal().getName();
	}
}
