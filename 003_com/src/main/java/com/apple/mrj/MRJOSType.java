/*
 * Holds a four-byte code as an int, built big-endian from a string of up to four characters, from
 * a byte array or from a raw int, and can turn it back into four characters.
 */
package com.apple.mrj;

public class MRJOSType
{
	int itsValue;

	public MRJOSType(String str)
	{
		byte[] b = {0, 0, 0, 0};

		int len = str.length();

		if (len > 0)
		{
			if (len > 4)
				len = 4;

			// Right-aligns the characters, so "ab" lands in b[2] and b[3] and gives 0x00006162;
			// the bytes of an empty string stay zero.
			str.getBytes(0, len, b, 4 - len);
		}

		itsValue = bytesToInt(b);
	}

	public MRJOSType(int n)
	{
		itsValue = n;
	}

	public MRJOSType(byte[] b)
	{
		itsValue = bytesToInt(b);
	}

	public final boolean equals(MRJOSType t)
	{
		if (itsValue != t.itsValue)
			return false;

		return true;
	}

	public final boolean equals(int t)
	{
		if (itsValue != t)
			return false;

		return true;
	}

	public int toInt()
	{
		return itsValue;
	}

	public String toString()
	{
		byte[] b = {(byte)(itsValue >> 24), (byte)(itsValue >> 16), (byte)(itsValue >> 8), (byte)itsValue};

		return new String(b, 0);
	}

	private static int bytesToInt(byte[] b)
	{
		int result = 0;
		int len = b.length;

		if (len > 4)
			len = 4;

		for (int i = 0; i < len; i++)
		{
			if (i > 0)
				result <<= 8;
		
			result |= (b[i] & 0xFF);
		}

		return result;
	}
}
