/*
 * Connection type for https URLs; it adds nothing and passes construction and connect straight to
 * the shared URLConnection base.
 */
package com.apple.mrj.protocol.www.https;

import com.apple.mrj.protocol.www.URLConnection;

import java.io.IOException;
import java.net.URL;
import java.net.URLStreamHandler;

class HTTPSURLConnection extends URLConnection {
    HTTPSURLConnection(URL url, URLStreamHandler handler) throws IOException {
        super(url, handler);
    }

    public void connect() throws IOException {
        super.connect();
    }
}
