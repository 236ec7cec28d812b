/*
 * Plays a buffered sound once or in a loop on a SndChannel. Channels come from a static pool of
 * idle ones shared by every clip, and a new one is created when none is idle. A one-shot play
 * hands the clip and its channel to a new AudioWatcher.
 */
package apple.jam;

import com.apple.MacOS.MacOSError;
import com.apple.MacOS.SndChannel;
import com.apple.MacOS.SoundHeader;

import java.applet.AudioClip;
import java.util.Vector;

/**
 * ULAWAudioClip is a class that implements a single audio clip.
 *
 */
public class ULAWAudioClip implements AudioClip {

    ULAWAudioBuffer itsBuffer;
    SndChannel itsChannel;
    boolean itsLooping;
    
    static Vector theirSoundChannels= new Vector();

    public ULAWAudioClip(ULAWAudioBuffer abuffer) {
        itsBuffer= abuffer;
        itsChannel= null;
        itsLooping= false;
    }

    public void play() {
        // Stopping first quiets any channel this clip still holds before it takes a new one.
        stop();
        
        // This waits for the fetch to finish, and a failed fetch gives null, so nothing plays.
        SoundHeader sound= itsBuffer.getSound();
        if (sound != null) {
            itsChannel= acquireChannel(true);
            if (itsChannel != null) {
                itsChannel.PlaySound(sound);
                new AudioWatcher(this, itsChannel);
            }
            itsLooping= false;
        }
    }
    
    public void loop() {
        stop();

        SoundHeader sound= itsBuffer.getSound();
        if (sound != null) {
            itsChannel= acquireChannel(true);
            if (itsChannel != null) {
                itsChannel.LoopSound(sound);
                itsLooping= true;
            }
        }
    }

    public void stop() {
        if (itsChannel != null) {
            itsChannel.Quiet();
            if (itsLooping) {
                // Only a looping clip returns its channel to the pool here; after play, the clip
                // just drops its reference.
                releaseChannel(itsChannel);
            } else {
                itsChannel= null;
            }
        }
    }

    public String toString() {
        return getClass().toString() + "["+itsBuffer.getURL()+"]";
    }

    static SndChannel acquireChannel(boolean create) {
        synchronized (theirSoundChannels) {
            // Takes the first channel in the pool that is not busy and removes it, so another clip
            // cannot take it while it is in use.
            for (int i= 0, size= theirSoundChannels.size(); i < size; i++) {
                SndChannel schannel= 
                        (SndChannel) theirSoundChannels.elementAt(i);
                if (!schannel.Busy()) {
                    theirSoundChannels.removeElementAt(i);
                    return schannel;
                }
            }
        }
        SndChannel theChannel= null;
        if (create) {
            try {
                theChannel= new SndChannel((short) 5, (short) 2);
            } catch (MacOSError err) {
                // Error number -201 gives null instead of an exception, so play and loop skip
                // sounding; every other error propagates.
                if (err.getErrorNumber() == -201) {
                    theChannel= null;
                } else {
                    throw err;
                }
            }
        }
        return theChannel;
    }
    
    void releaseChannel(SndChannel theChannel) {
        if (itsChannel == theChannel) {
            itsChannel= null;
        }
        synchronized (theirSoundChannels) {
            theirSoundChannels.addElement(theChannel);
        }
    }
    
    protected void finalize() {
        stop();
    }
}
