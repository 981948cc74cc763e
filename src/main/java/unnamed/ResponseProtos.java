package unnamed;

import java.util.Arrays;

public interface ResponseProtos {

    /**
     * Cache record in protobuf wire format. writeTo and computeSize must apply the same skip rules
     * to each field, or the computed size will not match the bytes written.
     */
    final class CacheEntry extends ProtoMessage {
        public int version = 0;
        public byte[][] headers = ProtoWire.EMPTY_BYTES_ARRAY;
        public String contentType = "";
        public byte[] body = ProtoWire.EMPTY_BYTES;
        public String etag = "";
        public String lastModified = "";
        public int flags = 0;
        public CacheEntry() {this.cachedSize = -1;}

        @Override
        public final void writeTo(ProtoWriter output) throws ProtoWriter.OverflowException {
            // Zero values, empty strings and empty arrays are not written, so a default entry adds
            // no bytes beyond what the superclass writes.
            int version = this.version;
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
                    // Null elements are skipped here and in computeSize alike.
                    if (header != null) {
                        output.writeBytes(2, header);
                    }
                    index++;
                }
            }
            if (!this.contentType.equals("")) {
                output.writeString(3, this.contentType);
            }
            if (!Arrays.equals(this.body, ProtoWire.EMPTY_BYTES)) {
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
                output.writeTag(7, 0);
                output.writeRawVarint32(flags);
            }
            super.writeTo(output);
        }

        @Override
        public final int computeSize() {
            int size = super.computeSize();
            int version = this.version;
            if (version != 0) {
                size += ProtoWriter.int32Size(1, version);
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
                        dataSize += ProtoWriter.bytesSizeNoTag(header);
                    }
                    index++;
                }
                // Each header tag (field 2, wire type 2, value 18) fits in one byte, hence one
                // extra byte per non-null header.
                size = size + dataSize + (count * 1);
            }
            if (!this.contentType.equals("")) {
                size += ProtoWriter.stringSize(3, this.contentType);
            }
            if (!Arrays.equals(this.body, ProtoWire.EMPTY_BYTES)) {
                byte[] body = this.body;
                size += ProtoWriter.tagSize(4) + ProtoWriter.bytesSizeNoTag(body);
            }
            if (!this.etag.equals("")) {
                size += ProtoWriter.stringSize(5, this.etag);
            }
            if (!this.lastModified.equals("")) {
                size += ProtoWriter.stringSize(6, this.lastModified);
            }
            int flags = this.flags;
            return flags != 0 ? size + ProtoWriter.tagSize(7) + ProtoWriter.rawVarint32Size(flags) : size;
        }

        public static CacheEntry parseFrom(byte[] bytes) {
            return ProtoMessage.mergeFromBytes(new CacheEntry(), bytes);
        }

        @Override
        public final ProtoMessage mergeFrom(ProtoReader input) {
            while (true) {
                int tag = input.readTag();
                // Tag 0 marks the end of input. A tag is field number times 8 plus wire type: 8 is
                // field 1 varint, 18 to 50 are fields 2 to 6 length-delimited, and 56 is field 7
                // varint.
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    int value = input.readInt32();
                    // Versions other than 0 or 1 are dropped and the previous value is kept.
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
                        // Unknown fields are skipped; parsing stops when skipField returns false.
                        if (!ProtoWire.skipField(input, tag)) {
                            return this;
                        }
                    } else {
                        this.flags = input.readInt32();
                    }
                } else {
                    // Appends the run of field-2 entries starting here to the existing headers.
                    // Inside the loop readTag consumes the tag between entries; the last entry is
                    // read without it, so the outer loop reads the next tag.
                    int arrayLength = ProtoWire.repeatedFieldArrayLength(input, 18);
                    byte[][] headers = this.headers;
                    int length = headers == null ? 0 : headers.length;
                    byte[][] newHeaders = new byte[length + arrayLength][];
                    if (length != 0) {
                        System.arraycopy(this.headers, 0, newHeaders, 0, length);
                    }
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
