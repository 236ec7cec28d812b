/*
 * Plays a u-law input stream on its own daemon thread. The constructor opens an audio channel and
 * starts the thread. run reads blocks, maps each byte through a table built once per class, sleeps
 * while the channel queue is full, and then queues the block. At end of stream it waits for
 * pending callbacks and stops itself. On any exit the channel is quieted if still valid, and the
 * reference to it is cleared.
 */
package sun.audio;

import java.io.InputStream;

import sun.audio.CCITT.ULawToLinear;

class AudioThread extends Thread
{
	InputStream itsInput;
	AudioChannel itsChannel;

	private static final ThreadGroup mainThreadGroup = getMainThreadGroup();

	private static int audioThreadCount = 0;

	static final long kSleepDuration = 1000;
	static final int kBufferSize = 8192;	// bytes
	static final short kCommandQueueSize = 5;

	// lookup table from u-law bytes to unsigned 8-bit linear samples
	private static final byte ulaw2linear[] = new byte[256];
	static
	{
		for (int i = 0; i < 256; i++)
			ulaw2linear[i] = (byte) ((ULawToLinear.convert((byte) i) >> 8) + 128);
	}


	/**
	 * The count is static, so each new thread gets the next number in its name.
	 */
	AudioThread(InputStream afis)
	{
		super(mainThreadGroup, "AudioThread-" + audioThreadCount++);
		itsInput = afis;
		itsChannel = new AudioChannel(kBufferSize, kCommandQueueSize, kCommandQueueSize);
		setDaemon(true);
		start();
	}

	public void run()
	{
		AudioChannel lC = itsChannel;
		try
		{
			int lN;
			byte[] buf = new byte[kBufferSize];
			InputStream lInput = itsInput;
			for (;;)
			{
				lN = lInput.read(buf);
				if (lN <= 0)
				{
					// Waiting first lets queued blocks finish playing before the thread stops.
					lC.CallBackWait();	// wait for all pending callbacks
					this.stop();
				}
				else
				{
					// convert from ulaw to linear
					for (int i = lN - 1; i >= 0; i--)
						buf[i] = ulaw2linear[buf[i] & 0xff];

					while (lC.Full())
					{
						try
						{
							Thread.sleep(kSleepDuration * 1);
						}
						catch (InterruptedException ex)
						{
						}
					}
					lC.PlaySound(buf, lN);
				}
			}
		}
		catch (ThreadDeath ex)
		{
			throw ex;
		}
		catch (Throwable ex)
		{
			System.err.println("AudioThread.run: " + ex);
			ex.printStackTrace(System.err);
		}
		finally
		{
			if (lC.Valid())
				lC.Quiet();
			itsChannel = null;
		}
	}

	/**
	 * Climbs from the caller's group to the group just below the root.
	 */
	private static final ThreadGroup getMainThreadGroup()
	{
		ThreadGroup currentThreadGroup = Thread.currentThread().getThreadGroup();
		ThreadGroup parent;
		while ((parent = currentThreadGroup.getParent()) != null && parent.getParent() != null)
		{
			currentThreadGroup = parent;
		}
		return currentThreadGroup;
	}

}
