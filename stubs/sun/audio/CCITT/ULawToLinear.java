/*
 * Stub: stands in for the JDK 1.1 sun.audio CCITT G.711 decoder (absent from today's JDK): turns an
 * 8-bit mu-law sample into a 16-bit signed linear one. Used by ULAWConverter.
 */
package sun.audio.CCITT;

public class ULawToLinear {

    private static final int BIAS = 0x84;

    /**
     * The bits of the code are stored inverted: sign, a 3-bit exponent and a 4-bit mantissa. For
     * example 0xFF is 0, 0x80 is 32124 and 0x00 is -32124.
     */
    public static int convert(byte ulaw) {
        int code = ~ulaw & 0xFF;
        int exponent = (code >> 4) & 0x07;
        int mantissa = code & 0x0F;
        int magnitude = (((mantissa << 3) + BIAS) << exponent) - BIAS;
        return (code & 0x80) != 0 ? -magnitude : magnitude;
    }
}
