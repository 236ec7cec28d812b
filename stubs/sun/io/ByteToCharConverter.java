/*
 * Stub: stands in for the JDK 1.1-1.3 sun.io.ByteToCharConverter (removed from today's JDK),
 * the base of the Mac OS charset converters. Only the members those converters and
 * their callers use.
 */
package sun.io;

public abstract class ByteToCharConverter {

    protected boolean subMode = true;
    protected int charOff;
    protected int byteOff;
    protected int badInputLength;

    public abstract int convert(byte[] input, int inStart, int inEnd, char[] output, int outStart, int outEnd)
        throws MalformedInputException, UnknownCharacterException, ConversionBufferFullException;

    public abstract int flush(char[] output, int outStart, int outEnd)
        throws MalformedInputException, ConversionBufferFullException;

    public abstract void reset();

    public abstract int getMaxCharsPerByte();

    /** Converts the whole array and flushes; the converter is reset first. */
    public char[] convertAll(byte[] input) throws MalformedInputException {
        reset();
        char[] output = new char[getMaxCharsPerByte() * input.length + 1];
        int n;
        try {
            n = convert(input, 0, input.length, output, 0, output.length);
            n += flush(output, n, output.length);
        } catch (UnknownCharacterException e) {
            throw new MalformedInputException(e.getMessage());
        } catch (ConversionBufferFullException e) {
            throw new MalformedInputException(e.getMessage());
        }
        char[] result = new char[n];
        System.arraycopy(output, 0, result, 0, n);
        return result;
    }
}
