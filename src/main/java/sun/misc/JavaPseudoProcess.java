package sun.misc;

import com.apple.mrj.macos.generated.ProcessSerialNumberStruct;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * A Java program run by a JBindery application that MacOSExecHelper launched. The application
 * connects back to the four server sockets whose ports it was given: its standard input is read
 * from the command socket, its standard output and error are written to the output and error
 * sockets, and it writes its exit code, as four bytes, to the status socket when it ends. Each
 * socket is accepted when its stream is first asked for.
 */
class JavaPseudoProcess extends MacOSProcess {
    private final ServerSocket fCommandSocket;
    private final ServerSocket fOutputSocket;
    private final ServerSocket fErrorSocket;
    private final ServerSocket fStatusSocket;

    private OutputStream fCommandStream;
    private InputStream fOutputStream;
    private InputStream fErrorStream;
    private final Object fStatusLock = new Object();
    private boolean fExited;
    private int fExitValue;

    JavaPseudoProcess(ServerSocket commandSocket, ServerSocket outputSocket, ServerSocket errorSocket,
                      ServerSocket statusSocket, ProcessSerialNumberStruct psn) {
        super(psn.getValue());
        fCommandSocket = commandSocket;
        fOutputSocket = outputSocket;
        fErrorSocket = errorSocket;
        fStatusSocket = statusSocket;
    }

    public synchronized OutputStream getOutputStream() {
        try {
            if (fCommandStream == null)
                fCommandStream = accept(fCommandSocket).getOutputStream();
            return fCommandStream;
        } catch (IOException e) {
            throw new IllegalStateException("no connection to the process: " + e);
        }
    }

    public synchronized InputStream getInputStream() {
        try {
            if (fOutputStream == null)
                fOutputStream = accept(fOutputSocket).getInputStream();
            return fOutputStream;
        } catch (IOException e) {
            throw new IllegalStateException("no connection to the process: " + e);
        }
    }

    public synchronized InputStream getErrorStream() {
        try {
            if (fErrorStream == null)
                fErrorStream = accept(fErrorSocket).getInputStream();
            return fErrorStream;
        } catch (IOException e) {
            throw new IllegalStateException("no connection to the process: " + e);
        }
    }

    /**
     * Waits for the exit code on the status socket. A status connection that closes without one
     * counts as exit code -1.
     */
    public int waitFor() throws InterruptedException {
        synchronized (fStatusSocket) {
            if (!hasExited()) {
                int status = -1;
                try {
                    Socket s = accept(fStatusSocket);
                    try {
                        status = new DataInputStream(s.getInputStream()).readInt();
                    } finally {
                        s.close();
                    }
                } catch (IOException e) {
                }
                synchronized (fStatusLock) {
                    fExitValue = status;
                    fExited = true;
                }
            }
        }
        return exitValue();
    }

    public int exitValue() {
        synchronized (fStatusLock) {
            if (!fExited)
                throw new IllegalThreadStateException("process hasn't exited");
            return fExitValue;
        }
    }

    private boolean hasExited() {
        synchronized (fStatusLock) {
            return fExited;
        }
    }

    /**
     * Each socket serves one connection: the server socket is closed once it is accepted.
     */
    private static Socket accept(ServerSocket server) throws IOException {
        try {
            return server.accept();
        } finally {
            server.close();
        }
    }
}
