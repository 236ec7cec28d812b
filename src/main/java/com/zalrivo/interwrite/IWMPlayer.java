/*
 * Plays a media file by running an external player and blocking until it exits, with the player's
 * output and errors sent to this process's own streams. The player path, media path and last built
 * command are static, so every instance shares them.
 */
package com.zalrivo.interwrite;

import java.io.IOException;
import java.lang.ProcessBuilder.Redirect;

import org.apache.log4j.Logger;

public class IWMPlayer {
	private static String mplayerPath = "/Applications/Utilities/MPlayer.app/Contents/MacOS/MPlayer_OSX ";
	private static String mediaPath = null;
	private static final String space = " ";
	private static String command = null;

	private Process playerPrc = null;

    private static Logger logger = Logger.getLogger(IWMPlayer.class);

	public void play(){
		String cmd = getCommand();
		logger.debug("play(): command = " + cmd);
		try {
			// Splits the trimmed command on runs of whitespace, e.g. Linux "player - vid  /m.avi"
			// becomes ["player", "-", "vid", "/m.avi"].
			playerPrc = new ProcessBuilder(cmd.trim().split("\\s+")).redirectOutput(Redirect.INHERIT).redirectError(Redirect.INHERIT).start();
			try {
				playerPrc.waitFor();
			} catch (InterruptedException e) {
				logger.error(" Player Interrupted. Exception is : ", e);
			}
			logger.debug("Done.");
		} catch (IOException e1) {
			logger.error("Sam! Exec failed. Exiting Exception is : ", e1);
		}
	}
	public void setMplayerPath(String path){
		mplayerPath = path;
	}

	public void setMediaPath(String path){
		mediaPath = path;
	}

	public String getMplayerPath(){
		return mplayerPath;
	}

	public String getMediaPath(){
		return mediaPath;
	}

	/**
	 * On macOS the command is player then media; on Linux "- vid" is placed between them. On any
	 * other system command keeps its previous value.
	 */
	public String getCommand(){
		if (RP_Constants.MAC) {
			command = mplayerPath + space + mediaPath;
		}
		else if(RP_Constants.LINUX) {
            command = mplayerPath + space + "-" + space + "vid ";
            command = command + space + mediaPath;
		}
		return command;
	}
}
