/*
 * Wraps an 8-byte QuickDraw Rect of four shorts, with a getter and a setter for each side.
 * getTopLeft builds a PointStruct from the first four bytes.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.ByteArrayStruct;
import com.apple.mrj.jdirect.Struct;

/**
 * top at 0, left at 2, bottom at 4, right at 6.
 */
public class RectStruct extends ByteArrayStruct {
	public static final int sizeOfRect = 8;

	public RectStruct() {
		super(sizeOfRect);
	}

	public RectStruct(Struct source, int offset) {
		super(sizeOfRect);
		setBytesAt(0, source.getBytesAt(offset, sizeOfRect));
	}

	protected RectStruct(int size) {
		super(size);
	}

	public final short getTop() {
		return getShortAt(0);
	}

	public final void setTop(short value) {
		setShortAt(0, value);
	}

	public final short getLeft() {
		return getShortAt(2);
	}

	public final void setLeft(short value) {
		setShortAt(2, value);
	}

	public final short getBottom() {
		return getShortAt(4);
	}

	public final void setBottom(short value) {
		setShortAt(4, value);
	}

	public final short getRight() {
		return getShortAt(6);
	}

	public final void setRight(short value) {
		setShortAt(6, value);
	}

	/**
	 * The constructor copies bytes 0 to 3, so changes to the returned point do not reach this
	 * rect; the point's v is top and its h is left.
	 */
	public final PointStruct getTopLeft() {
		return new PointStruct(this, 0);
	}
}
