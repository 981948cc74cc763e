/*
 * Adapts an ExoPlayer DataSource to the InputStream interface so a stream parser can consume it,
 * and keeps a running total in bytesRead of the bytes actually handed to callers.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps DataSource and counts every byte handed out. DashDownloadTask reads bytesRead after parsing to
 * size the manifest chunk.
 */
final class ByteCountingStream extends InputStream {

    private final DataSource source;
    final long length;
    long bytesRead;
    private byte[] singleByteBuffer;

    ByteCountingStream(DataSource source) {
        this(source, -1L);
    }

    ByteCountingStream(DataSource source, long length) {
        this.source = source;
        this.length = length;
    }

    @Override
    public final int read() throws IOException {
        // The one-byte buffer is allocated on the first single-byte read and reused after that, so
        // parsers that read byte by byte do not allocate on every call.
        if (this.singleByteBuffer == null) {
            this.singleByteBuffer = new byte[1];
        }
        final int byteCount = this.source.read(this.singleByteBuffer, 0, 1);
        // Any result of zero or less is reported as end of stream and leaves bytesRead unchanged.
        if (byteCount <= 0) {
            return -1;
        }
        bytesRead++;
        // Masking with 0xFF returns the byte as 0 to 255, so a data byte of 0xFF is not mistaken
        // for the -1 end-of-stream value.
        return this.singleByteBuffer[0] & 0xFF;
    }

    @Override
    public final int read(byte[] target, int offset, int count) throws IOException {
        final int byteCount = this.source.read(target, offset, count);
        if (byteCount <= 0) {
            return -1;
        }
        bytesRead += byteCount;
        return byteCount;
    }

    @Override
    public final void close() throws IOException {
        source.close();
        super.close();
    }
}
