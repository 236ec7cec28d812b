package com.zalrivo.screenrecorder;

import com.zalrivo.interwrite.RP_Constants;
import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGEncodeParam;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;

import org.apache.log4j.Logger;

public abstract class ScreenRecorder implements Runnable {

	private Rectangle recordArea=null;
	private ScreenRecorderListener listener=null;
	static Logger logger = Logger.getLogger(ScreenRecorder.class);
	Thread currentThread=null;
	ArrayList imagesList = new ArrayList();
	int defaultSliderValue=5;

	public ScreenRecorder(ScreenRecorderListener listener)
	{
		this.listener= listener;
	}



	/**
	 * Loops while the global recording flag is set. While paused it waits, outside any capture.
	 * A failed frame is logged and the loop goes on.
	 */
	public synchronized void run() {
	while(GlobalStorage.isRecodring())
	{
	     try{
		      waitWhilePaused();
		      if(!GlobalStorage.getPauseState()){
			       recordFrame();
		      }
		  }catch(Exception e){
				  logger.error(" Unable to record the frame. Exception = " , e);
	       }
		}
	  // Not reached when stopRecording has to stop the thread, since the ThreadDeath that stop raises
	  // is not an Exception and is not caught.
	  listener.recordingStopped();
}

	/**
	 * Child of this class must implement this method.
	 * Use appropriate robot method.
	 */
	public abstract BufferedImage captureScreen(Rectangle rect);


	long frameStart=-1,frameEnd=-1;
	RandomAccessFile imgRecFile=null;
	private final Object pauseLock = new Object();
	private boolean paused=false;

	/**
	 * This method takes a snapshot of the recording area, compresses it and
	 * writes it, prefixed by its length, into a new temp file. The listener
	 * is notified afterwards.
	 * @throws IOException
	 */
	public void recordFrame() throws IOException{
		File  file =null;		

		try {
			file = File.createTempFile("temp","img");
			imgRecFile = new RandomAccessFile(file.getAbsoluteFile(),"rw");
			// Setting here so that when break happens then get all images that were captured.
			imagesList.add(file.getAbsolutePath());
		} catch (Exception e) {
            logger.error("Unable to create the temp file to store write captured image :", e);
            return;
        }

		frameStart =System.currentTimeMillis();

		try {
		BufferedImage bImage = captureScreen(recordArea);

		// Quality setting on a 0-10 scale, default 5, e.g. 5 gives a compression value of 0.5.
		int quality = RP_Constants.getInt("SliderValue", defaultSliderValue);

		float compressVal = quality/10f;
		
		byte imageByteArray[] = ImageKit.toByteArray(bImage, compressVal);
		
		// Each temp file holds one record: a length prefix followed by that many image bytes.
		EndianFormat.writeInt(imgRecFile,imageByteArray.length);

		imgRecFile.write(imageByteArray,0,imageByteArray.length);
		} finally {
			imgRecFile.close();
		}

		frameEnd=System.currentTimeMillis();
		logger.debug(" CaptureTime + CompressionTime : " + (frameEnd-frameStart));
		
		// Keep at least 500 ms between frames
		if((frameEnd-frameStart)<=500){

			try{
				// If capture and compression took 120 ms, this sleeps 380 ms. Work longer than 500
				// ms gets no sleep.
				Thread.sleep(500-(frameEnd-frameStart));
			}catch(InterruptedException ie){
				logger.error( " not able to sleep. Exception = " , ie);
			}
		}
		
		frameEnd=System.currentTimeMillis();

		// A frame still in progress when pause was requested is counted only on resume.
		try{
			waitWhilePaused();
		}catch(InterruptedException ie){
			logger.error( " not able to wait. Exception = " , ie);
		}
		listener.frameRecorded(false);
	}

	private void waitWhilePaused() throws InterruptedException {
		synchronized(pauseLock){
			while(paused){
				pauseLock.wait();
			}
		}
	}

	static int w=-1,h=-1;
	
	/**
	 * Re-encodes any Image as a full-quality RGB JPEG. Null input or an encoding error gives null.
	 * The static w and h are overwritten with the last image size.
	 */
	public static final byte[] CompressImageJPG(Image im)
	{
		if (im == null) {
			return null;
		}
		BufferedImage img = null;
		w = im.getWidth(null);
		h = im.getHeight(null);
		img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D context = img.createGraphics();
		context.drawImage(im, 0, 0, null);

		ByteArrayOutputStream jpegArray = new ByteArrayOutputStream();
		JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder(jpegArray);

		if (im != null) {
			JPEGEncodeParam param = encoder.getDefaultJPEGEncodeParam(img);
			param.setQuality(1f,true);
			encoder.setJPEGEncodeParam(param);
			try {
				encoder.encode(img);
			} catch (IOException e) {
				logger.error(" Unable_to_decompress. Exception is: " , e);
				return null;
			}
		}
		return jpegArray.toByteArray();
	}



	public void startRecording()
	{
		logger.debug("Video Recording initiated...  ");
		logger.debug(" recordArea = " + recordArea);
		// Every call starts a new thread on this same object.
		currentThread = new Thread(this,"Screen Recorder");
		currentThread.start();
	}
	public void pauseRecording()
	{
		synchronized(pauseLock){
			paused=true;
		}
	}
	@SuppressWarnings("deprecation")
	public void continueRecording()
	{
		synchronized(pauseLock){
			paused=false;
			pauseLock.notifyAll();
		}
	}
	@SuppressWarnings("deprecation")
	public void breakRecording(){
		if(currentThread!=null)
		{
			currentThread.stop();
			currentThread.interrupt();

		}

	}
	/**
	 * This method stops the recording.
	 */
	@SuppressWarnings("deprecation")
	public void stopRecording(){
		if(currentThread!=null)
		{
			// The caller has cleared the recording flag: the frame in progress gets up to 5 s to end
			// first, so the stop does not land inside a screen capture that holds the toolkit's lock.
			try {
				currentThread.join(5000);
			} catch (InterruptedException ie) {
				logger.error(" not able to wait for the recorder. Exception = " , ie);
			}
			currentThread.stop();
		}
	}
	/**
	 * This method will set the recording area that needs to be recorded.
	 * @param recordArea
	 */
	public void setRecordArea(Rectangle recordArea)
	{
		this.recordArea = recordArea;
	}
	public ArrayList getImageList(){
		return this.imagesList;
	}
}
