package com.zalrivo.screenrecorder;

import com.zalrivo.interwrite.RP_Constants;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.TargetDataLine;

import org.apache.log4j.Logger;

/**
 * A thread that streams a TargetDataLine into a file. run() keeps writing until the stream from
 * the line ends.
 */
public class AudioRecorder extends Thread {
	private TargetDataLine m_line;

	private AudioFileFormat.Type m_targetType;

	private AudioInputStream m_audioInputStream;

	private File m_outputFile;

	private final Object pauseLock = new Object();

	private boolean paused = false;

	private static final Logger logger = Logger.getLogger(AudioRecorder.class);
	
	public AudioRecorder(TargetDataLine line, AudioFileFormat.Type targetType, File file) {
		m_line = line;
		// The stream takes its format from the line and is built before the line is opened.
		m_audioInputStream = new AudioInputStream(line) {
			// While paused the writer waits here; the line runs on, as it did under suspend,
			// since a stopped line ends the stream and with it the file.
			public int read(byte[] b, int off, int len) throws IOException {
				synchronized (pauseLock) {
					while (paused) {
						try {
							pauseLock.wait();
						} catch (InterruptedException e) {
							throw new InterruptedIOException();
						}
					}
				}
				return super.read(b, off, len);
			}
		};
		m_targetType = targetType;
		m_outputFile = file;
	}

	public void startRecording() {
		try {
			// If opening fails, the error is logged and neither the line nor the thread is
			// started.
			m_line.open();
		} catch (LineUnavailableException e) {
			logger.error("unable to get a recording line. Exception = ", e);
			return;
		}
		m_line.start();
		// A Thread can be started only once, so a second startRecording on the same instance
		// throws IllegalThreadStateException.
		start();
	}

	public void stopRecording() {
		
		// On Linux, flush the line before stopping it
		if(RP_Constants.LINUX) {
			m_line.flush();
		}
		m_line.stop();
		m_line.close();
	}

	public void pauseRecording() {
		synchronized (pauseLock) {
			paused = true;
		}
	}

	public void continueRecording() {
		synchronized (pauseLock) {
			paused = false;
			pauseLock.notifyAll();
		}
	}

	public void breakRecording() {
		m_line.stop();
		m_line.close();
		interrupt();
	}

	public void run() {
		try {
		      AudioSystem.write(m_audioInputStream, m_targetType, m_outputFile); 
		} catch (IOException e) {
			logger.error(" Unable to write audio to outputfile. Exception = " , e);
		}

	}

}
