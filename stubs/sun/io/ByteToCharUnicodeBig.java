/*
 * Stub: stands in for the JDK 1.1-1.3 sun.io.ByteToCharUnicodeBig (removed from today's JDK):
 * decodes big-endian UTF-16 bytes, two bytes to a char. JMTextImpl falls back on it.
 */
package sun.io;

public class ByteToCharUnicodeBig extends ByteToCharConverter {

    /** The first byte of a char whose second byte has not come yet, or -1. */
    private int pending = -1;

    public int convert(byte[] input, int inStart, int inEnd, char[] output, int outStart, int outEnd)
        throws ConversionBufferFullException {
        charOff = outStart;
        for (byteOff = inStart; byteOff < inEnd; byteOff++) {
            if (pending < 0) {
                pending = input[byteOff] & 0xFF;
                continue;
            }
            if (charOff >= outEnd)
                throw new ConversionBufferFullException();
            output[charOff++] = (char) ((pending << 8) | (input[byteOff] & 0xFF));
            pending = -1;
        }
        return charOff - outStart;
    }

    /** An odd byte left over is malformed input. */
    public int flush(char[] output, int outStart, int outEnd) throws MalformedInputException {
        if (pending >= 0) {
            reset();
            badInputLength = 1;
            throw new MalformedInputException();
        }
        return 0;
    }

    public void reset() {
        pending = -1;
        charOff = 0;
        byteOff = 0;
    }

    public int getMaxCharsPerByte() {
        return 1;
    }
}
