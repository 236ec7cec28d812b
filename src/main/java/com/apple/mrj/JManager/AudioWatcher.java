/*
 * Starts a thread in the top-level application thread group that waits for a sound channel's
 * callback and then gives the channel back to its ULAWAudioClip.
 */
package com.apple.mrj.JManager;

import com.apple.MacOS.SndChannel;

class AudioWatcher extends Thread
{
    ULAWAudioClip itsClip;
    SndChannel    itsChannel;

    static ThreadGroup theMainThreadGroup = null;

    static final ThreadGroup getMainThreadGroup()
    {
        if (theMainThreadGroup == null) {
           theMainThreadGroup = currentThread().getThreadGroup();
           // Climbs until the parent has no parent of its own. Under system, main, worker, it
           // stops at main. The result is cached for later calls.
           while (theMainThreadGroup.getParent() != null
                  && theMainThreadGroup.getParent().getParent() != null) {
               theMainThreadGroup = theMainThreadGroup.getParent();
           }
        }
        return theMainThreadGroup;
    }

    AudioWatcher(ULAWAudioClip inClip, SndChannel inChannel)
    {
        super(getMainThreadGroup(), "AudioWatcher: " + inClip.itsBuffer.itsURL);

        itsClip    = inClip;
        itsChannel = inChannel;

        // Starts itself, so callers only construct it.
        start();
    }

    public void run()
    {
        itsChannel.CallBackWait();
        itsClip.releaseChannel(itsChannel);
    }
}
