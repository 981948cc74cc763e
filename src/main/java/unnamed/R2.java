/*
 * Each value below is read from R at class load and kept under its R name inside nested holder
 * classes, so callers reach these ids only through R2.Attr and R2.Styleable.
 */
package unnamed;

/**
 * The attributes of the Themed* views under the names they use. The values are those of the
 * resource table (aapt's R for this package).
 */
public final class R2 {

    public static final class Attr {
        public static final int shButtonStyle = R.attr.shButtonStyle;
        public static final int shCheckBoxStyle = R.attr.shCheckBoxStyle;
        public static final int shCompoundButtonStyle = R.attr.shCompoundButtonStyle;
        public static final int shEditTextStyle = R.attr.shEditTextStyle;
        public static final int shImageViewStyle = R.attr.shImageViewStyle;
        public static final int shTextViewStyle = R.attr.shTextViewStyle;

        /**
         * The private constructors here and in Styleable and R2 keep these holders from being
         * instantiated.
         */
        private Attr() {
        }
    }

    public static final class Styleable {
        /**
         * The array lists attribute ids in a fixed order; each SHCompoundButton_* int below is an
         * index into that array, such as into a TypedArray obtained with it, not an attribute id
         * itself.
         */
        public static final int[] SHCompoundButton = R.styleable.SHCompoundButton;
        public static final int SHCompoundButton_checked = R.styleable.SHCompoundButton_checked;
        public static final int SHCompoundButton_checkedBackground = R.styleable.SHCompoundButton_checkedBackground;
        public static final int SHCompoundButton_checkedColor = R.styleable.SHCompoundButton_checkedColor;
        public static final int SHCompoundButton_uncheckedBackground = R.styleable.SHCompoundButton_uncheckedBackground;
        public static final int SHCompoundButton_uncheckedColor = R.styleable.SHCompoundButton_uncheckedColor;

        private Styleable() {
        }
    }

    private R2() {
    }
}
