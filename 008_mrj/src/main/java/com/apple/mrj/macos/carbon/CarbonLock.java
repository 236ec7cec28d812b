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

}
