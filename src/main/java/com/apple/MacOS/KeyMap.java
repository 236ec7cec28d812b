/*
 * Snapshots the keyboard into a 16-byte bitmap; Test checks bit keyCode%8 of byte keyCode/8, so
 * code 10 is byte 1, bit 2.
 */
package com.apple.MacOS;

import com.apple.memory.ByteObject;

public class KeyMap extends ByteObject
{
public KeyMap()
	{
	super(16);
	GetKeys();
	}

public void GetKeys()
	{
	GetKeys(this);
	}

public boolean Test(int keyCode)
	{
	int offset = keyCode / 8;
	int theBit = keyCode % 8;
	if ((getByteAt(offset) & (1 << theBit)) > 0)
		return true;
	return false;
	}

private static native void GetKeys(KeyMap theKeyMap);
}
