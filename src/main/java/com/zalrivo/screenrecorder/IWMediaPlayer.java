/*
 * Plays one media file in a resizable window that starts playback when shown and rewinds at the
 * end. The constructor first measures the file's picture size with a throwaway player, then checks
 * whether that size nearly fills a frame sized to the screen less a margin. Smaller movies get a
 * null layout, with the player placed by hand, and a resize listener keeps the frame above a
 * minimum and places the player again. Closing the window stops the player, re-enables the
 * caller's button and disposes the frame, and the windowClosed handler then closes the player.
 */
package com.zalrivo.screenrecorder;

import com.zalrivo.interwrite.RP_Constants;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.media.ControllerEvent;
import javax.media.ControllerListener;
import javax.media.EndOfMediaEvent;
import javax.media.Time;
import javax.media.bean.playerbean.MediaPlayer;
import javax.swing.JButton;
import javax.swing.JFrame;

import org.apache.log4j.Logger;

public class IWMediaPlayer extends JFrame implements ControllerListener {
	
	private MediaPlayer mediaPlayer = new MediaPlayer();
	private static Logger logger = Logger.getLogger(IWMediaPlayer.class);

	/**
	 * The file: location of fileName in dir, with one slash before an absolute path.
	 */
	public static String mediaLocation(String dir, String fileName) {
		// For example, dir "tmp" and fileName "x.mov" give "file:/tmp/x.mov" where the separator
		// is a slash; a dir that already starts with a slash gets no extra one.
		return "file:" + (dir.startsWith("/") ? "" : "/") + dir + File.separator + fileName;
	}
	
	private JButton playButton = null;
	private final Dimension screenDim = Toolkit.getDefaultToolkit().getScreenSize();
	/**
	 * Floor of 300 for each side of fileDim; for movies that don't fill the screen it is raised
	 * later to the larger side.
	 */
	private int minSize = 300;
	private int minWidth = 0;
	private int minHeight = 0;
	/**
	 * Margin taken off the screen size for the frame, and the slack used in the full-screen test
	 * and the resize limits.
	 */
	private final int delta = RP_Constants.MAC ? 100 : 24;
	private Dimension fileDim = null;
	private boolean isFullScreenMediaFile = false;
			
	public IWMediaPlayer (String playerName, String dir, String fileName, JButton button) {
			
			// Blocks for about one second while a second player measures the file, before any
			// frame sizing happens.
			fileDim = getDimensionOfMediaFile (fileName, dir);
			logger.debug("fileDim : " + fileDim);
			playButton = button;
			setTitle(playerName + " - " + fileName);
			setPreferredSize(new Dimension(screenDim.width-delta, screenDim.height-delta));
			setSize(new Dimension(screenDim.width-delta, screenDim.height-delta));
			setResizable(true);
			mediaPlayer.setMediaLocation(mediaLocation(dir, fileName));
		
			// For example, a 1920x1080 screen with delta 24 gives a 1896x1056 frame; a 1280x720
			// movie leaves 616 and 336, both at least 24, so it is not full screen. The
			// screen-size fallback from getDimensionOfMediaFile always counts as full screen.
			if ((getWidth() - fileDim.width < delta) || 
			    (getHeight() - fileDim.height < delta)) {				
				isFullScreenMediaFile = true;
			}
			else {				
				isFullScreenMediaFile = false;
			}
		
			logger.debug("===> isFullScreenMediaFile : " + isFullScreenMediaFile);
			setBackground(Color.white);
			
			// The 300 floor is applied after the full-screen test, so the test uses the file's
			// real size.
			if (fileDim.width < minSize) 
				fileDim.width = minSize;
			if (fileDim.height < minSize) 
				fileDim.height = minSize;
			
			if(!isFullScreenMediaFile) {
				minSize = Math.max (fileDim.width, fileDim.height);
				minWidth = fileDim.width;
				minHeight = fileDim.height;
				// Only small movies get a null layout, so setBounds alone decides where the player
				// sits; full-screen movies keep the frame's default layout.
				setLayout(null);
				logger.debug(" setting NULL Layout to Player component");
			}
			logger.debug(" updated fileDim : " + fileDim);
			mediaPlayer.setPreferredSize(fileDim);
			mediaPlayer.setSize(fileDim);
			mediaPlayer.setPlaybackLoop(false);
			mediaPlayer.addControllerListener(this);
			mediaPlayer.setFixedAspectRatio(true);
			// JMF's default control panel calls Component.getPeer, which Java 9 removed, so it
			// stays off: the movie plays from its start when the window shows.
			mediaPlayer.setControlPanelVisible(false);
			setAlwaysOnTop(false);
			// The offset is a quarter of the spare space, so the player sits up and left of
			// center; in the 1280x720 example it starts at (154, 84).
			Point p = new Point ((((getWidth() - fileDim.width)/4)), ((getHeight() - fileDim.height)/4));
			mediaPlayer.setBounds(p.x, p.y, fileDim.width, fileDim.height);
			add(mediaPlayer);	
			
			addWindowListener (new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					mediaPlayer.stop();
					if (playButton != null) {
						playButton.setEnabled(true);						
					}
					dispose();
				}
				public void windowClosed(WindowEvent e) {					
					mediaPlayer.close();
				}
			});

			
			// start the mediaplayer for the very 1st time when the media file needs to be played.
			this.addComponentListener (new ComponentAdapter() { 	
				public void componentShown(ComponentEvent event) { 
					try {
						mediaPlayer.start();
					}
					catch (Exception e) {
						logger.error( " Unable to start the mediaPlayer.", e);
					}
				}
			});
			
			// stop and release the mediaplayer when a component is removed from the frame.
			this.addContainerListener(new ContainerAdapter() {
				public void componentRemoved(ContainerEvent event){
					try {
						mediaPlayer.stop();
						mediaPlayer.deallocate();
					}
				catch (Exception e) {
					logger.error( " Unable to stop the mediaPlayer.", e);
				}
				}
			});
			
			// keep the frame from shrinking below the minimum size and re-position the player.
			addComponentListener(new ComponentAdapter() {
		        public void componentResized(ComponentEvent e) {
		          
		        	if(isFullScreenMediaFile) {
		          
			        	// A full-screen frame that drops below minSize plus delta is set back to
			        	// minSize on that side.
			        	if (getHeight() < minSize+delta) { 
			        		setSize(getWidth(), minSize);
			        	} 
			        
			        	if (getWidth() < minSize+delta) { 
			        		setSize(minSize, getHeight());
			        	} 
		        	}
		        	if(!isFullScreenMediaFile) {
		        		
		        	   if (getHeight() < minHeight+delta) { 
				 	      // The restored side is the movie size plus delta plus 20, so for a
				 	      // 640-high movie with delta 24 it becomes 684. That is above the 664
				 	      // limit, so the resize event fired by setSize changes nothing more.
				 	      setSize(getWidth(), fileDim.height+delta+20);
				 	  } 
					        	 
				     if (getWidth() < minWidth+delta) { 
				 	    setSize(fileDim.width+delta+20, getHeight());
				 	 }
														
		        	 Point p = new Point ((((getWidth() - fileDim.width)/4)), ((getHeight() - fileDim.height)/4));
		        	 mediaPlayer.setBounds(p.x, p.y, fileDim.width, fileDim.height);
		        	}
		        }
		    });
			
			pack();
			setVisible(true);
			logger.debug(playerName + " started with " + fileName);
	}
	
	public void controllerUpdate(ControllerEvent e) {
		/*
		 * Rewinds the mediaPlayer to the start once the end of the media
		 * has been reached.
		 */
		if (e instanceof EndOfMediaEvent) {
			mediaPlayer.setMediaTime(new Time(0));			
			return;
		}				
	}

	public void paint(Graphics g) {
		super.paint(g);

	}

	/**
	 * Unlike the window-closing path, this neither re-enables playButton nor disposes the frame.
	 */
	public void close() {
		// close the window and the player
		mediaPlayer.close();
		setVisible(false);

	}
	
	/**
	 * Starts a separate player and sleeps one second so a visual component can appear, then takes
	 * its preferred size. If there is still none, for example with audio only or a slow load, the
	 * full screen size is returned.
	 */
	private Dimension getDimensionOfMediaFile (String fileName, String dir) {
		Dimension dim =  new Dimension(screenDim.width, screenDim.height);
		
		MediaPlayer mediaPlayer = new MediaPlayer();
		mediaPlayer.setMediaLocation(mediaLocation(dir, fileName));
    	mediaPlayer.start();	
    	mediaPlayer.setVolumeLevel("0");
    	try {
    	    Thread.sleep (1000);
    	} catch (InterruptedException e) {
    		e.printStackTrace();
    	}
    	   
    	if (mediaPlayer.getVisualComponent() != null) {
    		dim =  mediaPlayer.getVisualComponent().getPreferredSize();
    	}
    	   
    	/* Stop and close player */
    	mediaPlayer.stop();
    	mediaPlayer.close();

		return dim;
	}
	
	Dimension getFileDim () {
		return fileDim;
	}
}
