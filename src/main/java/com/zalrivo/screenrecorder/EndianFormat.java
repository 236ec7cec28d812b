/*
 * Reads and writes primitive values in little-endian byte order on a RandomAccessFile, whose own
 * read and write methods for these types use big-endian order; each method works at the file's
 * current pointer and advances it.
 */
package com.zalrivo.screenrecorder;

import java.io.EOFException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.apache.log4j.Logger;

public final class EndianFormat {

    private static Logger logger = Logger.getLogger(EndianFormat.class);


    public static final short readShort(RandomAccessFile raf) throws IOException {
        int ch1 = raf.read();
        int ch2 = raf.read();
        // read() returns -1 at end of file, and OR-ing any -1 into the bytes gives a negative
        // value.
        if ((ch1 | ch2) < 0)
            throw new EOFException();
        // The bytes 0x34 then 0x12 give 0x1234, since the first byte is least significant.
        return (short)((ch2 << 8) + (ch1 << 0));
    }



    public static final int readInt(RandomAccessFile raf) throws IOException {
        int ch1 = raf.read();
        int ch2 = raf.read();
        int ch3 = raf.read();
        int ch4 = raf.read();
        if ((ch1 | ch2 | ch3 | ch4) < 0)
            throw new EOFException();
        return ((ch4 << 24) + (ch3 << 16) + (ch2 << 8) + (ch1 << 0));
    }


    /**
     * Java evaluates the left operand first, so the first int read is the low word; masking it
     * with 0xFFFFFFFFL keeps a set top bit from sign-extending into the high word.
     */
    public static final long readLong(RandomAccessFile raf) throws IOException
    {
        // Low-order int comes first in little-endian order
        return (readInt(raf) & 0xFFFFFFFFL) + ((long)(readInt(raf)) << 32);
    }


    public static final double readDouble(RandomAccessFile raf) throws IOException
    {
        // raf.readDouble reads eight bytes in big-endian order, and reading the same bytes from
        // index 0 after switching to little-endian reverses them; only the first eight of the
        // sixteen bytes are used.
        ByteBuffer buf = ByteBuffer.allocate(16);
        buf.putDouble(raf.readDouble());
        buf.order(ByteOrder.LITTLE_ENDIAN);

        return buf.getDouble(0);
    }


    public static final float readFloat(RandomAccessFile raf) throws IOException
    {
        ByteBuffer buf = ByteBuffer.allocate(16);
        buf.putFloat(raf.readFloat());
        buf.order(ByteOrder.LITTLE_ENDIAN);

        return buf.getFloat(0);
    }


    public static final void writeShort(RandomAccessFile raf, int v) throws IOException
    {
        // Only the low 16 bits of v are written, low byte first.
        raf.write((v >>> 0) & 0xFF);
        raf.write((v >>> 8) & 0xFF);
    }

    public static final void writeInt(RandomAccessFile raf, int v) throws IOException
    {
        raf.write((v >>>  0) & 0xFF);
        raf.write((v >>>  8) & 0xFF);
        raf.write((v >>> 16) & 0xFF);
        raf.write((v >>> 24) & 0xFF);
    }


    public static final void writeFloat(RandomAccessFile raf, float v) throws IOException
    {
        writeInt(raf, Float.floatToIntBits(v));
    }

    public static final void writeLong(RandomAccessFile raf, long v) throws IOException
    {
        raf.write((int)(v >>>  0) & 0xFF);
        raf.write((int)(v >>>  8) & 0xFF);
        raf.write((int)(v >>> 16) & 0xFF);
        raf.write((int)(v >>> 24) & 0xFF);
        raf.write((int)(v >>> 32) & 0xFF);
        raf.write((int)(v >>> 40) & 0xFF);
        raf.write((int)(v >>> 48) & 0xFF);
        raf.write((int)(v >>> 56) & 0xFF);
    }

    public static final void writeDouble(RandomAccessFile raf, double v) throws IOException
    {
        writeLong(raf, Double.doubleToLongBits(v));
    }


}
