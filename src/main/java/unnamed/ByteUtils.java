/*
 * Static helpers for hex encoding, bitmap sizing, main-thread checks, null-filtered copies,
 * equality and hash combining. bytesToHex shares one static char buffer guarded by its own lock;
 * the other helpers keep no state.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Queue;

public final class ByteUtils {
    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
    private static final char[] hexBuffer = new char[64];

    public static String bytesToHex(byte[] bytes) {
        // The shared buffer is locked so that concurrent callers cannot overwrite each other's
        // digits before the String copies them. It holds 64 chars, so input longer than 32 bytes
        // throws ArrayIndexOutOfBoundsException.
        synchronized (hexBuffer) {
            char[] chars = hexBuffer;
            for (int i = 0; i < bytes.length; i++) {
                // Masking turns the signed byte into 0..255. For example, byte -91 becomes 165;
                // its high nibble 10 gives 'a' and its low nibble 5 gives '5', producing "a5".
                int value = bytes[i] & 0xFF;
                chars[i * 2] = HEX_DIGITS[value >>> 4];
                chars[i * 2 + 1] = HEX_DIGITS[value & 0x0F];
            }
            return new String(chars, 0, bytes.length * 2);
        }
    }

    public static int getBitmapSize(Bitmap bitmap) {
        if (bitmap.isRecycled()) {
            throw new IllegalStateException("Cannot obtain size for recycled Bitmap: " + bitmap + "["
                    + bitmap.getWidth() + "x" + bitmap.getHeight() + "] " + bitmap.getConfig());
        }
        // API 19 and up ask for the full allocation size. A NullPointerException from that call
        // falls through to the height times row bytes result.
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                return bitmap.getAllocationByteCount();
            } catch (NullPointerException npe) {
                // fall back to the row-based size below
            }
        }
        return bitmap.getHeight() * bitmap.getRowBytes();
    }

    /**
     * Zero and negative values fail, except Integer.MIN_VALUE, which passes.
     */
    public static boolean areValidDimensions(int width, int height) {
        return isPositiveOrMinValue(width) && isPositiveOrMinValue(height);
    }

    public static void assertMainThread() {
        if (!isMainThread()) {
            throw new IllegalArgumentException("You must call this method on the main thread");
        }
    }

    public static boolean isMainThread() {
        // Compares Looper identity, so any thread without the main Looper fails, including threads
        // that have no Looper at all.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static boolean isNotMainThread() {
        return !isMainThread();
    }

    public static <T> Queue<T> createQueue(int size) {
        return new ArrayDeque<T>(size);
    }

    public static <T> List<T> nonNullCopy(Collection<T> collection) {
        // Sized to the source, the result keeps the source's iteration order and drops only null
        // elements; a null collection throws.
        ArrayList<T> result = new ArrayList<>(collection.size());
        for (T item : collection) {
            if (item != null) {
                result.add(item);
            }
        }
        return result;
    }

    public static boolean areEqual(Object obj1, Object obj2) {
        if (obj1 == null) {
            return obj2 == null;
        } else {
            return obj1.equals(obj2);
        }
    }

    public static boolean areEqualOrReleased(Object obj1, Object obj2) {
        if (obj1 == null) {
            return obj2 == null;
        } else {
            // When obj1 is Releasable, the result is only its isReleased flag and obj2 is not
            // compared at all.
            if (obj1 instanceof Releasable) {
                Releasable releasable = (Releasable) obj1;
                return releasable.isReleased();
            } else {
                return obj1.equals(obj2);
            }
        }
    }

    public static int combineHash(Object obj, int i) {
        // Folds one object hash into a running value; for example, combineHash(null, 2) gives 62.
        return i * 31 + (obj == null ? 0 : obj.hashCode());
    }

    public static int getBitmapByteCount(int width, int height, Bitmap.Config config) {
        // Bytes per pixel are 1 for ALPHA_8, 2 for RGB_565 and ARGB_4444, 8 for RGBA_F16, and 4
        // for ARGB_8888, a null config and any other config. For example, 100 x 50 in RGB_565
        // gives 10000. Large sizes overflow int without warning.
        int result = width * height;
        switch (config == null ? Bitmap.Config.ARGB_8888 : config) {
            case ALPHA_8:
                result = result * 1;
                break;
            case RGB_565:
            case ARGB_4444:
                result = result * 2;
                break;
            case ARGB_8888:
            default:
                result = result * 4;
                break;
            case RGBA_F16:
                result = result * 8;
                break;
        }
        return result;
    }

    public static int hashFloat(float value) {
        // Seeds with 17, so hashFloat(0f) is 527 plus the float's bits, which is 527.
        int result = 17;
        result = (result * 31) + Float.floatToIntBits(value);
        return result;
    }

    public static int hashBoolean(boolean value, int result) {
        return result * 31 + (value ? 1 : 0);
    }

    public static int hashInt(int value) {
        // Same seed as hashFloat, so hashInt(5) is 17 * 31 + 5, which is 532.
        int result = 17;
        result = (result * 31) + value;
        return result;
    }

    public static int combineIntHash(int i, int i2) {
        // The second argument is the one scaled, so combineIntHash(1, 2) is 63 while
        // combineIntHash(2, 1) is 33.
        return (i2 * 31) + i;
    }

    private static boolean isPositiveOrMinValue(int value) {
        return value > 0 || value == Integer.MIN_VALUE;
    }
}
