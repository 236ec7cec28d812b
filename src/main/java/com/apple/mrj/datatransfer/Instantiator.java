/*
 * Hands out one shared holder per class name that builds the class with its no-argument
 * constructor on first use, or wraps an object given up front. Lookup and creation both check,
 * lock, then check again, so racing callers share one holder and one instance.
 */
package com.apple.mrj.datatransfer;

import java.util.Hashtable;

class Instantiator {

	private volatile Object fInstance;
	private String fClassName;

	private static Hashtable sInstantiators = new Hashtable();

	public Instantiator(Object instance) {
		fInstance = instance;
	}

	private Instantiator(String className) {
		fClassName = className;
	}

	public static Instantiator forClass(String className) {
		Instantiator result = (Instantiator)sInstantiators.get(className);
		if (result == null) {
			synchronized(sInstantiators) {
				result = (Instantiator)sInstantiators.get(className);
				if (result == null) {
					result = new Instantiator(className);
					sInstantiators.put(className, result);
				}
			}
		}
		return result;
	}

	public Object getInstance() throws ClassNotFoundException, IllegalAccessException, InstantiationException {
		Object result = fInstance;
		if (result == null) {
			synchronized(this) {
				result = fInstance;
				if (result == null) {
					// If loading or construction throws, fInstance stays null and the next call
					// tries again.
					result = fInstance = Class.forName(fClassName).newInstance();
				}
			}
		}
		return result;
	}
}
