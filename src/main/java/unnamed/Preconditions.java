/*
 * Null checks that return a non-null argument for inline use and otherwise throw
 * NullPointerException, with or without a message.
 */
package unnamed;

public final class Preconditions {
    public static <T> T checkNotNull(T t) {
        if (t != null) {
            return t;
        }
        throw new NullPointerException();
    }

    public static <T> T checkNotNullWithMessage(T t, String str) {
        if (t != null) {
            return t;
        }
        throw new NullPointerException(str);
    }

    /**
     * Returns nothing; a null value throws IllegalStateException naming the class's canonical name
     * followed by "must be set".
     */
    public static <T> void checkSet(T t, Class<T> cls) {
        if (t == null) {
            StringBuilder sb = new StringBuilder();
            sb.append(cls.getCanonicalName());
            sb.append(" must be set");
            throw new IllegalStateException(sb.toString());
        }
    }
}
