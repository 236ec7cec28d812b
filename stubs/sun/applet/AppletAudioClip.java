/*
 * Stands in for the JDK's removed sun.applet.AppletAudioClip: an applet's sound, from its URL or
 * its bytes, played through javax.sound.sampled. Where there is no sound device it stays silent.
 */
package sun.applet;

import java.applet.AudioClip;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.net.URL;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;

public class AppletAudioClip implements AudioClip {
    private final URL url;
    private final byte[] data;
    private Clip clip;

    public AppletAudioClip(URL url) {
        this.url = url;
        this.data = null;
    }

    public AppletAudioClip(byte[] data) {
        this.url = null;
        this.data = data;
    }

    private synchronized Clip clip() {
        if (clip == null) {
            try {
                Clip c = AudioSystem.getClip();
                c.open(AudioSystem.getAudioInputStream(data != null ? new ByteArrayInputStream(data)
                    : new BufferedInputStream(url.openStream())));
                clip = c;
            } catch (Exception e) {
                System.err.println("audio clip " + (url != null ? url.toString() : "") + ": " + e);
            }
        }
        return clip;
    }

    public void play() {
        Clip c = clip();
        if (c != null) {
            c.stop();
            c.setFramePosition(0);
            c.start();
        }
    }

    public void loop() {
        Clip c = clip();
        if (c != null) c.loop(Clip.LOOP_CONTINUOUSLY);
    }

    public void stop() {
        Clip c = clip();
        if (c != null) c.stop();
    }
}
