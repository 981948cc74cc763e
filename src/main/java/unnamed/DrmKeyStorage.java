/*
 * Holds a stored offline DRM key set id along with the clock and expiry data kept beside it, and
 * parses it back from its byte form. The byte form is magic, id length, id bytes, version, four
 * longs and a flag byte, read big-endian. A buffer that does not match is kept whole as the key
 * set id.
 */
package unnamed;

import java.math.BigInteger;
import java.nio.ByteBuffer;

public final class DrmKeyStorage {
    public final byte[] keySetId;
    public final long serverToLocalOffsetMs;
    public final long keyValidUntilMs;
    public final long syncLocalTime;
    public final long syncElapsedTime;
    public final byte flags;

    public DrmKeyStorage(byte[] keySetId, long serverToLocalOffsetMs, long keyValidUntilMs, long syncLocalT, long syncElapsedTime, byte flags) {
        this.keySetId = keySetId;
        this.serverToLocalOffsetMs = serverToLocalOffsetMs;
        this.keyValidUntilMs = keyValidUntilMs;
        this.syncLocalTime = syncLocalT;
        this.syncElapsedTime = syncElapsedTime;
        this.flags = flags;
    }

    /** A new key set, with no flags. */
    public DrmKeyStorage(byte[] keySetId, long serverToLocalOffsetMs, long keyValidUntilMs, long syncLocalTime, long syncElapsedTime) {
        this(keySetId, serverToLocalOffsetMs, keyValidUntilMs, syncLocalTime, syncElapsedTime, (byte) 0);
    }

    public DrmKeyStorage(byte[] buffer) {
        ByteBuffer bb = ByteBuffer.wrap(buffer);
        int magic = bb.getInt();
        int idLen = bb.getInt();
        // The fixed part is 45 bytes: magic 4, length 4, version 4, four longs 32 and flags 1. A
        // 16-byte id therefore needs a 61-byte buffer. A buffer under 8 bytes throws from getInt
        // before this check is reached.
        if (magic != -900261195 || idLen + 45 != buffer.length) {
            SubtitleLog.info("DrmKeyStorage", "Magic not found or length not matching, assuming old format");
            this.keySetId = buffer;
            this.serverToLocalOffsetMs = 0L;
            this.keyValidUntilMs = -1L;
            this.syncLocalTime = -1L;
            this.syncElapsedTime = -1L;
            this.flags = 0;
        } else {
            this.keySetId = new byte[idLen];
            bb.get(this.keySetId);
            int version = bb.getInt();
            // Versions up to 1 share one layout; higher versions are rejected.
            if (version > 1) {
                throw new IllegalArgumentException("Unexpected version: " + version);
            } else {
                this.serverToLocalOffsetMs = bb.getLong();
                this.keyValidUntilMs = bb.getLong();
                this.syncLocalTime = bb.getLong();
                this.syncElapsedTime = bb.getLong();
                this.flags = bb.get();
            }
        }
    }

    @Override
    public final String toString() {
        // BigInteger with signum 1 reads the bytes as unsigned, so the hex form drops leading zero
        // bytes, and flags 0x05 prints as 101.
        String keySetIdHex = (new BigInteger(1, this.keySetId)).toString(16);
        return "DrmKeyStorage{keySetId=" + keySetIdHex + ", serverToLocalOffsetMs=" + this.serverToLocalOffsetMs + ", keyValidUntilMs=" + this.keyValidUntilMs + ", syncLocalTime=" + this.syncLocalTime + ", syncElapsedTime=" + this.syncElapsedTime + ", flags=" + (new BigInteger(1, new byte[]{this.flags})).toString(2) + "}";
    }
}
