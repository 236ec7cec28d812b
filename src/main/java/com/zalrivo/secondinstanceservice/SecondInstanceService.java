/*
 * begin binds a loopback port. If the bind fails, another instance holds the port, so this one
 * connects once to knock and exits. Otherwise a daemon thread accepts connections; each one is
 * closed at once and fires an event to the registered listeners on that thread. close ends the
 * accept loop.
 */
package com.zalrivo.secondinstanceservice;

import java.io.IOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import javax.swing.event.EventListenerList;

import org.apache.log4j.Logger;

/**
 * Keeps a single running instance: the first start listens on a port of this machine (loopback
 * only); a later start finds the port taken, tells the first one through it, and stops.
 */
public class SecondInstanceService implements Runnable {

	private ServerSocket serverSocket = null;
	private EventListenerList listeners = new EventListenerList();

	private static final Logger logger = Logger.getLogger(SecondInstanceService.class);

	public synchronized void addSecondInstanceListener(SecondInstanceListener listener) {
		listeners.add(SecondInstanceListener.class, listener);
	}

	public void begin(int port) throws IOException {
		InetAddress loopback = InetAddress.getByName("127.0.0.1");
		try {
			// Backlog of 10, bound to loopback only.
			serverSocket = new ServerSocket(port, 10, loopback);
		} catch (BindException e) {
			logger.info("begin(): an instance already listens on port " + port + "; this start stops");
			try {
				// The connection itself is the message; no data is sent, and the finally block
				// exits even if the connect fails.
				new Socket(loopback, port).close();
			} finally {
				System.exit(0);
			}
		}
		Thread listener = new Thread(this, "SecondInstanceService");
		// Daemon, so it never keeps the JVM alive.
		listener.setDaemon(true);
		listener.start();
	}

	public void run() {
		while (serverSocket != null && !serverSocket.isClosed()) {
			try {
				// accept blocks; close() makes it throw, and the loop test then sees the socket
				// closed.
				serverSocket.accept().close();
				fireSecondInstanceEvent();
			} catch (IOException e) {
				logger.debug("run(): the service is closed");
			}
		}
	}

	private void fireSecondInstanceEvent() {
		Object list[] = listeners.getListenerList();
		// EventListenerList stores class and listener pairs, hence the step of two.
		for (int i = 0; i < list.length; i += 2) {
			if (list[i] == SecondInstanceListener.class) {
				((SecondInstanceListener) list[i + 1]).secondInstanceAction(new SecondInstanceEvent(this));
			}
		}
	}

	public void close() {
		try {
			if (serverSocket != null) {
				serverSocket.close();
			}
		} catch (IOException e) {
			logger.error("close(): unable to close the service", e);
		}
	}
}
