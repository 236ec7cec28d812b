package drasanor.iPasToolkit;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.UnsupportedAudioFileException;

/**
 * Plays a WAV file through javax.sound on a thread of its own, and tells its listeners when it
 * starts playing and when it stops, at the end of the file or on stop. The volume, 0 to 100, sets
 * the line's gain where the line has a gain control.
 */
public class WaveFilePlayer implements Runnable
{
	public static final int STOPPED = 0;
	public static final int PLAYING = 1;

	private String fileName;
	private int volume = 100;
	private AudioInputStream stream;
	private SourceDataLine line;
	private Thread thread;
	private Vector listeners = new Vector();
	private Hashtable playing = new Hashtable();

	public synchronized void addListener(WavePlayerListener listener)
	{
		listeners.addElement(listener);
	}

	/**
	 * Stops what plays and names the file the next start plays.
	 */
	public void setFileName(String fileName)
	{
		stop();
		this.fileName = fileName;
	}

	/**
	 * Opens the file and a line for its format and starts playing. A file that can't be read or
	 * played throws, and the player stays stopped.
	 */
	public synchronized void start() throws IOException, UnsupportedAudioFileException, LineUnavailableException
	{
		stop();

		AudioInputStream in = AudioSystem.getAudioInputStream(new File(fileName));

		try
		{
			line = AudioSystem.getSourceDataLine(in.getFormat());
			line.open(in.getFormat());
		}
		catch (LineUnavailableException e)
		{
			in.close();
			throw e;
		}
		catch (IllegalArgumentException e)
		{
			in.close();
			throw new UnsupportedAudioFileException("No line plays " + in.getFormat());
		}

		stream = in;
		applyVolume();
		line.start();
		thread = new Thread(this, "WaveFilePlayer");
		playing.put(thread, new Object[] { line, in });
		thread.start();
		fireStateChanged(PLAYING);
	}

	public void run()
	{
		SourceDataLine playLine;
		AudioInputStream playStream;

		synchronized (this)
		{
			Object[] own = (Object[]) playing.remove(Thread.currentThread());
			playLine = (SourceDataLine) own[0];
			playStream = (AudioInputStream) own[1];
		}

		byte[] buffer = new byte[playLine.getBufferSize() - playLine.getBufferSize() % playLine.getFormat().getFrameSize()];

		try
		{
			int count;

			while (isCurrent() && (count = playStream.read(buffer, 0, buffer.length)) > 0)
				playLine.write(buffer, 0, count);

			if (isCurrent())
				playLine.drain();
		}
		catch (IOException e)
		{
			// a read error ends the playback like the end of the file
		}
		finally
		{
			playLine.close();

			try
			{
				playStream.close();
			}
			catch (IOException e)
			{
			}

			boolean last;

			// a playback started since reports its own state
			synchronized (this)
			{
				last = line == playLine;

				if (last)
				{
					thread = null;
					line = null;
					stream = null;
				}
			}

			if (last)
				fireStateChanged(STOPPED);
		}
	}

	private synchronized boolean isCurrent()
	{
		return thread == Thread.currentThread();
	}

	/**
	 * Ends the playback; the playing thread closes the line and reports STOPPED.
	 */
	public synchronized void stop()
	{
		if (line != null)
		{
			thread = null;
			line.stop();
			line.flush();
		}
	}

	/**
	 * Sets the volume from 0 (silent) to 100 (the line's own level).
	 */
	public synchronized void setVolume(int volume)
	{
		this.volume = volume;
		applyVolume();
	}

	private void applyVolume()
	{
		if (line == null || !line.isControlSupported(FloatControl.Type.MASTER_GAIN))
			return;

		FloatControl gain = (FloatControl) line.getControl(FloatControl.Type.MASTER_GAIN);
		float dB = volume <= 0 ? gain.getMinimum() : (float) (20.0 * Math.log10(volume / 100.0));
		gain.setValue(Math.max(gain.getMinimum(), Math.min(gain.getMaximum(), dB)));
	}

	private void fireStateChanged(int state)
	{
		WavePlayerEvent event = new WavePlayerEvent(this, state);
		Vector targets;

		synchronized (this)
		{
			targets = (Vector) listeners.clone();
		}

		for (int i = 0; i < targets.size(); i++)
			((WavePlayerListener) targets.elementAt(i)).stateChanged(event);
	}
}
