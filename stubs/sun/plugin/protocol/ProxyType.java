/*
 * Stands in for the Java Plug-in's sun.plugin.protocol.ProxyType, the interface of the kinds of
 * proxy setting that AppletViewer and JavaEmbedding implement; none of its kinds is named here.
 */
package sun.plugin.protocol;

public interface ProxyType {
}
