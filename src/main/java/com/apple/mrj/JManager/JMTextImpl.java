package com.apple.mrj.JManager;

import java.io.UnsupportedEncodingException;

import sun.io.ByteToCharConverter;
import sun.io.ByteToCharMacTEC;
import sun.io.ByteToCharUnicodeBig;
import sun.io.CharToByteConverter;
import sun.io.CharToByteMacTEC;
import sun.io.MalformedInputException;

/**
 * JManager Text implementation class.
 * 
 */
class JMTextImpl extends JMReferenced implements JMText
{
	/**
	 * JMText keeps 2 refs to the native JMTextRef.  The base class ref will be NULLed by base class finalize.
	 */
	String itsString;
	/**
	 * Kept apart from itsRef so finalize can still dispose the native ref after the base class has
	 * cleared its own copy.
	 */
	int itsRefForFinalization;
	
	/**
	 * Retrieve the JMTextRef for this JMText.
	 */
	public int getTextRef()
	{
		return itsRef;
	}
		
	/**
	 * Create a JMText from a String.  This constructor is used at the end of a native JMNewTextRef call.
	 */
	protected JMTextImpl(int pData, String s)
	{
		// The native ref already exists here, so both copies are set straight from pData.
		super(pData);
		itsRefForFinalization = pData;
		itsString = s;
	}
	
	protected JMTextImpl(int pData, int encoding, byte[] b)
	{
		super(pData);
		itsRefForFinalization = pData;
		// Decodes now so itsString is never null, even when the bytes are malformed or the
		// encoding is unknown.
		itsString = newStringFromBytes(encoding, b);
	}

	protected JMTextImpl(int pData, JMTextImpl s)
	{
		super(pData);
		itsRefForFinalization = pData;
		// Shares the source's Java string; the native ref pData is separate.
		itsString = s.itsString;
	}

	/**
	 * Create a JMText from a String.
	 */
	public JMTextImpl(String sData) throws JManagerException
	{
		// No native ref exists yet, so the base starts at 0 until setRef below.
		super(0);
		if (sData == null)
			sData = "";
		itsString = sData;
		// itsString must be set before this call because the native side is handed this object.
		setRef(JManagerImpl.jmNewTextRefFromExisting(JMSessionImpl.theSessionRef, this));
	}

	/**
	 * Retreive the length of this JMText.
	 */
	public int getTextLength() throws JManagerException {
		// Counts chars, not bytes; use getTextLengthInBytes for an encoded size.
		return itsString.length();
	}

	/**
	 * Retrieve the length of this JMText in bytes, converted to dstEncoding.
	 * Falls back to the platform default encoding if the conversion fails.
	 */
	public int getTextLengthInBytes(int dstEncoding) throws JManagerException {
		byte [] localBytes = null;
		try {
			// Same conversion and fallback as getTextBytes(int, byte[]), so the length returned
			// here matches what that method would produce.
			CharToByteConverter	converter	= new CharToByteMacTEC(dstEncoding);
			localBytes	= converter.convertAll(itsString.toCharArray());
		}
		catch (MalformedInputException e) {
			localBytes	= null;	// assumed impossible
		}
		catch (UnsupportedEncodingException e) {
			localBytes	= null; // assumed impossible
		}
		if (localBytes == null)
			localBytes = itsString.getBytes();
		if (localBytes == null)
			return(0);
		return(localBytes.length);
	}

	/**
	 * Retrieve the bytes of this JMText through the native text ref.
	 * bufferOffset is ignored.
	 */
	public int getTextBytes(int encoding, byte[] buffer, int bufferOffset, int bufferLength) throws JManagerException
	{
		int actualBufferLength[] = new int[1];
		actualBufferLength[0] = 0;
		JManagerException.checkError(JManagerImpl.JMGetTextBytes(itsRef, encoding, buffer, bufferLength, actualBufferLength));
		return actualBufferLength[0];
	}
	
	/**
	 * Convert the JMText back to a JAVA string (just the string itself).
	 */
	public String toString()
	{
		return JManagerImpl.JMTextToJavaString(itsRef);
	}
	
	/**
	 * Clean up the native JMtextRef.
	 */
	protected void finalize() throws Throwable
	{
		// Disposes through the saved ref before super.finalize, which clears the base class ref.
		JManagerImpl.JMDisposeTextRef(itsRefForFinalization);
		super.finalize();
	}

	/**
	 * Copy the text, converted to dstEncoding, into dstBytes.
	 */
	int getTextBytes(int dstEncoding, byte [] dstBytes)
	{
		byte [] localBytes = null;
		try {
			CharToByteConverter	converter	= new CharToByteMacTEC(dstEncoding);
			localBytes	= converter.convertAll(itsString.toCharArray());
		}
		catch (MalformedInputException e) {
			localBytes	= null;	// assumed impossible
		}
		catch (UnsupportedEncodingException e) {
			localBytes	= null; // assumed impossible
		}
		if (localBytes == null)
			localBytes = itsString.getBytes();
		if (localBytes == null)
			return(0);
		int numBytes = localBytes.length;
		// Output is truncated to fit, e.g. 10 encoded bytes into a 4-byte array copies 4 and
		// returns 4.
		if (numBytes > dstBytes.length)
			numBytes = dstBytes.length;
		System.arraycopy(localBytes, 0, dstBytes, 0, numBytes);
		return(numBytes);
	}

	int getTextBytes(byte [] dstBytes)
	{
		// Always the platform default encoding, unlike the overload that takes an encoding.
		byte [] localBytes = itsString.getBytes();
		if (localBytes == null)
			return(0);
		int numBytes = localBytes.length;
		if (numBytes > dstBytes.length)
			numBytes = dstBytes.length;
		System.arraycopy(localBytes, 0, dstBytes, 0, numBytes);
		return(numBytes);
	}

	String getJavaString()
	{
		return(itsString);
	}
	
	void lowercaseString()
	{
		itsString = itsString.toLowerCase();
	}
	
	String newStringFromBytes(int encoding, byte[] b)
	{
		ByteToCharConverter converter = null;
		try {
			converter	= new ByteToCharMacTEC(encoding);
		}	catch (UnsupportedEncodingException e) {
			// An unknown encoding falls back to big-endian Unicode.
			converter	= new ByteToCharUnicodeBig();
		}

		String s = null;
		if (converter != null) {
			try {
				s = new String(converter.convertAll(b));
			} catch (MalformedInputException e) {
				s = null;
			}
		}
		if (s == null)
			s = new String(b);
		return(s);
	}
	
	protected void setRef(int pData)
	{
		super.setRef(pData);
		// A zero ref never overwrites the saved one, so finalize still has something to dispose.
		if (pData != 0)
			itsRefForFinalization = pData;
	}

}
