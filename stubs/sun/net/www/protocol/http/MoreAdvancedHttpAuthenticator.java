/*
 * Stub: stands in for MRJ's sun.net.www.protocol.http.MoreAdvancedHttpAuthenticator, an
 * HttpAuthenticator that is also asked whether to ask again after the server refused the answer.
 * Implemented by com.apple.mrj.JManager.JMSessionImpl (005_com). Today's JDK still has
 * HttpAuthenticator, whose package java.base keeps: a run that loads this needs
 * --patch-module java.base=<classes>.
 */
package sun.net.www.protocol.http;

import java.net.URL;

public interface MoreAdvancedHttpAuthenticator extends HttpAuthenticator {

    boolean shouldContinueRequestingAuth(URL rootURL, String schemeName, String realmName);
}
