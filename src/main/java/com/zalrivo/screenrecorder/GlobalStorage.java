package com.zalrivo.screenrecorder;

import org.apache.log4j.Logger;

/* This class is used to store data, which is going to be reused while capture*/

public class GlobalStorage {

/**
 * Process-wide flags with no locking; every recording shares one set of values.
 */
private static boolean recording = false;
private static boolean pauseState = false;

private static Logger logger = Logger.getLogger(GlobalStorage.class);

public static boolean isRecodring() {
	return recording;
}
public static void setRecording(boolean value) {
	recording = value;
}
public static void setPauseState(boolean value) {
	pauseState = value;
}

public static boolean getPauseState() {
	return pauseState;
}

}
