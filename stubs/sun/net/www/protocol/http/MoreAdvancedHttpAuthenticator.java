/*
 * Stub: stands in for MRJ's sun.net.www.protocol.http.MoreAdvancedHttpAuthenticator, an
 * HttpAuthenticator that MRJ also asked whether to ask again after the server refused the answer
 * (nothing here asks, so it adds no method). Implemented by com.apple.mrj.JManager.JMSessionImpl. Today's JDK still has
 * HttpAuthenticator, whose package java.base keeps: a run that loads this needs
 * --patch-module java.base=<classes>.
 */
package sun.net.www.protocol.http;

public interface MoreAdvancedHttpAuthenticator extends HttpAuthenticator {
}
