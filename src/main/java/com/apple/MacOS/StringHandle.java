package com.apple.MacOS;

public class StringHandle extends Handle {

	public StringHandle(Str255 str)
	{
		super(NewString(str.getBytes()));
	}
	
	public void SetString(Str255 str)
	{
		SetString(getHandle(), str.getBytes());
	}
	
	/**
	 * Loads the string resource with this ID through native code.
	 */
	public StringHandle(short resID)
	{
		super(GetString(resID));
	}

	/**
	 * Wraps an existing handle value, and no new string is allocated.
	 */
	public StringHandle(int h)
	{
		super(h);
	}

/**
 * Returns a String representation of the StringHandle.
 * @return Java String presentation of the Str255 data.
 */
	
	public String toString()
	{
		byte[] s = getBytes();
		
		return new String(s,0,0,s.length-1);
	}
	
	private static native int NewString(byte[] s);
	private static native void SetString(int s, byte[] sdata);
	private static native int GetString(short n);

}
