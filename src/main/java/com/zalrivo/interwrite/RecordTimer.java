/*
 * Counts elapsed recording time in whole seconds with a Swing Timer that calls updateTimer every
 * 1000 ms, and shows it as hh:mm:ss in a JLabel. startTimer zeroes the count and starts ticking,
 * pauseTimer toggles the timer once a tick has happened, stopTimer halts it keeping the count, and
 * resetTimer halts and zeroes it. isRunning and isStopped are both derived from count and the
 * Swing timer state.
 */
package com.zalrivo.interwrite;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.Timer;

import org.apache.log4j.Logger;

/**
 *
 * This class acts as recording timer for the recorder.
 *
 */
public class RecordTimer
{
	private String timeStr = "00:00:00";
	/**
	 * seconds holds only the seconds part of the display (0 to 59); the running total is in count.
	 */
	long start = 0, end = 0, seconds = 0;
	private long count = 0;
	int timerDuration = 1000; // 1000 ms = 1 second
	Timer timer = null;
	JLabel timeDisplay = new JLabel("00:00:00");
	Logger logger = Logger.getLogger(RecordTimer.class);
    
        public RecordTimer()
        {  
		// Swing delivers ticks on the event thread, so updateTimer can set the label text
		// directly.
		timer = new Timer(timerDuration, new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
									
		 updateTimer();
	    }
       });
	}
	
        public static void main(String[] args)
        {
                new RecordTimer();
	}
	
        public void updateTimer()
        {
                count++;
		
                // Each part is padded to two digits; for count 3725, hr is "01", min is (3725 %
                // 3600) / 60 = 2 giving "02", sec is 3725 % 60 = 5 giving "05", so the text is
                // "01:02:05". Hours past 99 print more digits.
                String hr = ((count / 3600) < 10) ? "0" + (count / 3600) : "" + (count / 3600);
                String min = (((count % 3600) / 60) < 10) ? "0" + ((count % 3600) / 60) : "" + ((count % 3600) / 60);
                String sec = ((count % 60) < 10) ? "0" + ((count % 60)) : "" + (count % 60);
                
                seconds = Integer.parseInt(sec);
                
	     timeStr = hr + ":" + min + ":" + sec;
		
		if(timeDisplay != null)
		 timeDisplay.setText(timeStr);
		
		logger.debug("-------------" + timeStr + " sec completed -----------------");
	}
	
        public void startTimer()
        {
		seconds = 0;
		count = 0;
		start = System.currentTimeMillis();
		timeStr = "00:00:00";
		timeDisplay.setText(timeStr);
		timer.start();
		
	}
	
        public void pauseTimer()
        { 
                // Using this method for both pause/resume functionalities
                if(count >= 1)
                {
                    if(timer.isRunning())        
                        timer.stop();
                    else
                        timer.start();
                }
	}
	
        public void stopTimer()
        {
		timer.stop();
	}
		
        public void resetTimer()
        {
                this.seconds = 0;
                this.count = 0;
                if(timer.isRunning()) 
                    timer.stop();
                
                timeStr = "00:00:00";
                timeDisplay.setText(timeStr);
                
	}
	
        public void setCount(long value)
        {
		// The next tick continues from value + 1.
		this.count = value;
	}
	
        public long getCount()
        {
		return this.count;
	}
	
        public long getSeconds()
        {
                return seconds;
        }
		 
        public void setTimeDisplayComponent(JLabel comp)
        {
		timeDisplay = comp;
		
	}
	
        public boolean isRunning(){
		
            // False for the first second after startTimer, since count stays 0 until the first
            // tick.
            return((count >= 1 && timer.isRunning()) ? true:false);
        }

        public boolean isStopped(){
		
            // After stopTimer with a non-zero count this stays false until resetTimer; between
            // startTimer and the first tick, isRunning and isStopped are both false.
            return((count == 0 && !timer.isRunning()) ? true:false);
        }
}
