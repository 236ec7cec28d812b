/*
 * Stub: stands in for the JDK 1.1-1.3 sun.io.CharToByteConverter (removed from today's JDK),
 * the base of the Mac OS charset converters. Only the members those converters and
 * their callers use.
 */
package sun.io;

public abstract class CharToByteConverter {

    protected boolean subMode = true;
    protected int charOff;
    protected int byteOff;
    protected int badInputLength;

    public abstract int convert(char[] input, int inStart, int inEnd, byte[] output, int outStart, int outEnd)
        throws MalformedInputException, UnknownCharacterException, ConversionBufferFullException;

    public abstract int flush(byte[] output, int outStart, int outEnd)
        throws MalformedInputException, ConversionBufferFullException;

    public abstract void reset();

    public abstract int getMaxBytesPerChar();

    /** Converts the whole array and flushes; the converter is reset first. */
    public byte[] convertAll(char[] input) throws MalformedInputException {
        reset();
        byte[] output = new byte[getMaxBytesPerChar() * input.length + 1];
        int n;
        try {
            n = convert(input, 0, input.length, output, 0, output.length);
            n += flush(output, n, output.length);
        } catch (UnknownCharacterException e) {
            throw new MalformedInputException(e.getMessage());
        } catch (ConversionBufferFullException e) {
            throw new MalformedInputException(e.getMessage());
        }
        byte[] result = new byte[n];
        System.arraycopy(output, 0, result, 0, n);
        return result;
    }
}
