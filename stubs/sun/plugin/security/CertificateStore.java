/*
 * Stands in for the Java Plug-in's sun.plugin.security.CertificateStore, the interface of a store
 * of the certificates the user trusts that PluginCertificateStore implements; nothing calls a store
 * through it.
 */
package sun.plugin.security;

public interface CertificateStore {
}
