/*
 * Fetches a sound from a URL on a background thread that the constructor starts, converts the
 * u-law bytes to linear samples and wraps them in a SoundHeader. getSound calls Wait on itsReady,
 * and run calls Notify on it once the fetch ends, whether it worked or not. A failed fetch leaves
 * the header null.
 */
package apple.jam;

import com.apple.MacOS.SoundHeader;
import com.apple.mrj.JManager.ULAWConverter;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import sun.audio.NativeAudioStream;

/**
 * ULAWAudioBuffer fetches u-law audio from a URL for applets.
 *
 */
public class ULAWAudioBuffer implements Runnable {

    URL itsURL;
    SoundHeader itsSoundHeader;
    ConditionVariable itsReady;
    
    static final int kDefaultBufferSize= 16 * 1024;

    public ULAWAudioBuffer(URL urlin) {
        itsURL= urlin;
        itsReady= new ConditionVariable();
        // The fetch thread is named after the URL and placed in the group that
        // AudioWatcher.getMainThreadGroup returns.
        new Thread(AudioWatcher.getMainThreadGroup(), this,
            "Audio Buffer:  Fetching " + urlin.toString()).start();
    }

    public void run() {
        InputStream is = null;
        try {
            URLConnection connection= itsURL.openConnection();
            
            connection.setAllowUserInteraction(true);
     
            is 		= connection.getInputStream();
            NativeAudioStream 	ns = new NativeAudioStream(is);
	
            int length = ns.getLength();
            byte data[] = new byte[length];
            // The loop is needed because one read may return fewer bytes than asked. The total
            // comes from the length the native stream reports, and an early end of stream becomes
            // an IOException.
            for (int rolloff = 0; rolloff < length; ) {
                int count= is.read(data, rolloff, (length - rolloff));
                if (count == -1) {
                    throw new IOException("InputStream.read returned -1");
                } else {
                    rolloff+= count;
                }
            }
            try {
                is.close();
            } catch (IOException e) {
               // ignore failure to close
            }
            ULAWConverter.toLinear(data);
            itsSoundHeader = new SoundHeader(data, data.length, 0x1f400000);
        } catch (IOException e) {
            System.out.println("Got IOException fetching sound: " + 
                    e);
            e.printStackTrace();
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e2) { }
            }
        }
        // This line is reached after a successful fetch and after a caught IOException, so a
        // caller waiting in getSound is signalled in both cases.
        this.itsReady.Notify();
    }
    
    public synchronized SoundHeader getSound () {
        this.itsReady.Wait();
        return itsSoundHeader;
    }

    public URL getURL() {
        return itsURL;
    }
}
