/*
 * Builds a pull data source whose single stream reads one frame file per read call, and feeds it
 * to a JMF Processor. process drives the processor through configure and realize, then writes its
 * QuickTime output through a DataSink. process blocks on waitSync at each step, and the JMF
 * callbacks controllerUpdate and dataSinkUpdate set the shared flags under that monitor and wake
 * it. After the last frame, the stream marks end of media, the processor is closed, and the sink's
 * end-of-stream event sets the outcome.
 */
package com.zalrivo.screenrecorder;

import java.awt.Dimension;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;

import javax.media.Buffer;
import javax.media.ConfigureCompleteEvent;
import javax.media.ControllerEvent;
import javax.media.ControllerListener;
import javax.media.DataSink;
import javax.media.EndOfMediaEvent;
import javax.media.Format;
import javax.media.Manager;
import javax.media.MediaLocator;
import javax.media.Processor;
import javax.media.RealizeCompleteEvent;
import javax.media.ResourceUnavailableEvent;
import javax.media.Time;
import javax.media.control.TrackControl;
import javax.media.datasink.DataSinkErrorEvent;
import javax.media.datasink.DataSinkEvent;
import javax.media.datasink.DataSinkListener;
import javax.media.datasink.EndOfStreamEvent;
import javax.media.format.VideoFormat;
import javax.media.protocol.ContentDescriptor;
import javax.media.protocol.DataSource;
import javax.media.protocol.FileTypeDescriptor;
import javax.media.protocol.PullBufferDataSource;
import javax.media.protocol.PullBufferStream;

import org.apache.log4j.Logger;

/**
 * Turns the recorded frames (one temp file each: a little-endian length, then that many JPEG
 * bytes, as ScreenRecorder writes them) into a QuickTime movie of JPEG video with JMF.
 */
public class RecordingConverter implements ControllerListener, DataSinkListener {

	/**
	 * Stays false on every failure path; true only when the sink ended with EndOfStreamEvent.
	 */
	public boolean isConversionSucessful = false;

	private ArrayList imgList = null;
	private int frames = 0;
	private double fps = 0;
	/**
	 * Shared monitor for the processor state waits and the file-completion wait; JMF callback
	 * threads notify it.
	 */
	private final Object waitSync = new Object();
	/**
	 * Cleared by ResourceUnavailableEvent, which ends any waitForState with failure.
	 */
	private boolean stateTransitionOK = true;
	private boolean fileDone = false;
	private boolean fileSuccess = true;

	private static final Logger logger = Logger.getLogger(RecordingConverter.class);

	/**
	 * Only the first frames entries of imgList are used: a last file may still be half written
	 * when the recording was stopped.
	 */
	public RecordingConverter(ArrayList imgList, int frames, double fps) {
		this.imgList = imgList;
		// For example, 52 frames counted with 50 files listed gives 50.
		this.frames = Math.min(frames, imgList.size());
		this.fps = fps;
	}

	/**
	 * Writes the movie to movieFileName (a file path); isConversionSucessful tells the outcome.
	 */
	public void process(String movieFileName, int width, int height) {
		// Reset first, so an early return or exception leaves the result false.
		isConversionSucessful = false;
		Processor p = null;
		try {
			DataSource source = new FrameDataSource(new VideoFormat(VideoFormat.JPEG, new Dimension(width, height),
					Format.NOT_SPECIFIED, Format.byteArray, (float) fps));
			p = Manager.createProcessor(source);
			p.addControllerListener(this);
			p.configure();
			// configure runs asynchronously; the content descriptor and track formats can be set
			// only once Configured is reached.
			if (!waitForState(p, Processor.Configured)) {
				logger.error("process(): unable to configure the processor");
				return;
			}
			// Set before querying the track, since the formats it offers depend on the output
			// content type.
			p.setContentDescriptor(new ContentDescriptor(FileTypeDescriptor.QUICKTIME));
			TrackControl tcs[] = p.getTrackControls();
			Format supported[] = tcs[0].getSupportedFormats();
			if (supported == null || supported.length <= 0) {
				logger.error("process(): the QuickTime writer takes no JPEG video");
				return;
			}
			// The first format the writer accepts is taken for the one video track.
			tcs[0].setFormat(supported[0]);
			p.realize();
			if (!waitForState(p, Processor.Realized)) {
				logger.error("process(): unable to realize the processor");
				return;
			}
			// The "file:" prefix turns the path into a locator.
			DataSink sink = Manager.createDataSink(p.getDataOutput(), new MediaLocator("file:" + movieFileName));
			sink.addDataSinkListener(this);
			sink.open();
			p.start();
			sink.start();
			synchronized (waitSync) {
				// The loop covers wakeups from other notifications; only dataSinkUpdate sets
				// fileDone.
				while (!fileDone) {
					waitSync.wait();
				}
			}
			sink.close();
			isConversionSucessful = fileSuccess;
		} catch (Exception e) {
			logger.error("process(): unable to write " + movieFileName, e);
		} finally {
			if (p != null) {
				// Closes the processor on early returns and exceptions as well.
				p.close();
			}
		}
		logger.debug("process(): " + frames + " frames at " + fps + " fps, success = " + isConversionSucessful);
	}

	private boolean waitForState(Processor p, int state) throws InterruptedException {
		synchronized (waitSync) {
			// notifyAll also comes from other events, so the state is rechecked; JMF state
			// constants rise in order, so Configured is less than Realized.
			while (p.getState() < state && stateTransitionOK) {
				waitSync.wait();
			}
		}
		return stateTransitionOK;
	}

	public void controllerUpdate(ControllerEvent evt) {
		if (evt instanceof ConfigureCompleteEvent || evt instanceof RealizeCompleteEvent) {
			synchronized (waitSync) {
				waitSync.notifyAll();
			}
		} else if (evt instanceof ResourceUnavailableEvent) {
			synchronized (waitSync) {
				stateTransitionOK = false;
				waitSync.notifyAll();
			}
		} else if (evt instanceof EndOfMediaEvent) {
			// Closing the processor at the end of the frames lets the sink finish the file.
			evt.getSourceController().stop();
			evt.getSourceController().close();
		}
	}

	public void dataSinkUpdate(DataSinkEvent evt) {
		// Either event ends the wait in process; only EndOfStreamEvent counts as success.
		if (evt instanceof EndOfStreamEvent || evt instanceof DataSinkErrorEvent) {
			synchronized (waitSync) {
				fileSuccess = evt instanceof EndOfStreamEvent;
				fileDone = true;
				waitSync.notifyAll();
			}
		}
	}

	/**
	 * Hands the recorded frames to the processor one by one.
	 */
	class FrameDataSource extends PullBufferDataSource {

		private FrameStream streams[];

		FrameDataSource(VideoFormat format) {
			streams = new FrameStream[] { new FrameStream(format) };
		}

		public PullBufferStream[] getStreams() {
			return streams;
		}

		public String getContentType() {
			return ContentDescriptor.RAW;
		}

		/**
		 * Frames are files read on demand, so there is nothing to connect, start or stop.
		 */
		public void connect() {
		}

		public void disconnect() {
		}

		public void start() {
		}

		public void stop() {
		}

		public Time getDuration() {
			return DURATION_UNKNOWN;
		}

		public Object[] getControls() {
			return new Object[0];
		}

		public Object getControl(String type) {
			return null;
		}
	}

	class FrameStream implements PullBufferStream {

		private VideoFormat format;
		private int nextFrame = 0;
		private boolean ended = false;

		FrameStream(VideoFormat format) {
			this.format = format;
		}

		/**
		 * Each read loads a whole file synchronously and never waits for data.
		 */
		public boolean willReadBlock() {
			return false;
		}

		public void read(Buffer buf) throws IOException {
			// An empty buffer flagged EOM ends the media; that leads to the EndOfMediaEvent
			// handled in controllerUpdate.
			if (nextFrame >= frames) {
				buf.setEOM(true);
				buf.setOffset(0);
				buf.setLength(0);
				ended = true;
				return;
			}
			// The index advances before the read, so a failing file is not tried again.
			RandomAccessFile imgFile = new RandomAccessFile((String) imgList.get(nextFrame++), "r");
			try {
				// The little-endian length prefix sizes the buffer; readFully throws EOFException
				// if the file is shorter.
				byte data[] = new byte[EndianFormat.readInt(imgFile)];
				imgFile.readFully(data);
				buf.setData(data);
				buf.setOffset(0);
				buf.setLength(data.length);
				buf.setFormat(format);
				// Each JPEG frame decodes on its own, so all are marked key frames.
				buf.setFlags(buf.getFlags() | Buffer.FLAG_KEY_FRAME);
			} finally {
				imgFile.close();
			}
		}

		public Format getFormat() {
			return format;
		}

		public ContentDescriptor getContentDescriptor() {
			return new ContentDescriptor(ContentDescriptor.RAW);
		}

		public long getContentLength() {
			return LENGTH_UNKNOWN;
		}

		public boolean endOfStream() {
			return ended;
		}

		public Object[] getControls() {
			return new Object[0];
		}

		public Object getControl(String type) {
			return null;
		}
	}
}
