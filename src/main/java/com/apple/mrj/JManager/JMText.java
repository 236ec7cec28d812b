package com.apple.mrj.JManager;

/**
 * Client view of a text: its length in chars or in bytes of an encoding, and its bytes.
 */
public interface JMText {
	int getTextRef();
	int getTextLength() throws JManagerException;
	int getTextLengthInBytes(int dstEncoding) throws JManagerException;
	int getTextBytes(int encoding, byte[] buffer, int bufferOffset, int bufferLength) throws JManagerException;
}
