/*
 * Merges two existing media files into one output file with the Java Media Framework. doMerge
 * realizes and starts one processor per input through MyPM, which keeps only JPEG video or LINEAR
 * audio tracks and emits raw output. It joins their data outputs into a merging DataSource, then
 * realizes an output processor through MyPMOut and hands its QuickTime output to a DataSink
 * writing to outputFile. The calling thread spins until dataSinkUpdate sets done, while the
 * listener callbacks set result. On any setup failure releaseAll closes what was opened, and
 * outputFile must be set before doMerge runs.
 */
package com.zalrivo.screenrecorder;

import java.io.File;
import java.util.Vector;

import javax.media.ControllerEvent;
import javax.media.ControllerListener;
import javax.media.DataSink;
import javax.media.EndOfMediaEvent;
import javax.media.Format;
import javax.media.Manager;
import javax.media.MediaLocator;
import javax.media.Processor;
import javax.media.ProcessorModel;
import javax.media.datasink.DataSinkErrorEvent;
import javax.media.datasink.DataSinkEvent;
import javax.media.datasink.DataSinkListener;
import javax.media.datasink.EndOfStreamEvent;
import javax.media.format.AudioFormat;
import javax.media.format.VideoFormat;
import javax.media.protocol.ContentDescriptor;
import javax.media.protocol.DataSource;
import javax.media.protocol.FileTypeDescriptor;

import org.apache.log4j.Logger;

/**
 * Merges two local media files into a single output file.
 */
public class Merge
    implements ControllerListener, DataSinkListener {
    Vector sourcesURLs = new Vector( 1 /* initial size */ );
    Processor[] processors =
	null;

    String outputFile =
	null;
    String videoEncoding =
	"JPEG";
    String audioEncoding =
	"LINEAR";
    String outputType =
	"video.quicktime";
    DataSource[] dataOutputs =
	null; // inputs to the merging DataSource
    DataSource merger = null;
    DataSource outputDataSource;
    Processor outputProcessor;
    ProcessorModel outputPM;
    DataSink outputDataSink;
    MediaLocator outputLocator;
    /**
     * Written by the sink's event thread and read by the spin loop in doMerge; volatile makes that
     * write visible to the loop.
     */
    volatile boolean done = false;
    VideoFormat videoFormat =
	null;
    AudioFormat audioFormat =
	null;
    /**
     * Stays false unless an EndOfMediaEvent or EndOfStreamEvent arrives; doMerge returns it on the
     * normal path.
     */
    boolean result =
	false;
    private static final Logger logger = Logger.getLogger(Merge.class);

    /**
     * Leaves outputFile null, so serOutputFile must be called before doMerge.
     */
    public Merge(){

    }

    /**
     * Builds a file: URL from directory and name; for example "/tmp" and "out.mov" on Unix give
     * "file:/tmp/out.mov". The boolean from doMerge is discarded here.
     */
    public Merge( String[] args , String outLocation, String outFileName) throws Exception {
	    outputFile="file:"+outLocation+File.separator+outFileName;
        if (args.length < 2) {
            logger.error("Need at least two source URLs");
            showUsage();          
        }else{
            doMerge(args);
        }
}

    public void serOutputFile(String outDir,String outFileName){
	   outputFile="file:"+outDir+File.separator+outFileName;
    }

    public boolean doMerge(String[] files){
int i = 0;
        long start = System.currentTimeMillis();

        // Only exactly two inputs are taken, and both must exist on disk; these early returns come
        // before any JMF object is created, so nothing needs releasing.
        if (files.length != 2) {
            return false;
        }

        // check the input files
        if( new File(files[0]).exists() && new File(files[1]).exists()){

        }
        else
            return false;

        // Both arrays must exist before any path that calls releaseAll, which indexes them by
        // processors.length.
        processors = new Processor[files.length];
	dataOutputs = new DataSource[files.length];

	// 1. create all the processors

	// 2. Realize all the processors

	// 3. start the processors
        for (i = 0; i < files.length; i++) {
            // The path is turned into a URL by plain prefixing, so files[i] is used as given, with
            // no escaping.
            String source= "file:///"+files[i];
            MediaLocator ml = new MediaLocator(source);
            ProcessorModel pm = new MyPM(ml);
            try {
                // Blocks until the processor is realized, after which its data output can be
                // taken.
                processors[i] = Manager.createRealizedProcessor(pm);
                if (processors[i] != null) {
                    logger.debug("RealizedProcessor["+i+"] : created successfully on " + files[i]);
                    // The output is taken after realization, and the processor is started so the
                    // merger receives data.
                    dataOutputs[i] = processors[i].getDataOutput();
                    logger.debug("dataOutputs["+i+"] : created successfully");
                    processors[i].start();
                    logger.debug("RealizedProcessor["+i+"] : started successfully");
                }
            }
            catch (Exception e) {
                logger.error("Failed to create a processor: ", e);
                releaseAll();
                return false;
            }
        }

        // create a merging DataSource
        try {
            // Combines the tracks of both outputs into one DataSource, which must be connected and
            // started before the output processor reads it.
            merger = Manager.createMergingDataSource(dataOutputs);
            // Start all the DataSources
            merger.connect();
            logger.debug("merger dataSource connected....");
            merger.start();
            logger.debug("merger dataSource started....");
        }catch (Exception ex) {
            logger.error("Failed to merge data sources: ", ex);
            releaseAll();
            return false;
        }

        if (merger == null) {
            logger.error("Failed to merge data sources");
            releaseAll();
            return false;
        }

	// Realize the merged DataSource to the output format
	ProcessorModel outputPM = new MyPMOut(merger);
        try {
            outputProcessor = Manager.createRealizedProcessor(outputPM);
            if(outputProcessor != null){
                outputDataSource = outputProcessor.getDataOutput();
                logger.debug("outputProcessor is created successfully");
                if(outputDataSource != null)
                    logger.debug("outputDataSource is created successfully");
            }
        }catch (Exception exc) {
            logger.error("Failed to create output processor: ", exc);
            releaseAll();
            return false;
        }

	// Create a DataSink to store the datasource data in a file
        try {
            // outputFile must be a URL the sink can write, such as a file: URL; opening before
            // start makes the file ready before data flows.
            outputLocator = new MediaLocator(outputFile);
            outputDataSink = Manager.createDataSink(outputDataSource, outputLocator);
            logger.debug("outputDataSink is created successfully");
            // open the output file for writing
            outputDataSink.open();
            logger.debug("outputDataSink is opened successfully");
        }catch (Exception exce) {
            logger.error("Failed to create output DataSink: ", exce);
            releaseAll();
            return false;
        }

	// Start the datasink and then the output processor
	outputProcessor.addControllerListener(this);

	outputDataSink.addDataSinkListener(this);


        try {
            // The sink starts before the processor so it is ready for the first data the processor
            // produces.
            outputDataSink.start();
            outputProcessor.start();
        }catch (Exception excep) {
            logger.error("Failed to start file writing: ", excep);
            releaseAll();
            return false;}

        // Holds the last whole second logged; with media time 3.7 s, second 3 is logged once and
        // the next line comes at 4.
        int count=0;
	// Wait until the data sink reports end of stream or an error
	while (!done) {

 		// A local copy, because controllerUpdate may null the field from another thread between
 		// the check and the reads.
 		Processor p = outputProcessor;
 		if( (p!=null) && ((int)p.getMediaTime().getSeconds()>count)){
                       count=(int)p.getMediaTime().getSeconds();
                logger.debug("Merging is in progress..."+count);
                }
        }
 
       //closing the data source......................
        if( outputDataSink != null )
            outputDataSink.close();				
        // Shares the lock with controllerUpdate, which may already have closed and nulled the
        // processor.
        synchronized (this) {
            if (outputProcessor != null) {
                outputProcessor.close();
                logger.debug("OutputProcessor is closed successfully");
            }
        }
        stopMerger();
		long end = System.currentTimeMillis();
		// For example 125000 ms gives sec 125 and min 2, logged as "2:5".
		long sec = ((end - start)/1000);
		long min = sec/60;
		logger.debug (" MERGE END Time mm:ss:"+min+":"+sec%60);
        logger.debug (" Merging Done!");


        // Closes each input processor, then stops and disconnects its data output; an exception
        // here returns false before the remaining inputs are released.
        for (i = 0; i < processors.length; i++) {
            // Close the processors
            processors[i].close();
            processors[i] =
                null;
            try {
                dataOutputs[i].stop();
                dataOutputs[i].disconnect();
                dataOutputs[i] =
                    null;
                logger.debug("All processors["+i+"] & dataOutputs[ "+i+"] are released successfully");
            } catch (Exception e) {
                logger.error(" Unable to release the processors created for merging, Exception = " , e);
                return false;
            }

        }

        processors = null;

        return result;

    } // doMerge


    /**
     * Notified when the Processor completes end of content.
     */
    public void controllerUpdate( ControllerEvent ce ) {
	// On end of media the output processor is closed and nulled under the lock, so the later close
	// in doMerge and releaseAll skip it.
	if (ce instanceof EndOfMediaEvent ) {
	    synchronized (this) {
		result =
		    true;

		outputProcessor.close();
		outputProcessor=null;
		logger.debug("controllerUpdate(): EndOfStreamEvent generated...");
	    }
	}
    }


    /**
     * End of stream ends the wait and marks success; an error also ends the wait but leaves result
     * as it was.
     */
    public void dataSinkUpdate( DataSinkEvent dse ) {
	if( dse instanceof EndOfStreamEvent ) {
	    done = true;
	    result = true;
	    logger.debug("dataSinkUpdate(): EndOfStreamEvent generated...");
	}
	else if( dse instanceof DataSinkErrorEvent ) {
	    done = true;
	    logger.debug("dataSinkUpdate(): DataSinkErrorEvent generated...");
	}
    }


	

    /**
     * This class describes the input data of the Processor that
     * needs to be connected.
     */
    class MyPM
	extends ProcessorModel {

	MediaLocator inputLocator;

	public MyPM( MediaLocator inputLocator ) {
	    this.inputLocator = inputLocator;
	}


	/**
	 * Raw content asks each input processor for track data without a container, the form the
	 * merging source combines.
	 */
	public ContentDescriptor getContentDescriptor() {
	    return new ContentDescriptor( ContentDescriptor.RAW );
	}

	
	/**
	 * With no input DataSource, the processor is built from getInputLocator.
	 */
	public DataSource getInputDataSource() {
	    return null;
	}


	public MediaLocator getInputLocator() {
	    return inputLocator;
	}
	
	
	/**
	 * No fixed track format; each track is judged by isFormatAcceptable.
	 */
	public Format getOutputTrackFormat( int idx ) {
	    return null;
	}
	
	
	/**
	 * Returns the count it is given, so every track of the input is kept.
	 */
	public int getTrackCount( int num ) {
	    return num;
	}
	
	
	/**
	 * The formats are built on the first call and stored in outer fields shared with MyPMOut. A
	 * track passes if it matches JPEG video or LINEAR audio, and matches treats attributes left
	 * unspecified in those formats as wildcards.
	 */
	public boolean isFormatAcceptable( int idx, Format fmt ) {
	    if (videoFormat == null) {
		videoFormat =
		    new VideoFormat( videoEncoding );
	    }

	    if (audioFormat == null) {
		audioFormat =
		    new AudioFormat( audioEncoding );
	    }

	    if (fmt.matches( videoFormat ) || fmt.matches( audioFormat )) {
		return true;
	    }
	    
	    return false;
	}

    } // class MyPM


    /**
     * This class describes the output of the merged DataSource.
     */
    class MyPMOut
	extends ProcessorModel {
	
	DataSource inputDataSource;
	
	public MyPMOut( DataSource inputDataSource ) {
	    this.inputDataSource = inputDataSource;
	}

	
	public ContentDescriptor getContentDescriptor() {
	    // outputType defaults to "video.quicktime", so the processor writes a QuickTime stream.
	    return new FileTypeDescriptor( outputType );
	}


	public DataSource getInputDataSource() {
	    // Input comes from the merging DataSource, so getInputLocator returns null.
	    return inputDataSource;
	}


	public MediaLocator getInputLocator() {
	    return null;
	}


	public Format getOutputTrackFormat( int idx ) {
	    return null;
	}


	public int getTrackCount( int num ) {
	    return num;
	}


	/**
	 * Same test as MyPM, so the merged tracks must keep the same encodings to be written.
	 */
	public boolean isFormatAcceptable( int idx, Format fmt ) {
	    if (videoFormat == null) {
		videoFormat =
		    new VideoFormat( videoEncoding );
	    }

	    if (audioFormat == null) {
		audioFormat =
		    new AudioFormat( audioEncoding );
	    }

	    if (fmt.matches( videoFormat ) || fmt.matches( audioFormat )) {
		return true;
	    }

	    return false;
	}

    } // class MyPMOut


    /**
     * Releases in the reverse order of creation, and each step checks for null, so it can run from
     * any failure point in doMerge.
     */
    private void releaseAll() {
        if (outputDataSink != null)
            outputDataSink.close();
        synchronized (this) {
            if (outputProcessor != null) {
                outputProcessor.close();
                outputProcessor = null;
            }
        }
        if (merger != null)
            stopMerger();
        // Relies on processors and dataOutputs having been allocated before the first failure
        // path.
        for (int j = 0; j < processors.length; j++) {
            if (processors[j] != null) {
                processors[j].close();
                processors[j] = null;
            }
            if (dataOutputs[j] != null) {
                try {
                    dataOutputs[j].stop();
                } catch (Exception e) {
                    logger.error("Unable to stop dataOutputs["+j+"]: ", e);
                }
                dataOutputs[j].disconnect();
                dataOutputs[j] = null;
            }
        }
    }

    /**
     * A failed stop is only logged, so disconnect still runs and the field is cleared; merger must
     * be non-null when this is called.
     */
    private void stopMerger() {
        try {
            merger.stop();
        } catch (Exception e) {
            logger.error("Unable to stop the merger dataSource: ", e);
        }
        merger.disconnect();
        merger = null;
    }

    private void showUsage() {
        logger.error("Usage: Merge <url1> <url2> [<url3> ... ] [-o <out URL>] [-v <video_encoding>] [-a <audio_encoding>] [-t <content_type>]");
    }

}
