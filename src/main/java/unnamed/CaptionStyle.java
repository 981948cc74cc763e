/*
 * Holds final caption text and window styling values, each color, edge and size setting paired
 * with a flag that says whether it was specified. Instances come either from CaptionStyleBuilder
 * or from a Parcel through CREATOR. The builder's constructor copies the static defaults, and
 * build() hands its fields to the package constructor. writeToParcel and the Parcel constructor
 * must keep the same field order. equals and hashCode cover the same 27 fields, so a new field has
 * to be added to all four.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;

public final class CaptionStyle implements Parcelable {
    // Defaults that every new builder starts from.
    public static int defaultForegroundColor = -1;
    /**
     * These public statics can be reassigned at run time. The builder constructor copies the ones
     * it uses, so a change reaches only builders created afterwards, never existing builders or
     * built styles.
     */
    public static int defaultBackgroundColor;
    public static int defaultWindowColor;
    public static int defaultEdgeType;
    public static int defaultEdgeColor;
    public static int defaultFlagsA = 2;
    public static int defaultFlagsB;
    public static int defaultTextSizeUnit;
    public static float defaultTextScale = 1.0F;
    public static Typeface defaultTypeface = Typeface.DEFAULT;
    public static int defaultFontFlags;
    public static int defaultFontSize;
    public static int defaultItalicFlag;
    public static int defaultUnderlineFlag;
    public static boolean defaultHasTypeface;
    public static int defaultEdgeBlurRadius;
    public static int defaultEdgeStyle;


    /**
     * Parcelable requires this static CREATOR. It rebuilds each instance through the Parcel
     * constructor.
     */
    public static final Creator<CaptionStyle> CREATOR = new Creator<CaptionStyle>() {
        @Override
        public CaptionStyle createFromParcel(Parcel in) {
            return new CaptionStyle(in);
        }

        @Override
        public CaptionStyle[] newArray(int size) {
            return new CaptionStyle[size];
        }
    };

    public final int foregroundColor;

    /**
     * Each has* flag says whether its paired value was specified, and the value is stored either
     * way. equals and hashCode compare value and flag separately, so two styles with equal values
     * but different flags are unequal.
     */
    public final boolean hasForegroundColor;

    public final int backgroundColor;

    public final boolean hasBackgroundColor;

    public final int windowColor;

    public final boolean hasWindowColor;

    public final int edgeType;

    public final boolean hasEdgeType;

    public final int edgeColor;

    public final boolean hasEdgeColor;

    /**
     * Must not be null, because writeToParcel, equals and hashCode all call methods on it.
     */
    public final Typeface typeface;

    public final boolean hasTypeface;

    public final int fontSize;


    public final int startOffset;


    public final int endOffset;


    /**
     * The only float field, defaulting to 1.0f through defaultTextScale. It is parcelled with
     * writeFloat and compared with Float.compare.
     */
    public final float textScale;

    /**
     * Assigns each final field from its same-named parameter without checks. build() passes its
     * arguments by position, so any reordering of these 27 parameters needs the same change there.
     */
    CaptionStyle(int foregroundColor, int backgroundColor, int windowColor, int edgeType, int edgeColor, int fontFlags, int textSizeFlags, int textSizeUnit, Typeface typeface, float textScale, int fontSize, boolean hasItalic, boolean hasForegroundColor, boolean hasBackgroundColor, boolean hasWindowColor, boolean hasEdgeType, boolean hasEdgeColor, boolean hasTextSizeUnit, boolean hasFontFlags, boolean hasUnderline, boolean hasTypeface, int startOffset, int endOffset, int windowMargin, int edgeMargin, boolean hasOverride, int priority) {
        this.foregroundColor = foregroundColor;
        this.backgroundColor = backgroundColor;
        this.windowColor = windowColor;
        this.edgeType = edgeType;
        this.edgeColor = edgeColor;
        this.fontFlags = fontFlags;
        this.textSizeFlags = textSizeFlags;

        this.textSizeUnit = textSizeUnit;
        this.typeface = typeface;


        this.textScale = textScale;
        this.fontSize = fontSize;

        this.hasItalic = hasItalic;
        this.hasForegroundColor = hasForegroundColor;
        this.hasBackgroundColor = hasBackgroundColor;
        this.hasWindowColor = hasWindowColor;
        this.hasEdgeType = hasEdgeType;
        this.hasEdgeColor = hasEdgeColor;
        this.hasTextSizeUnit = hasTextSizeUnit;

        this.hasFontFlags = hasFontFlags;

        this.hasUnderline = hasUnderline;
        this.hasTypeface = hasTypeface;

        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.windowMargin = windowMargin;
        this.edgeMargin = edgeMargin;
        this.hasOverride = hasOverride;
        this.priority = priority;

    }

    public final int textSizeUnit;


    public final boolean hasTextSizeUnit;

    /**
     * hasOverride and priority are only stored, parcelled and compared in this class. build()
     * fills priority from the builder's overrideFlag, which starts at 0.
     */
    public final boolean hasOverride;

    public final int priority;

    public final int windowMargin;

    public final int edgeMargin;

    public final boolean hasItalic;
    public final boolean hasUnderline;

    public final int fontFlags;
    public final int textSizeFlags;
    public final boolean hasFontFlags;

    /**
     * Reads fields in exactly writeToParcel's order and types: eight ints, the typeface style, the
     * float scale, fontSize, ten flag bytes, five ints, then the hasOverride byte. Any mismatch
     * shifts every later read onto the wrong field.
     */
    protected CaptionStyle(Parcel in) {
        this.foregroundColor = in.readInt();
        this.backgroundColor = in.readInt();
        this.windowColor = in.readInt();
        this.edgeType = in.readInt();
        this.edgeColor = in.readInt();
        this.textSizeUnit = in.readInt();
        this.fontFlags = in.readInt();


        this.textSizeFlags = in.readInt();
        // Only the typeface style travels through the parcel.
        this.typeface = Typeface.create((Typeface) null, in.readInt());
        this.textScale = in.readFloat();
        this.fontSize = in.readInt();


        // Any non-zero byte reads as true. The flags follow parcel order, where hasFontFlags comes
        // before hasEdgeColor, not the constructor's parameter order.
        this.hasItalic = in.readByte() != 0;
        this.hasForegroundColor = in.readByte() != 0;
        this.hasBackgroundColor = in.readByte() != 0;
        this.hasWindowColor = in.readByte() != 0;
        this.hasEdgeType = in.readByte() != 0;
        this.hasFontFlags = in.readByte() != 0;
        this.hasEdgeColor = in.readByte() != 0;
        this.hasTextSizeUnit = in.readByte() != 0;
        this.hasUnderline = in.readByte() != 0;
        this.hasTypeface = in.readByte() != 0;
        this.startOffset = in.readInt();
        this.endOffset = in.readInt();
        this.windowMargin = in.readInt();
        this.edgeMargin = in.readInt();
        this.priority = in.readInt();

        this.hasOverride = in.readByte() != 0;
    }


    @Override
    public int describeContents() {
        // 0 tells Parcelable that the contents hold no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes each boolean as a single byte, 1 or 0, and the typeface as its int style, giving
        // the fixed layout the Parcel constructor reads back.
        dest.writeInt(this.foregroundColor);
        dest.writeInt(this.backgroundColor);
        dest.writeInt(this.windowColor);
        dest.writeInt(this.edgeType);
        dest.writeInt(this.edgeColor);

        dest.writeInt(this.textSizeUnit);
        dest.writeInt(this.fontFlags);
        dest.writeInt(this.textSizeFlags);

        // getStyle keeps only the style bits. The Parcel constructor rebuilds from them with a
        // null family, so a custom family comes back as the default one.
        dest.writeInt(this.typeface.getStyle());
        dest.writeFloat(this.textScale);
        dest.writeInt(this.fontSize);

        dest.writeByte((byte) (this.hasItalic ? 1 : 0));
        dest.writeByte((byte) (this.hasForegroundColor ? 1 : 0));
        dest.writeByte((byte) (this.hasBackgroundColor ? 1 : 0));
        dest.writeByte((byte) (this.hasWindowColor ? 1 : 0));
        dest.writeByte((byte) (this.hasEdgeType ? 1 : 0));
        dest.writeByte((byte) (this.hasFontFlags ? 1 : 0));
        dest.writeByte((byte) (this.hasEdgeColor ? 1 : 0));
        dest.writeByte((byte) (this.hasTextSizeUnit ? 1 : 0));
        dest.writeByte((byte) (this.hasUnderline ? 1 : 0));
        dest.writeByte((byte) (this.hasTypeface ? 1 : 0));
        dest.writeInt(this.startOffset);
        dest.writeInt(this.endOffset);
        dest.writeInt(this.windowMargin);
        dest.writeInt(this.edgeMargin);
        dest.writeInt(this.priority);
        dest.writeByte((byte) (this.hasOverride ? 1 : 0));
    }

    /**
     * Requires exactly the same class, then compares all 27 fields, primitive ones first and the
     * typeface object last.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        CaptionStyle that = (CaptionStyle) obj;

        if (this.foregroundColor != that.foregroundColor) {
            return false;
        }
        if (this.backgroundColor != that.backgroundColor) {
            return false;
        }
        if (this.windowColor != that.windowColor) {
            return false;
        }
        if (this.edgeType != that.edgeType) {
            return false;
        }
        if (this.edgeColor != that.edgeColor) {
            return false;
        }
        if (this.fontFlags != that.fontFlags) {
            return false;
        }
        if (this.textSizeFlags != that.textSizeFlags) {
            return false;
        }
        if (this.textSizeUnit != that.textSizeUnit) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and +0.0f as different from -0.0f, unlike ==.
        if (Float.compare(that.textScale, this.textScale) != 0) {
            return false;
        }
        if (this.fontSize != that.fontSize) {
            return false;
        }
        if (this.hasForegroundColor != that.hasForegroundColor) {
            return false;
        }
        if (this.hasBackgroundColor != that.hasBackgroundColor) {
            return false;
        }
        if (this.hasWindowColor != that.hasWindowColor) {
            return false;
        }
        if (this.hasEdgeType != that.hasEdgeType) {
            return false;
        }
        if (this.hasEdgeColor != that.hasEdgeColor) {
            return false;
        }
        if (this.hasTextSizeUnit != that.hasTextSizeUnit) {
            return false;
        }
        if (this.hasFontFlags != that.hasFontFlags) {
            return false;
        }
        if (this.hasItalic != that.hasItalic) {
            return false;
        }
        if (this.hasUnderline != that.hasUnderline) {
            return false;
        }
        if (this.hasTypeface != that.hasTypeface) {
            return false;
        }
        if (this.startOffset != that.startOffset) {
            return false;
        }
        if (this.endOffset != that.endOffset) {
            return false;
        }
        if (this.windowMargin != that.windowMargin) {
            return false;
        }
        if (this.edgeMargin != that.edgeMargin) {
            return false;
        }
        if (this.priority != that.priority) {
            return false;
        }

        if (this.hasOverride != that.hasOverride) {
            return false;
        }
        // Typeface.equals runs only after every primitive field has matched.
        return this.typeface.equals(that.typeface);
    }

    @Override
    public int hashCode() {
        // Folds the same 27 fields as equals into a base-31 polynomial. Booleans add 1 or 0, and
        // int overflow wraps silently, which only spreads the bits.
        int result = this.foregroundColor;
        result = 31 * result + this.backgroundColor;
        result = 31 * result + this.windowColor;
        result = 31 * result + this.edgeType;
        result = 31 * result + this.edgeColor;
        result = 31 * result + this.textSizeUnit;
        result = 31 * result + this.fontFlags;
        result = 31 * result + this.textSizeFlags;
        result = 31 * result + this.typeface.hashCode();
        // -0.0f != +0.0f is false, so both zeros take the 0 branch. equals tells them apart, which
        // only makes their hashes collide and still keeps equal styles hashing equally. Example:
        // textScale 1.0f contributes floatToIntBits(1.0f) = 1065353216.
        result = 31 * result + (this.textScale != +0.0f ? Float.floatToIntBits(this.textScale) : 0);
        result = 31 * result + this.fontSize;
        result = 31 * result + (this.hasItalic ? 1 : 0);
        result = 31 * result + (this.hasForegroundColor ? 1 : 0);
        result = 31 * result + (this.hasBackgroundColor ? 1 : 0);
        result = 31 * result + (this.hasWindowColor ? 1 : 0);
        result = 31 * result + (this.hasEdgeType ? 1 : 0);
        result = 31 * result + (this.hasFontFlags ? 1 : 0);
        result = 31 * result + (this.hasEdgeColor ? 1 : 0);
        result = 31 * result + (this.hasTextSizeUnit ? 1 : 0);
        result = 31 * result + (this.hasUnderline ? 1 : 0);
        result = 31 * result + (this.hasTypeface ? 1 : 0);
        result = 31 * result + this.startOffset;
        result = 31 * result + this.endOffset;
        result = 31 * result + this.windowMargin;
        result = 31 * result + this.edgeMargin;
        result = 31 * result + this.priority;
        result = 31 * result + (this.hasOverride ? 1 : 0);
        return result;
    }

    /**
     * A builder for {@link CaptionStyle}.
     */
    public static final class CaptionStyleBuilder {
        /**
         * Values start from the static defaults copied in the constructor. Fields it never sets,
         * such as fontSize and italic, stay at Java's zero or false.
         */
        private int flagsA;
        private int flagsB;
        private int backgroundColor;
        private int foregroundColor;
        private int windowColor;
        private int edgeType;
        private int edgeColor;

        private int textSizeUnit;

        private int textSizeFlags;
        private int fontFlags;
        private float textScale;
        private int windowMargin;

        private int edgeMargin;
        private boolean underline;
        private boolean italic;

        /**
         * Only setForegroundColor and setBackgroundColor change any of these flags, so the others
         * reach build() as false.
         */
        private  boolean hasForegroundColor;
        private  boolean hasBackgroundColor;
        private  boolean hasTextScale;
        private  boolean hasWindowColor;
        private  boolean hasFlagsB;

        private  boolean hasEdgeType;
        private  boolean hasEdgeColor;
        private  boolean hasTextSizeUnit;
        private  boolean hasTypeface;
        private int fontSize;

        /**
         * overrideFlag stays 0 after the constructor, and build() passes it on as the style's
         * priority.
         */
        private int overrideFlag;
        private Typeface typeface;



        /**
         * Private, so create() is the way to obtain a builder. Each new builder reads the static
         * defaults at the moment it is made.
         */
        private CaptionStyleBuilder() {

            this.foregroundColor = CaptionStyle.defaultForegroundColor;
            this.backgroundColor = CaptionStyle.defaultBackgroundColor;
            windowColor = CaptionStyle.defaultWindowColor;
            edgeType = CaptionStyle.defaultEdgeType;
            this.edgeColor = CaptionStyle.defaultEdgeColor;
            this.textSizeUnit = CaptionStyle.defaultTextSizeUnit;
            this.flagsA = CaptionStyle.defaultFlagsA;
            this.flagsB = CaptionStyle.defaultFlagsB;
            this.textScale = CaptionStyle.defaultTextScale;
            this.typeface = CaptionStyle.defaultTypeface;
            this.textSizeFlags = CaptionStyle.defaultFontFlags;
            this.fontFlags = CaptionStyle.defaultFontSize;
            this.windowMargin = CaptionStyle.defaultItalicFlag;
            this.edgeMargin = CaptionStyle.defaultUnderlineFlag;
            this.underline = CaptionStyle.defaultHasTypeface;
            this.overrideFlag = 0;
        }

        /**
         * Returns a new builder on every call, so callers never share builder state.
         */
        public static CaptionStyle.CaptionStyleBuilder create(Context context, boolean debug) {
            return new CaptionStyle.CaptionStyleBuilder();
        }

        /**
         * Set the preferred foreground color.
         *
         * @param foregroundColor The preferred foreground color.
         * @param hasForegroundColor Whether a preferential foreground color is specified.
         * @return A builder to which further setters may be chained.
         */
        public CaptionStyleBuilder setForegroundColor(int foregroundColor, boolean hasForegroundColor) {
            this.foregroundColor = foregroundColor;
            this.hasForegroundColor = hasForegroundColor;
            return this;
        }

        /**
         * Set the preferred background color.
         *
         * @param backgroundColor The preferred background color.
         * @param hasBackgroundColor Whether a preferential background color is specified.
         * @return A builder to which further setters may be chained.
         */
        public CaptionStyleBuilder setBackgroundColor(int backgroundColor, boolean hasBackgroundColor) {

            this.backgroundColor = backgroundColor;
            this.hasBackgroundColor = hasBackgroundColor;
            return this;
        }

        /**
         * Build the {@link CaptionStyle} using the builder's values.
         *
         * @return A {@link CaptionStyle} with the values specified by the builder.
         */
        public CaptionStyle build() {
            // Copies the builder's fields by position into a new style on each call. The builder
            // can keep changing and build again without affecting earlier results, though the
            // typeface reference is shared.
            return new CaptionStyle(this.foregroundColor, this.backgroundColor, this.windowColor, this.edgeType, this.edgeColor, this.flagsA, this.flagsB, this.textSizeUnit, this.typeface, this.textScale, this.fontSize, this.italic, this.hasForegroundColor, this.hasBackgroundColor, this.hasWindowColor, this.hasEdgeType, this.hasEdgeColor, this.hasTextSizeUnit, this.hasFlagsB, this.hasTextScale, this.hasTypeface, this.textSizeFlags, this.fontFlags, this.windowMargin, this.edgeMargin, this.underline, this.overrideFlag);
        }


    }
}
