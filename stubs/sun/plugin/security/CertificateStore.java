/*
 * Stands in for the Java Plug-in's sun.plugin.security.CertificateStore: a store of the
 * certificates the user trusts.
 */
package sun.plugin.security;

import java.io.IOException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.Iterator;

public interface CertificateStore {
    void load() throws IOException, CertificateException, KeyStoreException, NoSuchAlgorithmException;

    void save() throws IOException, CertificateException, KeyStoreException, NoSuchAlgorithmException;

    void add(Certificate cert) throws KeyStoreException;

    void remove(Certificate cert) throws KeyStoreException;

    boolean contains(Certificate cert) throws KeyStoreException;

    boolean verify(Certificate cert);

    Iterator iterator() throws KeyStoreException;
}
