/*
 * Protocol Buffers nano message for a cached response: version, repeated raw header blobs, content
 * type, body, ETag, Last-Modified and a flags int. writeTo skips every field still at its default,
 * and computeSerializedSize must count exactly the bytes writeTo emits. mergeFrom reads tags until
 * the end of input and appends repeated headers to any already present.
 */
package unnamed;

import java.util.Arrays;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public interface ResponseProtos {

    final class CacheEntry extends MessageNano {
        public int version = 0;
        public byte[][] headers = WireFormatNano.EMPTY_BYTES_ARRAY;
        public String contentType = "";
        public byte[] body = WireFormatNano.EMPTY_BYTES;
        public String etag = "";
        public String lastModified = "";
        public int flags = 0;
        /**
         * A cachedSize of -1 means the serialized size has not been computed yet.
         */
        public CacheEntry() {this.cachedSize = -1;}

        @Override
        public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
            int version = this.version;
            // Zero values, empty strings and the shared empty byte array are never written, so
            // they read back as defaults.
            if (version != 0) {
                output.writeInt32(1, version);
            }
            if (this.headers != null && this.headers.length > 0) {
                int index = 0;
                while (true) {
                    byte[][] headers = this.headers;
                    if (index >= headers.length) {
                        break;
                    }
                    byte[] header = headers[index];
                    // Null entries in the header array are skipped on output.
                    if (header != null) {
                        output.writeBytes(2, header);
                    }
                    index++;
                }
            }
            if (!this.contentType.equals("")) {
                output.writeString(3, this.contentType);
            }
            if (!Arrays.equals(this.body, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.body);
            }
            if (!this.etag.equals("")) {
                output.writeString(5, this.etag);
            }
            if (!this.lastModified.equals("")) {
                output.writeString(6, this.lastModified);
            }
            int flags = this.flags;
            if (flags != 0) {
                // Field 7 with wire type 0 (varint), written as a raw 32-bit varint; a negative
                // value takes five bytes.
                output.writeTag(7, 0);
                output.writeRawVarint32(flags);
            }
            super.writeTo(output);
        }

        @Override
        protected final int computeSerializedSize() {
            int size = super.computeSerializedSize();
            int version = this.version;
            if (version != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, version);
            }
            if (this.headers != null && this.headers.length > 0) {
                int index = 0;
                int dataSize = 0;
                int count = 0;
                while (true) {
                    byte[][] headers = this.headers;
                    if (index >= headers.length) {
                        break;
                    }
                    byte[] header = headers[index];
                    if (header != null) {
                        count++;
                        dataSize += CodedOutputByteBufferNano.computeBytesSizeNoTag(header);
                    }
                    index++;
                }
                // Each header adds a one-byte tag, since field 2 with wire type 2 encodes as 18,
                // plus its length-prefixed bytes. For two 10-byte headers that is 2 + (1 + 10) * 2
                // = 24 bytes.
                size = size + dataSize + (count * 1);
            }
            if (!this.contentType.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.contentType);
            }
            // The body counts toward the size only when it is not the shared empty array, matching
            // the check in writeTo.
            if (!Arrays.equals(this.body, WireFormatNano.EMPTY_BYTES)) {
                byte[] body = this.body;
                size += CodedOutputByteBufferNano.computeTagSize(4) + CodedOutputByteBufferNano.computeBytesSizeNoTag(body);
            }
            if (!this.etag.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.etag);
            }
            if (!this.lastModified.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.lastModified);
            }
            int flags = this.flags;
            return flags != 0 ? size + CodedOutputByteBufferNano.computeTagSize(7) + CodedOutputByteBufferNano.computeRawVarint32Size(flags) : size;
        }

        public static CacheEntry parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CacheEntry(), bytes);
        }

        @Override
        public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Tag 0 marks the end of input.
                if (tag == 0) {
                    return this;
                }
                // Tags are field << 3 | wire type: 8 is field 1 as a varint, 18/26/34/42/50 are
                // fields 2 to 6 length-delimited, and 56 is field 7 as a varint.
                if (tag == 8) {
                    int value = input.readInt32();
                    // Version values other than 0 or 1 are read but dropped, leaving the previous
                    // version.
                    if (value == 0 || value == 1) {
                        this.version = value;
                    }
                } else if (tag != 18) {
                    if (tag == 26) {
                        this.contentType = input.readString();
                    } else if (tag == 34) {
                        this.body = input.readBytes();
                    } else if (tag == 42) {
                        this.etag = input.readString();
                    } else if (tag == 50) {
                        this.lastModified = input.readString();
                    } else if (tag != 56) {
                        // Unknown fields are skipped. parseUnknownField returns false on an
                        // end-group tag, which also ends parsing.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    } else {
                        this.flags = input.readInt32();
                    }
                } else {
                    // Counts how many consecutive field-2 entries follow, including the current
                    // one, without consuming them. The array grows by that amount; for example 2
                    // existing headers plus 3 in the stream gives 5 slots.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    byte[][] headers = this.headers;
                    int length = headers == null ? 0 : headers.length;
                    byte[][] newHeaders = new byte[length + arrayLength][];
                    if (length != 0) {
                        System.arraycopy(this.headers, 0, newHeaders, 0, length);
                    }
                    // Every header but the last is followed by a readTag that consumes the next
                    // field-2 tag. The last one is read outside the loop, so the tag after it is
                    // left for the outer loop.
                    while (length < newHeaders.length - 1) {
                        newHeaders[length] = input.readBytes();
                        input.readTag();
                        length++;
                    }
                    newHeaders[length] = input.readBytes();
                    this.headers = newHeaders;
                }
            }
        }
    }

}
