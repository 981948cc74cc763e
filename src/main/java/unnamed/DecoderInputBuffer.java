package unnamed;

import java.nio.ByteBuffer;

/**
 * One sample handed from a renderer to a decoder or parser: its bytes, time, flags and the
 * subsample offset of its format (Long.MAX_VALUE when none).
 */
public class DecoderInputBuffer {
    private static final int FLAG_END_OF_STREAM = 4;
    private static final int FLAG_DECODE_ONLY = 0x80000000;

    public ByteBuffer data = ByteBuffer.allocate(0);
    public long timeUs;
    public long sampleOffset = Long.MAX_VALUE;
    public int flags;

    /** Makes room for length more bytes after the ones written so far. */
    public final void ensureSpaceForWrite(int length) {
        int needed = data.position() + length;
        if (data.capacity() < needed) {
            ByteBuffer larger = ByteBuffer.allocate(needed);
            data.flip();
            larger.put(data);
            data = larger;
        }
    }

    public final boolean isEndOfStream() {
        return (flags & FLAG_END_OF_STREAM) != 0;
    }

    public final boolean isDecodeOnly() {
        return (flags & FLAG_DECODE_ONLY) != 0;
    }

    public final void flip() {
        data.flip();
    }

    public void clear() {
        data.clear();
        flags = 0;
        timeUs = 0;
        sampleOffset = Long.MAX_VALUE;
    }
}
