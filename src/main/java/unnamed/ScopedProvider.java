package unnamed;

/**
 * Memoizes another provider: b() returns the first result from then on and drops the wrapped
 * provider.
 */
public final class ScopedProvider<T> implements eiq<T> {
    /**
     * A private sentinel rather than null, so a null result is cached too.
     */
    private static final Object UNINITIALIZED = new Object();
    private volatile Object instance = UNINITIALIZED;
    private volatile eiq<T> provider;

    private ScopedProvider(eiq<T> provider) {
        assert provider != null;
        this.provider = provider;
    }

    // Double-checked locking: the wrapped provider is called at most once
    @Override
    public final T b() {
        Object t = this.instance;
        if (t == UNINITIALIZED) {
            synchronized (this) {
                t = this.instance;
                if (t == UNINITIALIZED) {
                    t = this.provider.b();
                    Object obj = this.instance;
                    // If the provider re-entered b() and stored a value, the outer result must be
                    // the same object. Values of type ecn are exempt.
                    if ((obj != UNINITIALIZED && !(obj instanceof ecn)) && obj != t) {
                        StringBuilder sb = new StringBuilder("Scoped provider was invoked recursively returning different results: ");
                        sb.append(obj);
                        sb.append(" & ");
                        sb.append(t);
                        sb.append(". This is likely due to a circular dependency.");
                        throw new IllegalStateException(sb.toString());
                    }
                    this.instance = t;
                    this.provider = null;
                }
            }
        }
        return (T) t;
    }

    public static <P extends eiq<T>, T> eiq<T> of(P p) {
        eiq<T> t;
        Preconditions.checkNotNull(p);
        // An already-scoped provider is returned as is, so it is never wrapped twice.
        if (!(p instanceof ScopedProvider)) {
            t = new ScopedProvider<>(p);
        } else {
            t = p;
        }
        return t;
    }
}
