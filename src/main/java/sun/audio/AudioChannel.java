/*
 * Keeps a ring of reusable sound headers, one more than the command queue size, and loads each
 * PlaySound block into the next header in turn before queueing it on the channel.
 */
package sun.audio;

import com.apple.MacOS.SndChannel;
import com.apple.MacOS.SoundHeader;

class AudioChannel extends SndChannel
{
	SoundHeader[] itsSoundHeaders;
	int itsNextIndex;

	AudioChannel(int itsStorageSize, short itsInitFlags, short itsCommandQueueSize)
	{
		super(itsInitFlags, itsCommandQueueSize);
		itsSoundHeaders = new SoundHeader[itsCommandQueueSize + 1];
		for (int i = 0; i < itsSoundHeaders.length; i++)
			itsSoundHeaders[i] = new SoundHeader(itsStorageSize, 524288000);
		itsNextIndex = 0;
	}

	void PlaySound(byte[] samples, int length)
	{
		if (Valid())
		{
			// Takes the next header and wraps the index to 0 after the last slot.
			SoundHeader soundHeader = itsSoundHeaders[itsNextIndex++];
			if (itsNextIndex >= itsSoundHeaders.length)
				itsNextIndex = 0;
			soundHeader.setSamples(samples, length);
			this.PlaySound(soundHeader);
		}
	}

	boolean Valid()
	{
		return (pointer != 0);
	}
}
