package com.apple.mrj;

/**
 * A wrapper for the Macintosh four-character code
 * (as an array of bytes or an four-byte integer).
 */

public class MRJOSType 
{
	int itsValue;
		
	/**
	 * Constructor, which expects to be passed
	 * an array of 1 or more bytes used to constitute
	 * the value of the type.
	 * @param type an array of 1 or more bytes from which to construct the type
	 */
	
	public MRJOSType(final byte[] type)
	{
		itsValue = bytesToInt(type);
	}

	/**
	 * Constructor, which expects to be passed
	 * an integer which is set to bytes which constitute
	 * the type.
	 * @param type an integer whose bytes constitute the type
	 */
	
	public MRJOSType(final int type)
	{
		itsValue = type;
	}

	/**
	 * Constructor, which expects to be passed
	 * a string of which the first four characters are used
	 * to construct the type.
	 * @param type a string whose first four characters constitute the type
	 */
	
	public MRJOSType(String type)
	{
		byte[] bytes = {0,0,0,0};
		
		int len = type.length();
		
		if (len > 0) {
			if (len > 4) len = 4;
			
			// Bytes are right-aligned, so "ab" yields {0,0,'a','b'}, the same value as the byte
			// array {'a','b'}. An empty string gives 0, and only the low 8 bits of each char are
			// kept.
			type.getBytes(0, len, bytes, (4 - len));
		}
		
		itsValue = bytesToInt(bytes);
	}

	/**
	 * Returns true if the passed-in MRJOSType is equal to
	 * this MRJOSType.
	 * @param type the type to compare
	 * @return True if the types are equal
	 */
	
	public final boolean equals(final MRJOSType type)
	{
		return (itsValue == type.itsValue);
	}

	/**
	 * Returns true if the passed-in integer is equal to
	 * this MRJOSType.
	 * @param type the type to compare
	 * @return True if the types are equal
	 */
	
	public final boolean equals(final int type)
	{
		return (itsValue == type);
	}

	/**
	 * Returns the type as an integer.
	 * @return the type as an integer
	 */
	
	public int toInt()
	{
		return itsValue;
	}

	/**
	 * Returns the type as a string of four characters.
	 * @return the type as a string of four characters
	 */
	
	public String toString()
	{
		// Most significant byte first, the reverse of bytesToInt. Zero high bytes come out as NUL
		// characters.
		byte[] bytes = {
			(byte)(itsValue >> 24),
			(byte)(itsValue >> 16),
			(byte)(itsValue >>  8),
			(byte)itsValue		      
		};
		
		// A high byte of 0 maps each byte to the char with the same value, 0 to 255.
		return new String(bytes, 0);
	}
	
	/**
	 * Big-endian, with the first byte as the most significant. Only the first four bytes are used,
	 * so {'a','b'} gives 0x6162 and an empty array gives 0.
	 */
	private static int bytesToInt(byte[] bytes)
	{
		int i, result = 0;
		int numBytes = bytes.length;
		
		if (numBytes > 4) numBytes = 4;
		
		for (i = 0; i < numBytes; ++i) {
			if (i > 0) {
				result <<= 8;
			}
			result |= bytes[i] & 0xFF;
		}
		
		return result;
	}
}
