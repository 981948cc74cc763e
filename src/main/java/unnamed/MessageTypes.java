/*
 * Defines protocol buffer nano message classes that turn a Snapshot and the records nested in it
 * into bytes and back. Snapshot is the root: it holds strings, scalars, two int lists and arrays
 * of Setting, Attribute, Label, Record, Counters and its own nested Tag and Link messages, plus
 * one Header and one Info. Snapshot.parseFrom runs Snapshot.mergeFrom, which reads field tags and
 * hands each nested payload to the matching class's mergeFrom through readMessage. Serializing
 * goes the other way: computeSerializedSize and writeTo walk the same fields in the same order and
 * must stay in step, because any field that one counts and the other skips breaks the byte layout.
 * The only shared state is each class's lazily created empty array, guarded by the library-wide
 * InternalNano.LAZY_INIT_LOCK.
 */
package unnamed;

import java.io.IOException;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * Serves only as a namespace; classes declared inside an interface are implicitly public and
 * static, so each can be built without an enclosing instance.
 */
public interface MessageTypes
{
    /**
     * Message with five scalar fields that are always written and three optional ones that are
     * written only when they differ from their defaults; it is stored in Snapshot.settings under
     * field 5.
     */
    public final class Setting extends MessageNano
    {
        public int major;
        public int minor;
        public int patch;
        /**
         * Written as a fixed-width 32-bit float, so it always takes four payload bytes whatever
         * its value.
         */
        public float scale;
        public int option;
        /**
         * An empty string counts as "absent": writeTo and computeSerializedSize both skip key and
         * value when they equal "".
         */
        public String key;
        public String value;
        /**
         * Written only when nonzero, so a received message that leaves out field 8 and one that
         * sends 0 look the same after parsing.
         */
        public int precision;

        /**
         * Volatile so a thread that sees a non-null reference also sees the finished array, which
         * the double-checked locking in emptyArray depends on.
         */
        private static volatile Setting[] _emptyArray;

        /**
         * Returns one shared zero-length array, created on first use, for Snapshot to use as the
         * initial value of its settings field. A zero-length array has no slots to change, so
         * every Snapshot can point at the same instance. The outer null check avoids taking the
         * lock once the array exists.
         */
        public static Setting[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    // Checked again inside the lock because another thread may have created the
                    // array between the first check and entering the block; without this second
                    // check two different empty arrays could be handed out.
                    if (_emptyArray == null) {
                        _emptyArray = new Setting[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Starts every field at its protobuf default. Strings must start as "" rather than null
         * because writeTo and computeSerializedSize call equals on them.
         */
        public Setting()
        {
            this.major = 0;
            this.minor = 0;
            this.patch = 0;
            this.scale = 0f;
            this.option = 0;
            this.key = "";
            this.value = "";
            this.precision = 0;

            // -1 marks the size as not yet computed, so the base class recomputes it through
            // computeSerializedSize the first time the size is asked for.
            this.cachedSize = -1;
        }

        /**
         * Writes fields in ascending field-number order. Each write emits a varint tag ((field
         * number << 3) | wire type) followed by the value, and computeSerializedSize must count
         * exactly the same fields.
         */
        @Override
        public final void writeTo(CodedOutputByteBufferNano output) throws IOException
        {
            // Fields 1 to 5 are written even when zero, so every Setting carries at least these
            // five tagged values.
            output.writeInt32(1, this.major);
            output.writeInt32(2, this.minor);
            output.writeInt32(3, this.patch);
            // Field 4 uses the 32-bit fixed wire type: tag 37 (4 << 3 | 5) followed by four
            // little-endian bytes.
            output.writeFloat(4, this.scale);
            output.writeInt32(5, this.option);
            // The string check here must match the one in computeSerializedSize, otherwise the
            // length prefix the parent writes for this message would not match the bytes that
            // follow.
            if (!this.key.equals("")) {
                output.writeString(6, this.key);
            }
            if (!this.value.equals("")) {
                output.writeString(7, this.value);
            }
            if (this.precision != 0) {
                output.writeInt32(8, this.precision);
            }

            // The base MessageNano adds no bytes of its own; the call keeps this class in step
            // with the base contract.
            super.writeTo(output);
        }

        /**
         * Adds up the encoded size of each field that writeTo emits, field by field. For example,
         * with major = 300 field 1 takes 3 bytes: 1 tag byte plus 2 varint bytes, since 300 needs
         * two 7-bit groups. Negative int32 values are sign-extended and always cost 10 varint
         * bytes plus the tag.
         */
        @Override
        public final int computeSerializedSize()
        {
            int size;
            size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.major);
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.minor);
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.patch);
            // A float has no variable part: 1 tag byte for field 4 plus 4 fixed bytes, 5 bytes in
            // all whatever the value.
            size += CodedOutputByteBufferNano.computeTagSize(4) + 4;
            size += CodedOutputByteBufferNano.computeInt32Size(5, this.option);
            if (!this.key.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.key);
            }
            if (!this.value.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.value);
            }
            if (this.precision != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.precision);
            }

            return size;
        }

        /**
         * Reads tags until the input or the enclosing length limit ends and stores each known
         * field; a scalar field seen more than once keeps the last value read.
         */
        @Override
        public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException
        {
            while (true) {
                // readTag returns 0 when no bytes remain, either at the end of the buffer or at
                // the limit that readMessage pushed for this nested message.
                int tag = input.readTag();
                switch (tag) {
                    // A zero tag means the message is complete, so parsing stops with the fields
                    // read so far.
                    case 0:
                        return this;
                    case 8:
                        this.major = input.readInt32();
                        continue;
                    case 16:
                        this.minor = input.readInt32();
                        continue;
                    case 24:
                        this.patch = input.readInt32();
                        continue;
                    // Tag 37 is field 4 with the fixed32 wire type; the raw 32 bits are
                    // reinterpreted as a float, the reverse of writeFloat.
                    case 37:
                        this.scale = Float.intBitsToFloat(input.readRawLittleEndian32());
                        continue;
                    case 40:
                        this.option = input.readInt32();
                        continue;
                    // Tag 50 is field 6 with the length-delimited wire type (6 << 3 | 2), matching
                    // what writeString emits for key.
                    case 50:
                        this.key = input.readString();
                        continue;
                    case 58:
                        this.value = input.readString();
                        continue;
                    case 64:
                        this.precision = input.readInt32();
                        continue;
                }

                // Any tag not listed above is skipped by its wire type. parseUnknownField returns
                // false only for an end-group tag, which ends this message the same way a zero tag
                // does.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }
    /**
     * Message with five scalars that are always written, five optional strings and an optional
     * score; it is stored in Snapshot.attributes under field 6.
     */
    public final class Attribute extends MessageNano
    {
        public int index;
        public int weight;
        /**
         * Encoded as an int64 varint, so a negative stamp takes 10 bytes and a small positive one
         * as little as 1.
         */
        public long stamp;
        public int rank;
        public float ratio;
        public String first;
        public String second;
        public String third;
        public String fourth;
        public String fifth;
        public int score;

        private static volatile Attribute[] _emptyArray;

        /**
         * Returns a shared zero-length Attribute array for Snapshot to start with, using the same
         * double-checked locking as Setting.emptyArray.
         */
        public static Attribute[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Attribute[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Sets protobuf defaults; the strings start as "" because writeTo calls equals on each of
         * them.
         */
        public Attribute()
        {
            this.index = 0;
            this.weight = 0;
            this.stamp = 0;
            this.rank = 0;
            this.ratio = 0f;
            this.first = "";
            this.second = "";
            this.third = "";
            this.fourth = "";
            this.fifth = "";
            this.score = 0;

            this.cachedSize = -1;
        }

        /**
         * Writes fields 1 to 5 unconditionally, then fields 6 to 11 only when they differ from
         * their defaults, in ascending field order.
         */
        @Override
        public final void writeTo(CodedOutputByteBufferNano output) throws IOException
        {
            output.writeInt32(1, this.index);
            output.writeInt32(2, this.weight);
            // Field 3 is 64-bit; using writeInt32 here would drop its high bits, and the matching
            // size line uses computeInt64Size.
            output.writeInt64(3, this.stamp);
            output.writeInt32(4, this.rank);
            // Field 5 is a fixed32 float: tag 45 (5 << 3 | 5) and four little-endian bytes.
            output.writeFloat(5, this.ratio);

            // Each of the five strings is left out when empty, so a reader sees a missing field
            // and keeps its own "" default.
            if (!this.first.equals("")) {
                output.writeString(6, this.first);
            }
            if (!this.second.equals("")) {
                output.writeString(7, this.second);
            }
            if (!this.third.equals("")) {
                output.writeString(8, this.third);
            }
            if (!this.fourth.equals("")) {
                output.writeString(9, this.fourth);
            }
            if (!this.fifth.equals("")) {
                output.writeString(10, this.fifth);
            }

            // A zero score is not written, matching the conditional count in
            // computeSerializedSize.
            if (this.score != 0) {
                output.writeInt32(11, this.score);
            }

            super.writeTo(output);
        }

        /**
         * Mirrors writeTo one field at a time; each conditional here must match the one in
         * writeTo.
         */
        @Override
        public final int computeSerializedSize()
        {
            int size;
            size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.index);
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.weight);
            // Example: stamp = -1 is sign-extended to ten varint bytes, so field 3 costs 1 tag
            // byte + 10 = 11 bytes.
            size += CodedOutputByteBufferNano.computeInt64Size(3, this.stamp);
            size += CodedOutputByteBufferNano.computeInt32Size(4, this.rank);
            // The float costs its one-byte tag plus a fixed 4 bytes.
            size += CodedOutputByteBufferNano.computeTagSize(5) + 4;

            if (!this.first.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.first);
            }
            if (!this.second.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.second);
            }
            if (!this.third.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.third);
            }
            if (!this.fourth.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.fourth);
            }
            if (!this.fifth.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.fifth);
            }

            if (this.score != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(11, this.score);
            }

            return size;
        }

        /**
         * Dispatches on the full tag value, so a field sent with an unexpected wire type falls
         * through to the unknown-field skip instead of being misread.
         */
        @Override
        public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException
        {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.index = input.readInt32();
                        continue;
                    case 16:
                        this.weight = input.readInt32();
                        continue;
                    // Tag 24 is field 3 as a varint, read as a full 64-bit value.
                    case 24:
                        this.stamp = input.readInt64();
                        continue;
                    case 32:
                        this.rank = input.readInt32();
                        continue;
                    // Tag 45 is field 5 as fixed32, turned back into a float from its raw bits.
                    case 45:
                        this.ratio = Float.intBitsToFloat(input.readRawLittleEndian32());
                        continue;
                    case 50:
                        this.first = input.readString();
                        continue;
                    case 58:
                        this.second = input.readString();
                        continue;
                    case 66:
                        this.third = input.readString();
                        continue;
                    case 74:
                        this.fourth = input.readString();
                        continue;
                    case 82:
                        this.fifth = input.readString();
                        continue;
                    // Tag 88 is field 11 as a varint (11 << 3 | 0).
                    case 88:
                        this.score = input.readInt32();
                        continue;

                }

                // An end-group tag ends parsing; any other unknown field is skipped and the loop
                // continues.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }
    /**
     * Message holding an always-written code, five optional strings and an optional priority; it
     * is stored in Snapshot.labels under field 7.
     */
    public final class Label extends MessageNano
    {
        public int code;
        public String text;
        public String alias;
        public String prefix;
        public String suffix;
        public String description;
        public int priority;

        private static volatile Label[] _emptyArray;

        /**
         * Gives Snapshot a shared zero-length Label array as its initial labels value, created
         * once under the shared lock.
         */
        public static Label[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Label[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Defaults every field; the strings start as "" because the equals checks in writeTo need
         * them to be non-null.
         */
        public Label()
        {
            this.code = 0;
            this.text = "";
            this.alias = "";
            this.prefix = "";
            this.suffix = "";
            this.description = "";
            this.priority = 0;

            this.cachedSize = -1;
        }

        /**
         * Field 1 is always written, even when code is 0; strings 2 to 6 and priority 7 are
         * written only when not at their defaults.
         */
        @Override
        public final void writeTo(CodedOutputByteBufferNano output) throws IOException
        {
            output.writeInt32(1, this.code);
            if (!this.text.equals("")) {
                output.writeString(2, this.text);
            }
            if (!this.alias.equals("")) {
                output.writeString(3, this.alias);
            }
            if (!this.prefix.equals("")) {
                output.writeString(4, this.prefix);
            }
            if (!this.suffix.equals("")) {
                output.writeString(5, this.suffix);
            }
            if (!this.description.equals("")) {
                output.writeString(6, this.description);
            }
            if (this.priority != 0) {
                output.writeInt32(7, this.priority);
            }

            super.writeTo(output);
        }

        /**
         * Counts the same fields writeTo emits; for example, code = 5 with every other field at
         * its default gives 2 bytes (tag plus one varint byte).
         */
        @Override
        public final int computeSerializedSize()
        {
            int size;
            size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
            if (!this.text.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.text);
            }
            if (!this.alias.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.alias);
            }
            if (!this.prefix.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.prefix);
            }
            if (!this.suffix.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.suffix);
            }
            if (!this.description.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.description);
            }
            if (this.priority != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.priority);
            }

            return size;
        }

        /**
         * Reads each known field by its full tag: 8 for the varint code, 18 to 50 in steps of 8
         * for the length-delimited strings of fields 2 to 6, and 56 for priority.
         */
        @Override
        public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException
        {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.code = input.readInt32();
                        continue;
                    case 18:
                        this.text = input.readString();
                        continue;
                    case 26:
                        this.alias = input.readString();
                        continue;
                    case 34:
                        this.prefix = input.readString();
                        continue;
                    case 42:
                        this.suffix = input.readString();
                        continue;
                    case 50:
                        this.description = input.readString();
                        continue;
                    case 56:
                        this.priority = input.readInt32();
                        continue;
                }

                // Stops at an end-group tag; other unrecognized fields are skipped.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }
    /**
     * Message of twelve fields, every one written on each serialization with no default check; it
     * is stored in Snapshot.tags under field 11.
     */
    public final class Record extends MessageNano
    {
        public String label;
        public int kind;
        public int flags;
        public long first;
        public long second;
        public long third;
        public long fourth;
        public long fifth;
        public String detail;
        public int low;
        public int high;
        /**
         * Encoded as a bool varint of one byte after its tag.
         */
        public boolean closed;

        private static volatile Record[] _emptyArray;

        /**
         * Returns the shared zero-length Record array that Snapshot.tags starts with.
         */
        public static Record[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Record[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * label and detail start as "", which writeTo then emits as a tag followed by a zero
         * length byte.
         */
        public Record()
        {
            this.label = "";
            this.kind = 0;
            this.flags = 0;
            this.first = 0;
            this.second = 0;
            this.third = 0;
            this.fourth = 0;
            this.fifth = 0;
            this.detail = "";
            this.low = 0;
            this.high = 0;
            this.closed = false;

            this.cachedSize = -1;
        }

        /**
         * Writes all twelve fields in field order whatever their values; zero numbers and empty
         * strings still take space on the wire.
         */
        @Override
        public final void writeTo(CodedOutputByteBufferNano output) throws IOException
        {
            output.writeString(1, this.label);
            output.writeInt32(2, this.kind);
            output.writeInt32(3, this.flags);
            // Fields 4 to 8 are 64-bit varints, each matched by computeInt64Size in the size pass
            // and readInt64 in mergeFrom.
            output.writeInt64(4, this.first);
            output.writeInt64(5, this.second);
            output.writeInt64(6, this.third);
            output.writeInt64(7, this.fourth);
            output.writeInt64(8, this.fifth);
            output.writeString(9, this.detail);
            output.writeInt32(10, this.low);
            output.writeInt32(11, this.high);
            // Field 12 is a bool varint, written as one byte after its one-byte tag.
            output.writeBool(12, this.closed);

            super.writeTo(output);
        }

        /**
         * Example: a freshly built Record has 12 fields, each taking a 1-byte tag and a 1-byte
         * value (a zero varint or a zero length), so it totals 24 bytes.
         */
        @Override
        public final int computeSerializedSize()
        {
            int size;
            size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeStringSize(1, this.label);
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.kind);
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.flags);
            size += CodedOutputByteBufferNano.computeInt64Size(4, this.first);
            size += CodedOutputByteBufferNano.computeInt64Size(5, this.second);
            size += CodedOutputByteBufferNano.computeInt64Size(6, this.third);
            size += CodedOutputByteBufferNano.computeInt64Size(7, this.fourth);
            size += CodedOutputByteBufferNano.computeInt64Size(8, this.fifth);
            size += CodedOutputByteBufferNano.computeStringSize(9, this.detail);
            size += CodedOutputByteBufferNano.computeInt32Size(10, this.low);
            size += CodedOutputByteBufferNano.computeInt32Size(11, this.high);
            // A bool always takes exactly one value byte, so its size is the tag size plus 1.
            size += CodedOutputByteBufferNano.computeTagSize(12) + 1;

            return size;
        }

        /**
         * Tag values follow field order: 10 is field 1 as a string, 16 to 64 are fields 2 to 8 as
         * varints, 74 is field 9 as a string, and 80, 88 and 96 are fields 10 to 12.
         */
        @Override
        public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException
        {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.label = input.readString();
                        continue;
                    case 16:
                        this.kind = input.readInt32();
                        continue;
                    case 24:
                        this.flags = input.readInt32();
                        continue;
                    case 32:
                        this.first = input.readInt64();
                        continue;
                    case 40:
                        this.second = input.readInt64();
                        continue;
                    case 48:
                        this.third = input.readInt64();
                        continue;
                    case 56:
                        this.fourth = input.readInt64();
                        continue;
                    case 64:
                        this.fifth = input.readInt64();
                        continue;
                    case 74:
                        this.detail = input.readString();
                        continue;
                    case 80:
                        this.low = input.readInt32();
                        continue;
                    case 88:
                        this.high = input.readInt32();
                        continue;
                    case 96:
                        this.closed = input.readBool();
                        continue;
                }

                // Ends on an end-group tag; skips other fields this class does not know.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }
    /**
     * Message with no emptyArray helper, since Snapshot holds only one of it (the footer, field
     * 14). Only title and notes are optional; the other fields are always written.
     */
    public final class Info extends MessageNano
    {
        public String title;
        public String author;
        public String summary;
        public int version;
        public String source;
        public String url;
        public boolean verified;
        public String notes;
        public String extra;

        /**
         * Defaults all strings to "" so that the equals checks and writeString calls in writeTo
         * receive non-null values.
         */
        public Info()
        {
            this.title = "";
            this.author = "";
            this.summary = "";
            this.version = 0;
            this.source = "";
            this.url = "";
            this.verified = false;
            this.notes = "";
            this.extra = "";

            this.cachedSize = -1;
        }

        /**
         * title (field 1) and notes (field 8) are skipped when empty; author, summary, version,
         * source, url, verified and extra are always written, so an empty author still costs two
         * bytes.
         */
        @Override
        public final void writeTo(CodedOutputByteBufferNano output) throws IOException
        {
            if (!this.title.equals("")) {
                output.writeString(1, this.title);
            }
            output.writeString(2, this.author);
            output.writeString(3, this.summary);
            output.writeInt32(4, this.version);
            output.writeString(5, this.source);
            output.writeString(6, this.url);
            // Field 7 bool, always present: one tag byte and one value byte.
            output.writeBool(7, this.verified);
            if (!this.notes.equals("")) {
                output.writeString(8, this.notes);
            }
            output.writeString(9, this.extra);

            super.writeTo(output);
        }

        /**
         * Must follow the same conditions as writeTo: only title and notes are conditional here.
         */
        @Override
        public final int computeSerializedSize()
        {
            int size;
            size = super.computeSerializedSize();
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.title);
            }
            size += CodedOutputByteBufferNano.computeStringSize(2, this.author);
            size += CodedOutputByteBufferNano.computeStringSize(3, this.summary);
            size += CodedOutputByteBufferNano.computeInt32Size(4, this.version);
            size += CodedOutputByteBufferNano.computeStringSize(5, this.source);
            size += CodedOutputByteBufferNano.computeStringSize(6, this.url);
            // Bool field 7 always counts its tag plus one value byte.
            size += CodedOutputByteBufferNano.computeTagSize(7) + 1;
            if (!this.notes.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.notes);
            }
            size += CodedOutputByteBufferNano.computeStringSize(9, this.extra);

            return size;
        }

        /**
         * Reads string fields under the length-delimited tags 10, 18, 26, 42, 50, 66 and 74, and
         * the varint fields under 32 (version) and 56 (verified).
         */
        @Override
        public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException
        {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.title = input.readString();
                        continue;
                    case 18:
                        this.author = input.readString();
                        continue;
                    case 26:
                        this.summary = input.readString();
                        continue;
                    case 32:
                        this.version = input.readInt32();
                        continue;
                    case 42:
                        this.source = input.readString();
                        continue;
                    case 50:
                        this.url = input.readString();
                        continue;
                    case 56:
                        this.verified = input.readBool();
                        continue;
                    case 66:
                        this.notes = input.readString();
                        continue;
                    case 74:
                        this.extra = input.readString();
                        continue;
                }

                // Ends the message on an end-group tag; other unknown fields are skipped.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }
    /**
     * Message of nine scalar fields, all written unconditionally; Snapshot keeps three separate
     * arrays of it under fields 16, 17 and 18.
     */
    public final class Counters extends MessageNano
    {
        public long startTime;
        public boolean active;
        public int count;
        public int level;
        public int mode;
        public boolean enabled;
        public long total;
        public int state;
        public long deadline;

        private static volatile Counters[] _emptyArray;

        /**
         * Returns the shared zero-length Counters array; Snapshot assigns the same instance to
         * startCounters, endCounters and midCounters, which works only because none of them is
         * changed in place.
         */
        public static Counters[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Counters[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Sets every counter to zero or false; there are no strings, so no null checks matter
         * here.
         */
        public Counters()
        {
            this.startTime = 0;
            this.active = false;
            this.count = 0;
            this.level = 0;
            this.mode = 0;
            this.enabled = false;
            this.total = 0;
            this.state = 0;
            this.deadline = 0;

            this.cachedSize = -1;
        }

        /**
         * Writes all nine fields in field order, including zeros and false values.
         */
        @Override
        public final void writeTo(CodedOutputByteBufferNano output) throws IOException
        {
            output.writeInt64(1, this.startTime);
            output.writeBool(2, this.active);
            output.writeInt32(3, this.count);
            output.writeInt32(4, this.level);
            output.writeInt32(5, this.mode);
            output.writeBool(6, this.enabled);
            output.writeInt64(7, this.total);
            output.writeInt32(8, this.state);
            output.writeInt64(9, this.deadline);

            super.writeTo(output);
        }

        /**
         * Example: an all-default Counters has nine fields, each with a 1-byte tag and a 1-byte
         * value, for 18 bytes in total.
         */
        @Override
        public final int computeSerializedSize()
        {
            int size;
            size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeInt64Size(1, this.startTime);
            // Bool fields 2 and 6 each cost their tag plus one byte.
            size += CodedOutputByteBufferNano.computeTagSize(2) + 1;
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.count);
            size += CodedOutputByteBufferNano.computeInt32Size(4, this.level);
            size += CodedOutputByteBufferNano.computeInt32Size(5, this.mode);
            size += CodedOutputByteBufferNano.computeTagSize(6) + 1;
            size += CodedOutputByteBufferNano.computeInt64Size(7, this.total);
            size += CodedOutputByteBufferNano.computeInt32Size(8, this.state);
            size += CodedOutputByteBufferNano.computeInt64Size(9, this.deadline);

            return size;
        }

        /**
         * Tags go up in steps of 8 from 8 to 72, one for each field number 1 to 9 with the varint
         * wire type.
         */
        @Override
        public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException
        {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.startTime = input.readInt64();
                        continue;
                    case 16:
                        this.active = input.readBool();
                        continue;
                    case 24:
                        this.count = input.readInt32();
                        continue;
                    case 32:
                        this.level = input.readInt32();
                        continue;
                    case 40:
                        this.mode = input.readInt32();
                        continue;
                    case 48:
                        this.enabled = input.readBool();
                        continue;
                    case 56:
                        this.total = input.readInt64();
                        continue;
                    case 64:
                        this.state = input.readInt32();
                        continue;
                    case 72:
                        this.deadline = input.readInt64();
                        continue;
                }

                // Ends on an end-group tag; other unknown fields are skipped.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }
    /**
     * Root message. It holds four strings, seven arrays of nested messages, two int lists, one
     * Header and one Info, and several scalars; Tag and Link are nested inside it. Arrays are
     * appended to while parsing, so merging two inputs into one instance concatenates their
     * repeated fields.
     */
    public final class Snapshot extends MessageNano
    {
        public String firstName;
        public String secondName;
        public String thirdName;
        public String description;
        /**
         * Never null after construction, but writeTo, computeSerializedSize and mergeFrom all
         * treat null as empty, and null elements inside an array are skipped.
         */
        public Setting[] settings;
        public Attribute[] attributes;
        public Label[] labels;
        public int mode;
        /**
         * Written one tagged varint per element (field 9), but mergeFrom also accepts the packed
         * form of the same field.
         */
        public int[] primaryIds;
        public int[] secondaryIds;
        public Record[] tags;
        public int flags;
        /**
         * Null means absent: the header is written only when set, and mergeFrom creates it on
         * first sight.
         */
        public Header header;
        /**
         * The Info message, carried as field 14.
         */
        public Info footer;
        public int priority;
        /**
         * Three arrays of the same Counters type, told apart only by field number: 16, 17 and 18.
         */
        public Counters[] startCounters;
        public Counters[] endCounters;
        public Counters[] midCounters;
        public long timestamp;
        public boolean enabled;
        /**
         * Each element is written as its own field 21 entry; order is kept on the wire.
         */
        public Tag[] extras;
        public Link[] links;

        /**
         * Points every array at the shared empty instance instead of allocating a new one. This is
         * possible because mergeFrom always copies into a new array instead of writing into the
         * existing one.
         */
        public Snapshot()
        {
            this.firstName = "";
            this.secondName = "";
            this.thirdName = "";
            this.description = "";
            this.settings = Setting.emptyArray();
            this.attributes = Attribute.emptyArray();
            this.labels = Label.emptyArray();
            this.mode = 0;
            this.primaryIds = WireFormatNano.EMPTY_INT_ARRAY;
            this.secondaryIds = WireFormatNano.EMPTY_INT_ARRAY;
            this.tags = Record.emptyArray();
            this.flags = 0;
            // header and footer stay null until set or parsed, unlike the arrays, which start
            // empty.
            this.header = null;
            this.footer = null;
            this.priority = 0;
            this.startCounters = Counters.emptyArray();
            this.endCounters = Counters.emptyArray();
            this.midCounters = Counters.emptyArray();
            this.timestamp = 0;
            this.enabled = false;
            this.extras = Tag.emptyArray();
            this.links = Link.emptyArray();

            this.cachedSize = -1;
        }

        /**
         * Emits fields in ascending number order. Nested messages go through writeMessage, which
         * writes the nested length prefix taken from that message's cached size and then its
         * bytes, so the size pass in computeSerializedSize must describe the same data.
         */
        @Override
        public final void writeTo(CodedOutputByteBufferNano output) throws IOException
        {
            // The three name strings are written even when empty, unlike description, which is
            // skipped when "".
            output.writeString(1, this.firstName);
            output.writeString(2, this.secondName);
            output.writeString(3, this.thirdName);
            if (!this.description.equals("")) {
                output.writeString(4, this.description);
            }
            // One field-5 entry per non-null element; a null slot is skipped here and in
            // computeSerializedSize, so the array can hold gaps without breaking the encoding.
            if (this.settings != null && this.settings.length > 0) {
                for (int i = 0; i < this.settings.length; i++) {
                    Setting setting = this.settings[i];
                    if (setting != null) {
                        output.writeMessage(5, setting);
                    }
                }
            }
            if (this.attributes != null && this.attributes.length > 0) {
                for (int i = 0; i < this.attributes.length; i++) {
                    Attribute attribute = this.attributes[i];
                    if (attribute != null) {
                        output.writeMessage(6, attribute);
                    }
                }
            }
            if (this.labels != null && this.labels.length > 0) {
                for (int i = 0; i < this.labels.length; i++) {
                    Label label = this.labels[i];
                    if (label != null) {
                        output.writeMessage(7, label);
                    }
                }
            }
            // Written even when 0, as are flags (12) and priority (15).
            output.writeInt32(8, this.mode);
            // Unpacked encoding: each id gets its own field-9 tag, which is why the size pass adds
            // one tag byte per element.
            if (this.primaryIds != null && this.primaryIds.length > 0) {
                for (int i = 0; i < this.primaryIds.length; i++) {
                    output.writeInt32(9, this.primaryIds[i]);
                }
            }
            if (this.secondaryIds != null && this.secondaryIds.length > 0) {
                for (int i = 0; i < this.secondaryIds.length; i++) {
                    output.writeInt32(10, this.secondaryIds[i]);
                }
            }
            if (this.tags != null && this.tags.length > 0) {
                for (int i = 0; i < this.tags.length; i++) {
                    Record record = this.tags[i];
                    if (record != null) {
                        output.writeMessage(11, record);
                    }
                }
            }
            output.writeInt32(12, this.flags);
            // Skipped when null, so an absent header produces no bytes rather than an empty nested
            // message.
            if (this.header != null) {
                output.writeMessage(13, this.header);
            }
            if (this.footer != null) {
                output.writeMessage(14, this.footer);
            }
            // Always written, even when priority is 0.
            output.writeInt32(15, this.priority);
            // Fields 16 and above need two-byte tags, since 16 << 3 = 128 no longer fits in one
            // varint byte.
            if (this.startCounters != null && this.startCounters.length > 0) {
                for (int i = 0; i < this.startCounters.length; i++) {
                    Counters counters = this.startCounters[i];
                    if (counters != null) {
                        output.writeMessage(16, counters);
                    }
                }
            }
            if (this.endCounters != null && this.endCounters.length > 0) {
                for (int i = 0; i < this.endCounters.length; i++) {
                    Counters counters = this.endCounters[i];
                    if (counters != null) {
                        output.writeMessage(17, counters);
                    }
                }
            }
            if (this.midCounters != null && this.midCounters.length > 0) {
                for (int i = 0; i < this.midCounters.length; i++) {
                    Counters counters = this.midCounters[i];
                    if (counters != null) {
                        output.writeMessage(18, counters);
                    }
                }
            }
            // Written only when nonzero, so a timestamp of 0 and an absent timestamp parse the
            // same way.
            if (this.timestamp != 0) {
                output.writeInt64(19, this.timestamp);
            }
            // Only true is written; false is left out and parses back as the default.
            if (this.enabled) {
                output.writeBool(20, this.enabled);
            }
            // Nested Tag and Link entries follow the same null-skipping loop as the other message
            // arrays.
            if (this.extras != null && this.extras.length > 0) {
                for (int i = 0; i < this.extras.length; i++) {
                    Tag tag = this.extras[i];
                    if (tag != null) {
                        output.writeMessage(21, tag);
                    }
                }
            }
            if (this.links != null && this.links.length > 0) {
                for (int i = 0; i < this.links.length; i++) {
                    Link link = this.links[i];
                    if (link != null) {
                        output.writeMessage(22, link);
                    }
                }
            }

            // The base class adds nothing; this call keeps the write contract complete.
            super.writeTo(output);
        }

        /**
         * Adds up exactly what writeTo emits. computeMessageSize also fills in each nested
         * message's cached size, which writeTo then uses for the length prefixes.
         */
        @Override
        public final int computeSerializedSize()
        {
            int size;
            size = super.computeSerializedSize();
            // Example: an empty firstName costs 2 bytes, a 1-byte tag and a 0 length byte.
            size += CodedOutputByteBufferNano.computeStringSize(1, this.firstName);
            size += CodedOutputByteBufferNano.computeStringSize(2, this.secondName);
            size += CodedOutputByteBufferNano.computeStringSize(3, this.thirdName);
            if (!this.description.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.description);
            }
            // Each element costs its tag, a length varint and its own serialized size, all from
            // computeMessageSize.
            if (this.settings != null && this.settings.length > 0) {
                for (int i = 0; i < this.settings.length; i++) {
                    Setting setting = this.settings[i];
                    if (setting != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(5, setting);
                    }
                }
            }
            if (this.attributes != null && this.attributes.length > 0) {
                for (int i = 0; i < this.attributes.length; i++) {
                    Attribute attribute = this.attributes[i];
                    if (attribute != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(6, attribute);
                    }
                }
            }
            if (this.labels != null && this.labels.length > 0) {
                for (int i = 0; i < this.labels.length; i++) {
                    Label label = this.labels[i];
                    if (label != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(7, label);
                    }
                }
            }
            // mode is always counted, matching the unconditional writeInt32 in writeTo.
            size += CodedOutputByteBufferNano.computeInt32Size(8, this.mode);
            // Example: primaryIds = {1, 300} gives dataSize 1 + 2 = 3 varint bytes, plus 2 tag
            // bytes from the line below, 5 bytes in all.
            if (this.primaryIds != null && this.primaryIds.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.primaryIds.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(this.primaryIds[i]);
                }
                size += dataSize;
                // Tag 72 for field 9 fits in one byte, so one byte per element covers the tags; a
                // field number of 16 or more would need two.
                size += 1 * this.primaryIds.length;
            }
            if (this.secondaryIds != null && this.secondaryIds.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.secondaryIds.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(this.secondaryIds[i]);
                }
                size += dataSize;
                // Tag 80 for field 10 also fits in one byte, so the same one-byte-per-element rule
                // holds.
                size += 1 * this.secondaryIds.length;
            }
            // Null Record slots are skipped here just as in writeTo.
            if (this.tags != null && this.tags.length > 0) {
                for (int i = 0; i < this.tags.length; i++) {
                    Record record = this.tags[i];
                    if (record != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(11, record);
                    }
                }
            }
            size += CodedOutputByteBufferNano.computeInt32Size(12, this.flags);
            // Counted only when header is set, matching the null check in writeTo.
            if (this.header != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(13, this.header);
            }
            if (this.footer != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(14, this.footer);
            }
            size += CodedOutputByteBufferNano.computeInt32Size(15, this.priority);
            // computeMessageSize accounts for the two-byte tag of fields 16, 17 and 18 itself.
            if (this.startCounters != null && this.startCounters.length > 0) {
                for (int i = 0; i < this.startCounters.length; i++) {
                    Counters counters = this.startCounters[i];
                    if (counters != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(16, counters);
                    }
                }
            }
            if (this.endCounters != null && this.endCounters.length > 0) {
                for (int i = 0; i < this.endCounters.length; i++) {
                    Counters counters = this.endCounters[i];
                    if (counters != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(17, counters);
                    }
                }
            }
            if (this.midCounters != null && this.midCounters.length > 0) {
                for (int i = 0; i < this.midCounters.length; i++) {
                    Counters counters = this.midCounters[i];
                    if (counters != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(18, counters);
                    }
                }
            }
            // Conditional on a nonzero timestamp, the same as writeTo.
            if (this.timestamp != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(19, this.timestamp);
            }
            // Only a true value is written, costing the two-byte tag of field 20 plus one byte.
            if (this.enabled) {
                size += CodedOutputByteBufferNano.computeTagSize(20) + 1;
            }
            // Extras and links close the sum; field numbers 21 and 22 also have two-byte tags.
            if (this.extras != null && this.extras.length > 0) {
                for (int i = 0; i < this.extras.length; i++) {
                    Tag tag = this.extras[i];
                    if (tag != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(21, tag);
                    }
                }
            }
            if (this.links != null && this.links.length > 0) {
                for (int i = 0; i < this.links.length; i++) {
                    Link link = this.links[i];
                    if (link != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(22, link);
                    }
                }
            }

            return size;
        }

        /**
         * Reads fields in any order. Message arrays and int lists grow by appending, nested header
         * and footer objects are reused and merged into, and scalars take the last value read.
         */
        @Override
        public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException
        {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Zero means the input or the current length limit is used up.
                    case 0:
                        return this;
                    case 10:
                        this.firstName = input.readString();
                        continue;
                    case 18:
                        this.secondName = input.readString();
                        continue;
                    case 26:
                        this.thirdName = input.readString();
                        continue;
                    case 34:
                        this.description = input.readString();
                        continue;
                    // Tag 42 is field 5, a length-delimited Setting.
                    case 42: {
                        // Counts how many consecutive entries carry this same tag, starting with
                        // the current one, then rewinds, so the new array can be sized once
                        // instead of grown entry by entry.
                        int i = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                        int j = this.settings == null ? 0 : this.settings.length;
                        // New array size is existing plus incoming; for example 2 existing
                        // settings and a run of 3 gives a 5-slot array, of which slots 2 to 4 are
                        // filled below.
                        Setting[] setting = new Setting[j + i];
                        // Skipped for an empty existing array, so the shared empty instance is
                        // never copied from or written to.
                        if (j != 0) {
                            System.arraycopy(this.settings, 0, setting, 0, j);
                        }
                        // Reads every entry but the last; after each readMessage, readTag consumes
                        // the next tag, which is known to be 42 because the run was counted in
                        // advance.
                        while (j < setting.length - 1) {
                            setting[j] = new Setting();
                            input.readMessage(setting[j]);
                            input.readTag();
                            j++;
                        }
                        // The last entry is read without consuming a following tag, so the outer
                        // loop's readTag sees whatever field comes next.
                        setting[j] = new Setting();
                        input.readMessage(setting[j]);
                        // Replaces the field only after every entry has parsed; an exception
                        // part-way leaves the previous array assigned.
                        this.settings = setting;
                        continue;
                    }

                    // Same count-then-fill pattern for Attribute entries under tag 50 (field 6).
                    case 50: {
                        int i = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                        int j = this.attributes == null ? 0 : this.attributes.length;
                        Attribute[] attribute = new Attribute[j + i];
                        if (j != 0) {
                            System.arraycopy(this.attributes, 0, attribute, 0, j);
                        }
                        while (j < attribute.length - 1) {
                            attribute[j] = new Attribute();
                            input.readMessage(attribute[j]);
                            input.readTag();
                            j++;
                        }
                        attribute[j] = new Attribute();
                        input.readMessage(attribute[j]);
                        this.attributes = attribute;
                        continue;
                    }

                    // Same pattern for Label entries under tag 58 (field 7).
                    case 58: {
                        int i = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
                        int j = this.labels == null ? 0 : this.labels.length;
                        Label[] label = new Label[j + i];
                        if (j != 0) {
                            System.arraycopy(this.labels, 0, label, 0, j);
                        }
                        while (j < label.length - 1) {
                            label[j] = new Label();
                            input.readMessage(label[j]);
                            input.readTag();
                            j++;
                        }
                        label[j] = new Label();
                        input.readMessage(label[j]);
                        this.labels = label;
                        continue;
                    }

                    // Tag 64 is field 8, a plain varint.
                    case 64:
                        this.mode = input.readInt32();
                        continue;
                    // Tag 72 is field 9 in its unpacked form: each id arrives with its own tag, so
                    // the count-then-fill pattern reads raw varints instead of messages.
                    case 72: {
                        int i = WireFormatNano.getRepeatedFieldArrayLength(input, 72);
                        int j = this.primaryIds == null ? 0 : this.primaryIds.length;
                        int[] intarray = new int[j + i];
                        if (j != 0) {
                            System.arraycopy(this.primaryIds, 0, intarray, 0, j);
                        }
                        while (j < intarray.length - 1) {
                            intarray[j] = input.readInt32();
                            input.readTag();
                            j++;
                        }
                        // The last id is read without consuming a tag, leaving the next field's
                        // tag for the outer loop.
                        intarray[j] = input.readInt32();
                        this.primaryIds = intarray;
                        continue;
                    }

                    // packed encoding: count the values, rewind, then read them
                    case 74: {
                        // Tag 74 is field 9 as one length-delimited block; pushLimit confines
                        // reads to that block and returns the previous limit so that it can be
                        // restored afterwards.
                        int i = input.pushLimit(input.readRawVarint32());
                        int j = input.getPosition();
                        int k = 0;
                        // The first pass reads and discards varints only to learn their count; for
                        // example a 3-byte block holding 1 and 300 gives k = 2.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            k++;
                        }
                        // Rewinds to the start of the block so that the second pass reads the same
                        // values into the new array.
                        input.rewindToPosition(j);
                        j = this.primaryIds == null ? 0 : this.primaryIds.length;
                        int[] intarray = new int[j + k];
                        if (j != 0) {
                            System.arraycopy(this.primaryIds, 0, intarray, 0, j);
                        }
                        // Fills every new slot, with no trailing tag read, since the block
                        // contains only values.
                        while (j < intarray.length) {
                            intarray[j] = input.readInt32();
                            j++;
                        }
                        this.primaryIds = intarray;
                        // Restores the outer limit; without this, later fields of this Snapshot
                        // would look like the end of input.
                        input.popLimit(i);
                        continue;
                    }

                    // Tag 80 is field 10 unpacked, handled like case 72 but for secondaryIds.
                    case 80: {
                        int i = WireFormatNano.getRepeatedFieldArrayLength(input, 80);
                        int j = this.secondaryIds == null ? 0 : this.secondaryIds.length;
                        int[] intarray = new int[j + i];
                        if (j != 0) {
                            System.arraycopy(this.secondaryIds, 0, intarray, 0, j);
                        }
                        while (j < intarray.length - 1) {
                            intarray[j] = input.readInt32();
                            input.readTag();
                            j++;
                        }
                        intarray[j] = input.readInt32();
                        this.secondaryIds = intarray;
                        continue;
                    }

                    // packed encoding: count the values, rewind, then read them
                    case 82: {
                        // Tag 82 is field 10 packed, handled like case 74 but for secondaryIds.
                        int i = input.pushLimit(input.readRawVarint32());
                        int j = input.getPosition();
                        int k = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            k++;
                        }
                        input.rewindToPosition(j);
                        j = this.secondaryIds == null ? 0 : this.secondaryIds.length;
                        int[] intarray = new int[j + k];
                        if (j != 0) {
                            System.arraycopy(this.secondaryIds, 0, intarray, 0, j);
                        }
                        while (j < intarray.length) {
                            intarray[j] = input.readInt32();
                            j++;
                        }
                        this.secondaryIds = intarray;
                        input.popLimit(i);
                        continue;
                    }

                    // Tag 90 is field 11; entries are Record messages even though the field is
                    // named tags.
                    case 90: {
                        int i = WireFormatNano.getRepeatedFieldArrayLength(input, 90);
                        int j = this.tags == null ? 0 : this.tags.length;
                        Record[] record = new Record[j + i];
                        if (j != 0) {
                            System.arraycopy(this.tags, 0, record, 0, j);
                        }
                        while (j < record.length - 1) {
                            record[j] = new Record();
                            input.readMessage(record[j]);
                            input.readTag();
                            j++;
                        }
                        record[j] = new Record();
                        input.readMessage(record[j]);
                        this.tags = record;
                        continue;
                    }

                    // Tag 96 is field 12.
                    case 96:
                        this.flags = input.readInt32();
                        continue;
                    // Tag 106 is field 13. An existing header is kept and merged into, so a second
                    // header entry updates fields instead of replacing the object.
                    case 106:
                        if (this.header == null) {
                            this.header = new Header();
                        }
                        input.readMessage(this.header);
                        continue;
                    // Tag 114 is field 14, merged into the existing Info in the same way as the
                    // header.
                    case 114:
                        if (this.footer == null) {
                            this.footer = new Info();
                        }
                        input.readMessage(this.footer);
                        continue;
                    // Tag 120 is field 15, a varint.
                    case 120:
                        this.priority = input.readInt32();
                        continue;
                    // Tag 130 is field 16 (16 << 3 | 2). readTag returns the whole decoded varint,
                    // so two-byte tags are matched by their full value.
                    case 130: {
                        int i = WireFormatNano.getRepeatedFieldArrayLength(input, 130);
                        int j = this.startCounters == null ? 0 : this.startCounters.length;
                        Counters[] counters = new Counters[j + i];
                        if (j != 0) {
                            System.arraycopy(this.startCounters, 0, counters, 0, j);
                        }
                        while (j < counters.length - 1) {
                            counters[j] = new Counters();
                            input.readMessage(counters[j]);
                            input.readTag();
                            j++;
                        }
                        counters[j] = new Counters();
                        input.readMessage(counters[j]);
                        this.startCounters = counters;
                        continue;
                    }

                    // Tag 138 is field 17, filling endCounters with the same pattern.
                    case 138: {
                        int i = WireFormatNano.getRepeatedFieldArrayLength(input, 138);
                        int j = this.endCounters == null ? 0 : this.endCounters.length;
                        Counters[] counters = new Counters[j + i];
                        if (j != 0) {
                            System.arraycopy(this.endCounters, 0, counters, 0, j);
                        }
                        while (j < counters.length - 1) {
                            counters[j] = new Counters();
                            input.readMessage(counters[j]);
                            input.readTag();
                            j++;
                        }
                        counters[j] = new Counters();
                        input.readMessage(counters[j]);
                        this.endCounters = counters;
                        continue;
                    }

                    // Tag 146 is field 18, filling midCounters with the same pattern.
                    case 146: {
                        int i = WireFormatNano.getRepeatedFieldArrayLength(input, 146);
                        int j = this.midCounters == null ? 0 : this.midCounters.length;
                        Counters[] counters = new Counters[j + i];
                        if (j != 0) {
                            System.arraycopy(this.midCounters, 0, counters, 0, j);
                        }
                        while (j < counters.length - 1) {
                            counters[j] = new Counters();
                            input.readMessage(counters[j]);
                            input.readTag();
                            j++;
                        }
                        counters[j] = new Counters();
                        input.readMessage(counters[j]);
                        this.midCounters = counters;
                        continue;
                    }

                    // Tag 152 is field 19, a 64-bit varint.
                    case 152:
                        this.timestamp = input.readInt64();
                        continue;
                    // Tag 160 is field 20, a bool.
                    case 160:
                        this.enabled = input.readBool();
                        continue;
                    // Tag 170 is field 21; each entry is parsed into a new Snapshot.Tag.
                    case 170: {
                        int i = WireFormatNano.getRepeatedFieldArrayLength(input, 170);
                        int j = this.extras == null ? 0 : this.extras.length;
                        Tag[] tagArray = new Tag[j + i];
                        if (j != 0) {
                            System.arraycopy(this.extras, 0, tagArray, 0, j);
                        }
                        while (j < tagArray.length - 1) {
                            tagArray[j] = new Tag();
                            input.readMessage(tagArray[j]);
                            input.readTag();
                            j++;
                        }
                        tagArray[j] = new Tag();
                        input.readMessage(tagArray[j]);
                        this.extras = tagArray;
                        continue;
                    }

                    // Tag 178 is field 22; each entry is parsed into a new Snapshot.Link.
                    case 178: {
                        int i = WireFormatNano.getRepeatedFieldArrayLength(input, 178);
                        int j = this.links == null ? 0 : this.links.length;
                        Link[] link = new Link[j + i];
                        if (j != 0) {
                            System.arraycopy(this.links, 0, link, 0, j);
                        }
                        while (j < link.length - 1) {
                            link[j] = new Link();
                            input.readMessage(link[j]);
                            input.readTag();
                            j++;
                        }
                        link[j] = new Link();
                        input.readMessage(link[j]);
                        this.links = link;
                        continue;
                    }
                }
                // An end-group tag ends parsing; every other unknown field is skipped.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Parses a full byte array into a new Snapshot; the library's mergeFrom runs this class's
         * mergeFrom and raises InvalidProtocolBufferNanoException when the data is malformed or
         * truncated.
         */
        public static Snapshot parseFrom(byte[] data) throws InvalidProtocolBufferNanoException
        {
            return MessageNano.mergeFrom(new Snapshot(), data);
        }

        /**
         * Key/value pair message nested in Snapshot and stored in Snapshot.extras under field 21;
         * both strings are optional on the wire.
         */
        public final static class Tag extends MessageNano
        {
            public String key;
            public String value;

            private static volatile Tag[] _emptyArray;

            /**
             * Returns a shared zero-length Tag array, created once under the library-wide lock.
             */
            public static Tag[] emptyArray()
            {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Tag[0];
                        }
                    }
                }

                return _emptyArray;
            }

            /**
             * Both strings start as "" so the equals checks in writeTo never meet null.
             */
            public Tag()
            {
                this.key = "";
                this.value = "";

                this.cachedSize = -1;
            }

            /**
             * A Tag with both strings empty writes no bytes, so its parent's entry is just a tag
             * and a zero length.
             */
            @Override
            public final void writeTo(CodedOutputByteBufferNano output) throws IOException
            {
                if (!this.key.equals("")) {
                    output.writeString(1, this.key);
                }
                if (!this.value.equals("")) {
                    output.writeString(2, this.value);
                }

                super.writeTo(output);
            }

            /**
             * Example: key = "ab" with an empty value gives 1 tag byte + 1 length byte + 2 data
             * bytes = 4.
             */
            @Override
            public final int computeSerializedSize()
            {
                int size = super.computeSerializedSize();
                if (!this.key.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(1, this.key);
                }
                if (!this.value.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(2, this.value);
                }

                return size;
            }

            /**
             * Tag 10 is field 1 (key) and 18 is field 2 (value), both length-delimited.
             */
            @Override
            public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException
            {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 10:
                            this.key = input.readString();
                            continue;
                        case 18:
                            this.value = input.readString();
                            continue;
                    }

                    // Ends on an end-group tag; other unknown fields are skipped.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                }
            }
        }
        /**
         * Two-string message nested in Snapshot and stored in Snapshot.links under field 22; both
         * strings are left out when empty.
         */
        public final static class Link extends MessageNano
        {
            public String url;
            public String title;

            private static volatile Link[] _emptyArray;

            /**
             * Returns the shared zero-length Link array that a new Snapshot starts with.
             */
            public static Link[] emptyArray()
            {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Link[0];
                        }
                    }
                }

                return _emptyArray;
            }

            /**
             * Defaults url and title to "" for the equals checks in writeTo and
             * computeSerializedSize.
             */
            public Link()
            {
                this.url = "";
                this.title = "";

                this.cachedSize = -1;
            }

            /**
             * Writes url as field 1 and title as field 2, each only when not empty.
             */
            @Override
            public final void writeTo(CodedOutputByteBufferNano output) throws IOException
            {
                if (!this.url.equals("")) {
                    output.writeString(1, this.url);
                }
                if (!this.title.equals("")) {
                    output.writeString(2, this.title);
                }

                super.writeTo(output);
            }

            /**
             * Counts only the non-empty strings, matching writeTo.
             */
            @Override
            public final int computeSerializedSize()
            {
                int size = super.computeSerializedSize();
                if (!this.url.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(1, this.url);
                }
                if (!this.title.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
                }

                return size;
            }

            /**
             * Tag 10 fills url and 18 fills title; any other field is skipped.
             */
            @Override
            public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException
            {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 10:
                            this.url = input.readString();
                            continue;
                        case 18:
                            this.title = input.readString();
                            continue;
                    }

                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                }
            }
        }
    }
    /**
     * Message with no emptyArray helper, held singly as Snapshot.header (field 13); all five
     * fields are written on every serialization.
     */
    public final class Header extends MessageNano
    {
        public String name;
        public boolean required;
        public int minCount;
        public int maxCount;
        public String value;

        /**
         * name and value start as "" so writeString receives non-null strings.
         */
        public Header()
        {
            this.name = "";
            this.required = false;
            this.minCount = 0;
            this.maxCount = 0;
            this.value = "";

            this.cachedSize = -1;
        }

        /**
         * Writes all five fields even at their defaults, so an all-default Header still produces
         * 10 bytes.
         */
        @Override
        public final void writeTo(CodedOutputByteBufferNano output) throws IOException
        {
            output.writeString(1, this.name);
            output.writeBool(2, this.required);
            output.writeInt32(3, this.minCount);
            output.writeInt32(4, this.maxCount);
            output.writeString(5, this.value);

            super.writeTo(output);
        }

        /**
         * Example: all defaults give 2 bytes per field (1 tag byte plus a zero varint or zero
         * length), 10 bytes in total.
         */
        @Override
        public final int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
            // Bool field 2 costs its tag plus one byte.
            size += CodedOutputByteBufferNano.computeTagSize(2) + 1;
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.minCount);
            size += CodedOutputByteBufferNano.computeInt32Size(4, this.maxCount);
            size += CodedOutputByteBufferNano.computeStringSize(5, this.value);

            return size;
        }

        /**
         * Reads name (10), required (16), minCount (24), maxCount (32) and value (42); anything
         * else is skipped.
         */
        @Override
        public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException
        {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.name = input.readString();
                        continue;
                    case 16:
                        this.required = input.readBool();
                        continue;
                    case 24:
                        this.minCount = input.readInt32();
                        continue;
                    case 32:
                        this.maxCount = input.readInt32();
                        continue;
                    case 42:
                        this.value = input.readString();
                        continue;
                }

                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }
    /**
     * Message holding a single repeated string field 1; it is not referenced by the other classes
     * here.
     */
    public final class StringList extends MessageNano
    {
        /**
         * Starts as the library's shared empty String array, which parsing never writes into
         * because mergeFrom copies into a new array.
         */
        public String[] values = WireFormatNano.EMPTY_STRING_ARRAY;

        /**
         * values is set by its field initializer, so the constructor only marks the size as not
         * yet computed.
         */
        public StringList()
        {
            this.cachedSize = -1;
        }

        /**
         * Writes one field-1 entry per non-null string; null slots are skipped so they never reach
         * writeString.
         */
        @Override
        public final void writeTo(CodedOutputByteBufferNano output) throws IOException
        {
            if (this.values != null && this.values.length > 0) {
                for (int i = 0; i < this.values.length; i++) {
                    String value = this.values[i];
                    if (value != null) {
                        output.writeString(1, value);
                    }
                }
            }

            super.writeTo(output);
        }

        /**
         * Counts the strings without tags first, then adds one tag byte for each non-null entry.
         */
        @Override
        public final int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            if (this.values != null && this.values.length > 0) {
                int dataSize = 0;
                // Counts only non-null strings, since null slots produce no tag in writeTo;
                // counting every slot would overstate the size.
                int count = 0;
                for (int i = 0; i < this.values.length; i++) {
                    String value = this.values[i];
                    if (value != null) {
                        count++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(value);
                    }
                }
                size += dataSize;
                // Tag 10 for field 1 fits in one byte, so each written string adds exactly one tag
                // byte.
                size += 1 * count;
            }

            return size;
        }

        /**
         * Appends incoming strings to any existing ones, so merging twice concatenates the lists.
         */
        @Override
        public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException
        {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // Counts the run of consecutive tag-10 entries and rewinds, so the array
                        // is sized once.
                        int i = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int j = this.values == null ? 0 : this.values.length;
                        String[] stringarray = new String[j + i];
                        if (j != 0) {
                            System.arraycopy(this.values, 0, stringarray, 0, j);
                        }
                        // Each string except the last is followed by a readTag that consumes the
                        // next tag 10 of the counted run.
                        while (j < stringarray.length - 1) {
                            stringarray[j] = input.readString();
                            input.readTag();
                            j++;
                        }
                        // The final string is read without consuming a tag, so the outer loop sees
                        // the next field or the end of input.
                        stringarray[j] = input.readString();
                        this.values = stringarray;
                        continue;
                    }
                }

                // Ends on an end-group tag; other unknown fields are skipped.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }
}
