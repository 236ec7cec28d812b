package sun.misc;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A Mac OS application launched by MacOSExecHelper, known by its process serial number. Such an
 * application has no standard streams: its input and error read as empty and what is written to
 * it is dropped. It ends with exit code 0, since the Process Manager reports none.
 */
class MacOSProcess extends Process {
    private static final long kPollInterval = 500;

    final long psn;

    MacOSProcess(long psn) {
        this.psn = psn;
    }

    public OutputStream getOutputStream() {
        return new ByteArrayOutputStream();
    }

    public InputStream getInputStream() {
        return new ByteArrayInputStream(new byte[0]);
    }

    public InputStream getErrorStream() {
        return new ByteArrayInputStream(new byte[0]);
    }

    /**
     * Asks the Process Manager every half second whether the process still runs.
     */
    public int waitFor() throws InterruptedException {
        while (MacOSExecHelper.isProcessRunning(this)) {
            Thread.sleep(kPollInterval);
        }
        return exitValue();
    }

    public int exitValue() {
        if (MacOSExecHelper.isProcessRunning(this)) {
            throw new IllegalThreadStateException("process hasn't exited");
        }
        return 0;
    }

    /**
     * Sends the process a quit event.
     */
    public void destroy() {
        MacOSExecHelper.killProcess(this);
    }
}
