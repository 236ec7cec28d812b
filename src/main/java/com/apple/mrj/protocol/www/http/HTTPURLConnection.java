/*
 * Specializes the package's URLConnection for HTTP URLs; both construction and connect pass
 * straight through to the base class.
 */
package com.apple.mrj.protocol.www.http;

import com.apple.mrj.protocol.www.URLConnection;

import java.io.IOException;
import java.net.URL;
import java.net.URLStreamHandler;

public class HTTPURLConnection extends URLConnection {
    private boolean shouldFollowRedirects = true;

    HTTPURLConnection (URL url, URLStreamHandler handler) throws IOException {
        super (url, handler);
    }

    public void connect () throws IOException {
        super.connect ();
    }
}
