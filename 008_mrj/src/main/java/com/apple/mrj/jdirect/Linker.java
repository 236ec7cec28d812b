package com.apple.mrj.jdirect;

/**
	No-op stand-in for the JDirect linker.
*/

public class Linker {

/**
	Does nothing.
*/

public Linker(Class clazz) {
}

/**
	Does nothing.
*/

public Linker() {
}

/**
	Does nothing.
*/

public void finalize() {
}

/**
	Does nothing.
*/

public static void logLoading(String logit) {
}

/**
	Does nothing.
*/

public static void logInvocations(String logit) {
}

} // end of public class Linker
