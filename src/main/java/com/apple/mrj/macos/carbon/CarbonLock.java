package com.apple.mrj.macos.carbon;

/**
	No-op stand-in for the global Carbon lock.
*/

public final class CarbonLock {

/**
	Not instantiable.
*/

private CarbonLock() {
}

/**
	Does nothing.
*/

public static void acquire() {
}

/**
	Does nothing.
*/

public static void release() {
}

/**
	The one lock object; its monitor is the one that lock holders wait on and notify.
*/

private static final CarbonLock instance = new CarbonLock();

public static CarbonLock getInstance() {
	return instance;
}

/**
	Acquires the lock, as acquire() does. The stand-in has no run loop to wake.
*/

public static void acquireAndSlamRunLoop() {
	acquire();
}

/**
	Runs the callback with the lock released and acquires it again afterwards. What the callback
	throws is returned as the result.
*/

public static Object releaseWhileCalling(Callback callback) {
	release();
	try {
		return callback.run();
	} catch (Throwable t) {
		return t;
	} finally {
		acquire();
	}
}

/**
	Code run by releaseWhileCalling.
*/

public interface Callback {
	Object run() throws Throwable;
}

}
