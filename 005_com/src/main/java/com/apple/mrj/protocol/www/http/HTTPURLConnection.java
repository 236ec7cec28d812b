/*
 * Connection type for http URLs; it adds nothing and passes construction and connect straight to
 * the shared URLConnection base.
 */
package com.apple.mrj.protocol.www.http;

import com.apple.mrj.protocol.www.URLConnection;

import java.io.IOException;
import java.net.URL;
import java.net.URLStreamHandler;

class HTTPURLConnection extends URLConnection {
    HTTPURLConnection(URL url, URLStreamHandler handler) throws IOException {
        super(url, handler);
    }

    public void connect() throws IOException {
        super.connect();
    }
}
