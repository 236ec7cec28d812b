/*
 * Background thread that waits for a sound channel's playback callback and then returns the
 * channel to its clip. It starts itself on construction and lives in a shared top-level thread
 * group.
 */
package apple.jam;

import com.apple.MacOS.SndChannel;

/*****************************************************************************
*	private class for waiting on completion of a ULAWAudioClip
*****************************************************************************/

class AudioWatcher extends Thread
{
	ULAWAudioClip itsClip;
	SndChannel itsChannel;

	static ThreadGroup theMainThreadGroup = null;

	static final ThreadGroup getMainThreadGroup()
	{
		if (theMainThreadGroup == null)
		{
			theMainThreadGroup = Thread.currentThread().getThreadGroup();
			// Climbs to the child of the root group, so root, main, applet yields main; the result
			// is cached for later watchers.
			while (	theMainThreadGroup.getParent() != null &&
					theMainThreadGroup.getParent().getParent() != null)
				theMainThreadGroup = theMainThreadGroup.getParent();
		}
		return theMainThreadGroup;
	}

	AudioWatcher(ULAWAudioClip pClip, SndChannel pChannel)
	{
		super(getMainThreadGroup(), "AudioWatcher: "+pClip.itsBuffer.itsURL);
		itsClip = pClip;
		itsChannel = pChannel;

		start();
	}

	public void run()
	{
		itsChannel.CallBackWait();
		itsClip.releaseChannel(itsChannel);
	}
}
