/*
 * An 8-byte record laid out as a short at offset 0, a short at 2 and an int at 4. The accessors
 * read and write these fields in place in the byte array.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.ByteArrayStruct;
import com.apple.mrj.jdirect.Struct;

/**
 * ControlGetSoundRecStruct is a Java representation of a C struct.
 * </p>
 *
 */
public class ControlGetSoundRecStruct extends ByteArrayStruct
{
	
	public static final int sizeOfControlGetSoundRec = 8;

	public ControlGetSoundRecStruct() 
	{
		super(sizeOfControlGetSoundRec);
	}
	
	/**
	 * Fills the new record from the 8 bytes at containingStructOffset in the enclosing struct.
	 */
	public ControlGetSoundRecStruct(Struct containingStruct, int containingStructOffset) 
	{
		super(sizeOfControlGetSoundRec);
		this.setBytesAt(0, containingStruct.getBytesAt(containingStructOffset, sizeOfControlGetSoundRec));
	}
	
	/**
	 * Lets a subclass allocate more than 8 bytes while keeping these offsets.
	 */
	protected ControlGetSoundRecStruct(int size) { super(size); }	// for subclasses

	public final void setPart(short part) { setShortAt(0, part); };
	public final short getAction() { return getShortAt(2); };
	public final void setAction(short action) { setShortAt(2, action); };
	public final int getSoundKind() { return getIntAt(4); };
	public final void setSoundKind(int soundKind) { setIntAt(4, soundKind); };
	
	/**
	 * Reads all 8 bytes from offset 0 as one long, covering part, action and sound kind together.
	 */
	public long getValue() { return getLongAt(0); };
}
