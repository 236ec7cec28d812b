/*
 * Wraps a native handle pointer with a size given at construction and exposes int reads at
 * offsets.
 */
package com.apple.mrj.internal.awt;

import com.apple.mrj.jdirect.HandleStruct;

class ScrapHandle extends HandleStruct {
	private int fSize;
		
	public ScrapHandle(int ptr, int size) {
		super(ptr);
		fSize = size;
		}
	
	public int readIntAt(int offset) {
		return getIntAt(offset);
		}
	
	public int getSize() {
		return fSize;
		}
}
