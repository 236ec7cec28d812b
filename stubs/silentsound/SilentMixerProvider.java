/*
 * Stand-in for a sound device, which these machines lack: a javax.sound.sampled mixer provider
 * (registered in META-INF/services) whose one mixer has a capture line delivering silence and a
 * playback line discarding what it plays, both at the pace of their format. It offers each kind
 * of line only where the system has none of its own.
 */
package silentsound;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Control;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.TargetDataLine;
import javax.sound.sampled.spi.MixerProvider;

public class SilentMixerProvider extends MixerProvider {

	static final Mixer.Info INFO = new Mixer.Info("Silent sound device", "stand-in", "Silence where no sound device exists", "1.0") {};
	static final SilentMixer MIXER = new SilentMixer();
	private static boolean probed = false;
	private static boolean probing = false;
	static boolean needCapture = false;
	static boolean needPlayback = false;

	public Mixer.Info[] getMixerInfo() {
		probe();
		return (needCapture || needPlayback) ? new Mixer.Info[] { INFO } : new Mixer.Info[0];
	}

	public Mixer getMixer(Mixer.Info info) {
		if (INFO.equals(info) && getMixerInfo().length > 0)
			return MIXER;
		throw new IllegalArgumentException("Mixer not supported: " + info);
	}

	/** Looks once at the system's own mixers for capture and playback lines. */
	private static synchronized void probe() {
		if (probed || probing)
			return; // asked again from inside the probe below
		probing = true;
		try {
			boolean capture = false, playback = false;
			Mixer.Info infos[] = AudioSystem.getMixerInfo();
			for (int i = 0; i < infos.length; i++) {
				Mixer mixer = AudioSystem.getMixer(infos[i]);
				capture |= mixer.isLineSupported(new Line.Info(TargetDataLine.class));
				playback |= mixer.isLineSupported(new Line.Info(SourceDataLine.class));
			}
			needCapture = !capture;
			needPlayback = !playback;
			probed = true;
		} finally {
			probing = false;
		}
	}

	/** 16-bit signed PCM, mono or stereo, either byte order, any rate. */
	static final AudioFormat FORMATS[] = {
			new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, AudioSystem.NOT_SPECIFIED, 16, 1, 2, AudioSystem.NOT_SPECIFIED, false),
			new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, AudioSystem.NOT_SPECIFIED, 16, 1, 2, AudioSystem.NOT_SPECIFIED, true),
			new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, AudioSystem.NOT_SPECIFIED, 16, 2, 4, AudioSystem.NOT_SPECIFIED, false),
			new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, AudioSystem.NOT_SPECIFIED, 16, 2, 4, AudioSystem.NOT_SPECIFIED, true) };
	static final DataLine.Info CAPTURE_INFO = new DataLine.Info(TargetDataLine.class, FORMATS, AudioSystem.NOT_SPECIFIED, AudioSystem.NOT_SPECIFIED);
	static final DataLine.Info PLAYBACK_INFO = new DataLine.Info(SourceDataLine.class, FORMATS, AudioSystem.NOT_SPECIFIED, AudioSystem.NOT_SPECIFIED);

	static class SilentMixer implements Mixer {
		private boolean open = false;

		public Mixer.Info getMixerInfo() { return INFO; }
		public Line.Info[] getSourceLineInfo() { return needPlayback ? new Line.Info[] { PLAYBACK_INFO } : new Line.Info[0]; }
		public Line.Info[] getTargetLineInfo() { return needCapture ? new Line.Info[] { CAPTURE_INFO } : new Line.Info[0]; }
		public Line.Info[] getSourceLineInfo(Line.Info info) { return isLineSupported(info) ? getSourceLineInfo() : new Line.Info[0]; }
		public Line.Info[] getTargetLineInfo(Line.Info info) { return isLineSupported(info) ? getTargetLineInfo() : new Line.Info[0]; }

		public boolean isLineSupported(Line.Info info) {
			return (needCapture && info.matches(CAPTURE_INFO)) || (needPlayback && info.matches(PLAYBACK_INFO));
		}

		public Line getLine(Line.Info info) throws LineUnavailableException {
			if (!isLineSupported(info))
				throw new IllegalArgumentException("Line not supported: " + info);
			AudioFormat format = new AudioFormat(44100f, 16, 2, true, false);
			if (info instanceof DataLine.Info && ((DataLine.Info) info).getFormats().length > 0)
				format = ((DataLine.Info) info).getFormats()[0];
			return new SilentLine(format, info.matches(PLAYBACK_INFO));
		}

		public int getMaxLines(Line.Info info) { return isLineSupported(info) ? AudioSystem.NOT_SPECIFIED : 0; }
		/**
		 * The lines handed out by getLine are not kept, so this method and getTargetLines give
		 * empty arrays even while such lines are open, whereas a Java Sound Mixer lists its open
		 * lines here.
		 */
		public Line[] getSourceLines() { return new Line[0]; }
		public Line[] getTargetLines() { return new Line[0]; }
		public void synchronize(Line[] lines, boolean maintainSync) { throw new IllegalArgumentException("Synchronization not supported"); }
		public void unsynchronize(Line[] lines) { throw new IllegalArgumentException("Synchronization not supported"); }
		public boolean isSynchronizationSupported(Line[] lines, boolean maintainSync) { return false; }
		public Line.Info getLineInfo() { return new Line.Info(Mixer.class); }
		public void open() { open = true; }
		public void close() { open = false; }
		public boolean isOpen() { return open; }
		public Control[] getControls() { return new Control[0]; }
		public boolean isControlSupported(Control.Type control) { return false; }
		public Control getControl(Control.Type control) { throw new IllegalArgumentException("Unsupported control type: " + control); }
		/**
		 * Listeners are dropped, so no LineEvent ever reaches them from this mixer, unlike a Java
		 * Sound line, which sends OPEN and CLOSE events to its listeners.
		 */
		public void addLineListener(LineListener listener) { }
		public void removeLineListener(LineListener listener) { }
	}

	/**
	 * A line with a device clock that runs at the format's byte rate while the line runs. Capture:
	 * the clock makes silent bytes available, at most one buffer (half a second) of them, the rest
	 * dropped. Playback: the clock plays (discards) the written bytes, and writing waits for room.
	 */
	static class SilentLine implements TargetDataLine, SourceDataLine {
		private final boolean playback;
		private AudioFormat format;
		private int bufferSize;
		private boolean open = false;
		private boolean running = false;
		private long clockStart = 0;     // clock bytes when running last began
		private long runningSince = 0;
		private long transferred = 0;    // bytes read (capture) or written (playback)

		SilentLine(AudioFormat format, boolean playback) {
			this.format = format;
			this.playback = playback;
		}

		private synchronized long clock() {
			long bytes = clockStart;
			if (running)
				bytes += (long) ((System.currentTimeMillis() - runningSince) * format.getFrameRate() * format.getFrameSize() / 1000f);
			bytes -= bytes % format.getFrameSize();
			return playback ? Math.min(bytes, transferred) : bytes;
		}

		/** Bytes ready to read (capture) or room to write (playback). */
		public synchronized int available() {
			long clock = clock();
			if (!playback && clock - transferred > bufferSize)
				transferred = clock - bufferSize;
			return (int) (playback ? bufferSize - (transferred - clock) : clock - transferred);
		}

		public int read(byte[] b, int off, int len) {
			return transfer(b, off, len);
		}

		public int write(byte[] b, int off, int len) {
			synchronized (this) {
				if (running && clock() == transferred) { // ran dry: the clock waits for new data
					clockStart = transferred;
					runningSince = System.currentTimeMillis();
				}
			}
			return transfer(b, off, len);
		}

		private int transfer(byte[] b, int off, int len) {
			if (len % format.getFrameSize() != 0)
				throw new IllegalArgumentException("Length " + len + " is not a whole number of frames");
			int done = 0;
			while (done < len) {
				int chunk;
				synchronized (this) {
					chunk = Math.min(available(), len - done);
					transferred += chunk;
				}
				if (!playback)
					java.util.Arrays.fill(b, off + done, off + done + chunk, (byte) 0);
				done += chunk;
				if (done < len && !pause())
					break;
			}
			return done;
		}

		/** Waits a little while the line runs; false once it stopped. */
		private boolean pause() {
			if (!isRunning())
				return false;
			try {
				Thread.sleep(10);
				return true;
			} catch (InterruptedException e) {
				return false;
			}
		}

		public void open(AudioFormat format, int bufferSize) throws LineUnavailableException {
			if (!new DataLine.Info(getLineInfo().getLineClass(), format).matches((DataLine.Info) getLineInfo()))
				throw new IllegalArgumentException("Format not supported: " + format);
			this.format = format;
			this.bufferSize = bufferSize - bufferSize % format.getFrameSize();
			open = true;
		}

		public void open(AudioFormat format) throws LineUnavailableException {
			open(format, (int) (format.getFrameRate() * format.getFrameSize() / 2));
		}

		public void open() throws LineUnavailableException {
			open(format);
		}

		public synchronized void close() {
			stop();
			open = false;
		}

		public synchronized void start() {
			if (open && !running) {
				runningSince = System.currentTimeMillis();
				running = true;
			}
		}

		public synchronized void stop() {
			clockStart = clock();
			running = false;
		}

		public synchronized void flush() {
			transferred = clock(); // drops what waits to be read or played
		}

		public void drain() {
			while (playback && clock() < transferred && pause())
				;
		}

		public synchronized boolean isOpen() { return open; }
		public synchronized boolean isRunning() { return running; }
		/**
		 * Active here simply follows running, even for a playback line that has played everything
		 * it was given; Java Sound counts a line as active only while it is actually engaged in
		 * I/O.
		 */
		public boolean isActive() { return isRunning(); }
		public AudioFormat getFormat() { return format; }
		public int getBufferSize() { return bufferSize; }
		public int getFramePosition() { return (int) getLongFramePosition(); }
		public long getLongFramePosition() { return (playback ? clock() : transferred) / format.getFrameSize(); }
		public long getMicrosecondPosition() { return (long) (getLongFramePosition() * 1000000L / format.getFrameRate()); }
		public float getLevel() { return AudioSystem.NOT_SPECIFIED; }
		public Line.Info getLineInfo() { return playback ? PLAYBACK_INFO : CAPTURE_INFO; }
		public Control[] getControls() { return new Control[0]; }
		public boolean isControlSupported(Control.Type control) { return false; }
		public Control getControl(Control.Type control) { throw new IllegalArgumentException("Unsupported control type: " + control); }
		/**
		 * Line listeners are dropped here too, so no OPEN, CLOSE, START or STOP events are ever
		 * sent, unlike Java Sound data lines.
		 */
		public void addLineListener(LineListener listener) { }
		public void removeLineListener(LineListener listener) { }
	}
}
