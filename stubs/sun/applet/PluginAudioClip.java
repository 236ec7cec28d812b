/*
 * Stands in for the Java Plug-in's sun.applet.PluginAudioClip: the audio clip handed to an applet,
 * passing each call on to the clip it wraps.
 */
package sun.applet;

import java.applet.AudioClip;

public class PluginAudioClip implements AudioClip {
    private final AudioClip clip;

    public PluginAudioClip(AudioClip clip) {
        this.clip = clip;
    }

    public void play() {
        clip.play();
    }

    public void loop() {
        clip.loop();
    }

    public void stop() {
        clip.stop();
    }
}
