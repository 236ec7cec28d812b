package com.zalrivo.screenrecorder;

import com.zalrivo.interwrite.RP_Constants;
import com.zalrivo.interwrite.RecordPlayback;

import java.awt.Rectangle;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.TargetDataLine;

import org.apache.log4j.Logger;

/*
 * This class handles the recording mechanism
 *  
 */
public class JRecorder implements ScreenRecorderListener {
	
	private ScreenRecorder videoRecorder = null;
	private AudioRecorder audioRecorder =null;		
	private int frameCount = 0;
	private String videoFileName = null;
	private String audioFileName = null;
	private long start = 0;
	private String tempFilesDir = null;	
	private Rectangle recordArea = null;
	
	private double recordedTimeInSec = 0.0;
	
	private ArrayList imgList = null;
	
	/**
	 * Static, so it is shared by every instance; the constructor also replaces it on any Mac.
	 */
	static float sampleRate = (RP_Constants.MAC && (RP_Constants.OS_VERSION_IS_10_5 || RP_Constants.OS_VERSION_IS_10_6 || RP_Constants.OS_VERSION_IS_10_7)) ? RP_Constants.MAC_SAMPLE_RATE : 44100.0F;
	final int sampleSizeInBits = 16;
	final int numChannels = 2;
	/**
	 * Bytes per sample frame: 2 channels x 16 bits / 8 = 4.
	 */
	final int frameSize = 4;
	/**
	 * Fixed nominal frame rate; at 48000, one minute is 4 x 48000 x 60 =
	 * 11,520,000 bytes.
	 */
	final float frameRate = (RP_Constants.MAC && (RP_Constants.OS_VERSION_IS_10_5 || RP_Constants.OS_VERSION_IS_10_6 || RP_Constants.OS_VERSION_IS_10_7)) ? 48000 : 44100;
	/**
	 * Passed as the bigEndian argument, so samples are little-endian.
	 */
	final boolean bitsStorageFormat = false;
	//4.0(frame size) * 48000.0(frame rate) * 60 = 11520000(1min);

	private static final Logger logger = Logger.getLogger(JRecorder.class);	

	/**
	 * public constructor
	 */
	public JRecorder(String dir, Rectangle area) {
		
		logger.debug("Current Sample Rate "+RP_Constants.MAC_SAMPLE_RATE);
		// Writes the static field, so the change holds for later instances too.
		if(RP_Constants.MAC)
		{
			sampleRate = RP_Constants.MAC_SAMPLE_RATE;
		}
		
		tempFilesDir = dir;
		recordArea = area;
			
		try {
			// Only the unique generated name is kept, with an extension added; the recordings are
			// written under tempFilesDir. If this fails, both names stay null.
			videoFileName = File.createTempFile("tempVideo", "file").getName()+".mov";
			audioFileName = File.createTempFile("tempAudio", "file").getName()+".wav";	
			
			logger.debug("videoFileName : " + videoFileName);
			logger.debug("audioFileName : " + audioFileName);
		}
		catch (IOException e) {
			logger.error( " Unable to create audio, video temp files. Exception = ", e);
		}
		
		audioRecorder = null;
			
		//creating temp audio recorder temp file
		if (RP_Constants.currentAudioState == RP_Constants.AUDIO) {
			File audioOutputFile= new File(tempFilesDir, audioFileName);
			initiateAudioRecordingProcess (audioOutputFile);
		}
		//AudioRecording part ends

		//creating temp screen recorder temp file
		File videoFile=new File(tempFilesDir, videoFileName);
		initiateScreenRecordingProcess (videoFile);											
		//Capture screen recording ends				
	}
	
	/** This function intiates the recording by calling 
	 * the respective startRecording functions of videoRecorder, audioRecorder classes
	 */
	public void beginRecording(){
		// Without a directory nothing starts and the timer is not reset.
		if(tempFilesDir != null)
		{
			//start the timer
			start = System.currentTimeMillis();
			recordedTimeInSec = 0.0;
			GlobalStorage.setRecording(true);			
			// Video starts on a worker thread so this call returns at once; audio then starts on
			// the caller's thread, so the two begin close together but in no fixed order.
			SwingWorker worker = new SwingWorker() {
			    public Object construct() {
			       
			    	if(videoRecorder != null)
			        	videoRecorder.startRecording();
			      
			        return "dummy value";
			    }
			    public void finished() {
			        
			    }
			};			
			worker.start();


			//StartsRecording
			if(audioRecorder != null)
				audioRecorder.startRecording();

		}

	}

	/**
	 * This function initiates the screen recording process
	 */
	public void initiateScreenRecordingProcess (File videoFile) {
		try {
			//deleting existing file named temporary
			if(videoFile.exists()){
				videoFile.delete();
			}
			//creating a new instance of DesktopScreenRecorder
			videoRecorder = new DesktopScreenRecorder(this);				
			//setting the recording area to videoRecorder
			videoRecorder.setRecordArea(recordArea);
		}
		catch (Exception e) {
			logger.error(" Unable to initiate screen recording, Exception = " , e);
		}
	}
	
	/**
	 * This function initiates the audio recording process
	 */
	public void initiateAudioRecordingProcess (File outputFile) {			
		
		//if a recording is already ongoing don't initiate audio recording
		if(audioRecorder != null) {
			return;
		}
		//deleting existing file named temporary
		if(outputFile.exists()){
			outputFile.delete();
		}

		
		AudioFormat audioFormat = null;
		TargetDataLine targetDataLine = null;
		
		System.out.println("Sample Rate "+sampleRate);
		//Create the required audio format
		audioFormat = new AudioFormat(sampleRate, sampleSizeInBits,
				numChannels, true, bitsStorageFormat);

		logger.debug("initiateAudioRecordingProcess() : ---SAMPLE RATE---" +sampleRate);

		DataLine.Info info = new DataLine.Info(
				TargetDataLine.class, audioFormat);
		
		// On failure the error is logged and the recorder below is still built, with a null line.
		try {
			targetDataLine = (TargetDataLine)AudioSystem.getLine(info);			
		}
		catch (LineUnavailableException e)
		{
			logger.error("unable to get a recording line. Exception = ", e);
		}
		catch(IllegalArgumentException argumentException)
		{
		   logger.error("Uunsupported format found", argumentException );
		}
		
		
		AudioFileFormat.Type targetType = AudioFileFormat.Type.WAVE;
		audioRecorder = new AudioRecorder (targetDataLine, targetType, outputFile);		
		
		logger.debug("audio Recording intiated...");
	}
	
	/** Function to pause the recording process*/
	public void pauseRecording () {
		
		if(videoRecorder != null)
			videoRecorder.pauseRecording();
		
		if(audioRecorder != null)
			audioRecorder.pauseRecording();

	}
	/** Function to continue the recording process*/
	public void continueRecording () {
		
		if(videoRecorder != null)
			videoRecorder.continueRecording();
		
		if(audioRecorder != null)
			audioRecorder.continueRecording();
		
	}
	/** Function to break the recording process*/
	public void breakRecording () {
		
		if(videoRecorder != null)
			videoRecorder.breakRecording();
		
		if(audioRecorder != null)
			audioRecorder.breakRecording();

	}	
	/** Function to end the recording process*/
	public void endRecording () {
		
		// Audio stops before video. Only the audio recorder is cleared; the video recorder stays
		// so its image list can still be read.
		if(audioRecorder != null)
			audioRecorder.stopRecording();
		
		if(videoRecorder != null)
			videoRecorder.stopRecording();

		audioRecorder = null;
	
	}

	/**
	 * Called for each captured frame. The button status is updated once, when the second frame
	 * arrives; setFrameCount can reset the count.
	 */
	public void frameRecorded( boolean fullFrame )
	{
		frameCount++;
		long end = System.currentTimeMillis();		 
		long sec = (( end-start )/1000);
		long min = sec/60;
		logger.debug(" frameRecorded():  frameCount : " + frameCount + ", RECORD Time mm:ss:" + min + ":" + sec%60);
		if(frameCount == 2){
			RecordPlayback.updateButtonStatus();
		}	
		
	}
	/**
	 * Duration comes from the audio file size, not the frame count: 11,520,000 bytes / (4 x 48000)
	 * = 60 s. A missing file has length 0, giving 0.0.
	 */
	public double getRecordedTimeInSec() {
		
		File audioFile= new File(tempFilesDir, audioFileName);		
		long audioFileLength = audioFile.length();
		
		recordedTimeInSec = (audioFileLength) / (frameSize * sampleRate);
		
		logger.debug(" frameCount() :" + this.getFrameCount());
		logger.debug(" recordedTimeInSec :" + recordedTimeInSec);
		return recordedTimeInSec;
	}
	
	public void setFrameCount(int value)
	{
		frameCount = value;
	}
	/**
	 * returns the recorded frame count
	 * @return
	 */
	public int getFrameCount()
	{
		return frameCount;
	}
	/**
	 * returns the video file name
	 * @return
	 */
	public String getVideoFileName () {
		return videoFileName;
	}
	/**
	 * returns the audio file name
	 * @return
	 */
	public String getAudioFileName () {
		return audioFileName;
	}

	public void recordingStopped () {
		
		long end = System.currentTimeMillis();
		long sec = ((end - start)/1000);
		long min = sec/60;
		logger.debug(" recordingStopped() : RECORD Time mm:ss:" + min + ":" + sec%60);
	}
	/**
	 * returns the reference to image list which is captured
	 * If videoRecorder is linked, then update the imgList from videoRecorder's imagelist
	 * @return
	 */
	public ArrayList getCaptureImgList () {
		
		if(videoRecorder != null)
		{
			// Each call replaces imgList with the recorder's list; with no video recorder it keeps
			// whatever it held, initially null.
			imgList = videoRecorder.getImageList();
			logger.debug(" Here... JRecorder imgList updated by videoRecorder imagesList ");
		}
		
		return imgList;
	}
	
	public String getTempFilesDir() {
		
		return tempFilesDir;
	}
	
	public ScreenRecorder getScreenRecorderObj() {

		return videoRecorder;
	}
	public AudioRecorder getAudioRecorderObj() {

		return audioRecorder;
	}
	


	/**
	 * Opens a line at MAC_SAMPLE_RATE for a few milliseconds; if the format is rejected with
	 * IllegalArgumentException, MAC_SAMPLE_RATE drops to 44100, which the constructor copies on a
	 * Mac for recorders created afterwards.
	 */
	public static void findSupportedSampleRate()
	{
		AudioFormat audioFormat = new AudioFormat(RP_Constants.MAC_SAMPLE_RATE, 16, 2, true, true);	
		DataLine.Info info = new DataLine.Info(TargetDataLine.class, audioFormat);

		try {
			TargetDataLine line = (TargetDataLine) AudioSystem.getLine(info);
			
			line.open();
			line.start();
			Thread.sleep(5);
			line.stop();
			line.close();
			
			logger.debug("findSupportedSampleRate(): Sample Rate "+sampleRate+" is supported");
			
		} catch (LineUnavailableException e) {														
			e.printStackTrace();
		}
		 catch (IllegalArgumentException ioe) {
				
				logger.debug("findSupportedSampleRate(): Sample Rate "+sampleRate+" is not supported");
				RP_Constants.MAC_SAMPLE_RATE = 44100.0F;
				
		 } catch (InterruptedException e) {									
			e.printStackTrace();
		}
	}		
}
