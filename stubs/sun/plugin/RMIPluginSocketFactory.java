/*
 * Stands in for the Java Plug-in's sun.plugin.RMIPluginSocketFactory: the sockets of RMI calls
 * made while a proxy is set, handed on to the JDK's default RMI socket factory.
 */
package sun.plugin;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.rmi.server.RMISocketFactory;

public class RMIPluginSocketFactory extends RMISocketFactory {
    public Socket createSocket(String host, int port) throws IOException {
        return getDefaultSocketFactory().createSocket(host, port);
    }

    public ServerSocket createServerSocket(int port) throws IOException {
        return getDefaultSocketFactory().createServerSocket(port);
    }
}
