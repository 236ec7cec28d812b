/*
 * Stream handler for http URLs: each openConnection call returns a new HTTPURLConnection bound to
 * this handler, and the host and port arguments are ignored.
 */
package com.apple.mrj.protocol.www.http;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

public class Handler extends URLStreamHandler {
    public Handler() {
    }

    public Handler(String host, int port) {
    }

    protected URLConnection openConnection(URL u) throws IOException {
        return new HTTPURLConnection(u, this);
    }
}
