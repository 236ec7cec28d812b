/*
 * Stub: stands in for the JDK 1.1 sun.audio.NativeAudioStream (absent from today's JDK): reads the
 * header of a Sun/NeXT .au stream of 8-bit mu-law samples, so that the stream it wraps is left at
 * the first sample. Used by ULAWAudioBuffer.
 */
package sun.audio;

import java.io.DataInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class NativeAudioStream extends FilterInputStream {

    private static final int SND_MAGIC = 0x2e736e64;   // ".snd"
    private static final int ULAW_8 = 1;

    private int length;

    public NativeAudioStream(InputStream in) throws IOException {
        super(in);
        DataInputStream header = new DataInputStream(in);
        if (header.readInt() != SND_MAGIC)
            throw new IOException("Not a .au audio stream");
        int dataOffset = header.readInt();
        length = header.readInt();
        if (header.readInt() != ULAW_8)
            throw new IOException("Not 8-bit mu-law audio");
        header.readInt();   // sample rate
        header.readInt();   // channels
        for (int skip = dataOffset - 24; skip > 0; skip--)
            header.readByte();
    }

    /** The number of sample bytes, as the header gives it (-1 if unknown). */
    public int getLength() {
        return length;
    }
}
