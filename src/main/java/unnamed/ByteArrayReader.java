/*
 * Wraps the bytes in a little-endian ByteBuffer whose single position every read advances, so
 * values must be read in the order they are stored.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

/**
 * Reads little-endian values from a byte array, as PlayReady objects store them.
 */
final class ByteArrayReader {
    private final ByteBuffer buffer;

    ByteArrayReader(byte[] data) {
        buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
    }

    int readInt() {
        return buffer.getInt();
    }

    short readShort() {
        return buffer.getShort();
    }

    /**
     * Reads exactly length bytes; if fewer remain, ByteBuffer.get throws BufferUnderflowException.
     */
    String readString(int length, Charset charset) {
        byte[] bytes = new byte[length];
        buffer.get(bytes);
        return new String(bytes, charset);
    }
}
