/*
 * Starts the record/playback application: main applies OS-specific settings, builds one
 * RecordPlayback and one RecorderWindow, registers the instance with a SecondInstanceService on a
 * fixed port, removes temp files whose names start with "tem", and shows the window. The static
 * fields rp, recordFrame and sis are set in main, and the static helpers stop and
 * updateButtonStatus and the instance method getJRecorder read recordFrame, so main must run
 * first. The constructor also installs a focus-owner listener that pulls focus back to a text
 * component when focus leaves it for no other component.
 */
package com.zalrivo.interwrite;

import com.apple.dts.samplecode.jawtexample.NativeDrawnCanvas;
import com.zalrivo.screenrecorder.JRecorder;
import com.zalrivo.secondinstanceservice.SecondInstanceEvent;
import com.zalrivo.secondinstanceservice.SecondInstanceListener;
import com.zalrivo.secondinstanceservice.SecondInstanceService;

import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.text.JTextComponent;

import org.apache.log4j.Logger;

/**
 *  Entry point of the record/playback application. Only a single running
 *  instance is allowed.
 *
 */
public class RecordPlayback implements SecondInstanceListener
{
    public static RecorderWindow recordFrame = null;
    static SecondInstanceService sis = null;
    /**
     * Port passed to SecondInstanceService.begin in main.
     */
    final static int portNumber = 30001;
    
    /**
     * Assigned in the constructor rather than at declaration, so it stays null until the first
     * RecordPlayback is built.
     */
    static private Logger logger = null;
    
    public static RecordPlayback rp = null;
    
    private static NativeDrawnCanvas canvas = null;

    /**
     * main raises this by one only when its whole startup block completes.
     */
    public static int count = 0;
    
    public RecordPlayback() {
        logger = Logger.getLogger(RecordPlayback.class);
        
        initializeKeyboardFocusManager();

    }

    /**
     * Only logs at debug level; no other action is taken for the event.
     */
    public void secondInstanceAction(SecondInstanceEvent evt) {
      
        logger.debug(
        "****** One instance of RecordPlayback already exist, Can't create one more instance until existing one destroy *****");
    
    }

    public static void main(String args[]){
        RP_Constants.initOSSpecificSettings();

        if (RP_Constants.MAC)
           JRecorder.findSupportedSampleRate();

        try{
            // rp is set before the window and service are created, so if a later step throws, rp
            // stays non-null and a repeated call to main skips startup.
            if(rp == null ) {
                   
                rp = new RecordPlayback();
                // Launch graphical UI
                recordFrame = new RecorderWindow();

                // Initialize Second Instance
                new SecondInstanceEvent(rp);
                sis = new SecondInstanceService();
                
                sis.addSecondInstanceListener(rp);
                sis.begin(portNumber);
                RP_Constants.removeAllFilesWithPrefix(RP_Constants.tempFilesDir, "tem");
                // The window is shown only after the service has begun and old temp files are
                // removed.
                recordFrame.setVisible(true);
                count++;

            }
        } catch(Exception e) {
            logger.error("Unable to start the RP-application", e);
        }
    }

    public static String getUserRecordingDirectory()
    {
            return RP_Constants.getUserRecordingDir();
    }

    public static String getTempFilesDir()
    {
            return RP_Constants.tempFilesDir;
    }
    
    /**
     * Reads the recorder from the static window, so recordFrame must already have been created by
     * main.
     */
    public JRecorder getJRecorder()
    {
            return recordFrame.jrecorder;
    }
    
    public void removeAllFilesWithPrefix(String dirName, String prefix)
    {
        RP_Constants.removeAllFilesWithPrefix(dirName, prefix);
    }
    
    public static void stop()
    {
     recordFrame.stop(false);
    }
    
    public static void updateButtonStatus()
    {
     recordFrame.updateButtonStatus();
    }
    
    // Adds a tiny native canvas to the container to keep the dialog on top on Mac
    public static void putDialogOnTopForMac(int winType, Container cp ){
    	
        // Each call replaces the canvas field; canvases added by earlier calls stay in their
        // containers.
        canvas = new NativeDrawnCanvas( );
        canvas.setLocation(1,1);
        canvas.setSize(2, 2);
        canvas.setWindow(winType);
        cp.add(canvas);
        
    }
    
    public void initializeKeyboardFocusManager(){
        // A text field that loses focus to no other component asks for the focus back
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addPropertyChangeListener(
            "focusOwner",
            new PropertyChangeListener()
            {
                public void propertyChange(final PropertyChangeEvent ev)
                {
                    // Runs on every focus-owner change; only text components get the one-shot
                    // listener below, so a field receives a fresh listener each time it becomes
                    // focus owner.
                    if(ev.getNewValue() instanceof JTextComponent)
                    {
                        final JTextComponent textField = (JTextComponent) ev.getNewValue();
                        textField.addFocusListener
                        (
                            new FocusAdapter()
                            {
                                @Override public void focusLost(FocusEvent ev)
                                {
                                    // Added again the next time this field becomes the focus owner
                                    textField.removeFocusListener(this);
                                    // A null opposite component means focus went to no Java
                                    // component, so the field asks for focus back; focus moving to
                                    // another component is left alone.
                                    if(ev.getOppositeComponent() == null)
                                    {
                                        textField.requestFocusInWindow();
                                    }
                                }
                            }
                        );
                     }
               }
            }
        );
    }
}
