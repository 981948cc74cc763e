/*
 * Wraps a Provider so its value is created once and then returned to every caller, across threads.
 * of wraps a provider unless it is already a ScopedProvider. After the first successful get, the
 * wrapped provider is dropped.
 */
package unnamed;

import dagger.internal.MemoizedSentinel;
import javax.inject.Provider;

public final class ScopedProvider<T> implements Provider<T> {
    private static final Object UNINITIALIZED = new Object();
    /**
     * UNINITIALIZED marks that no value exists yet, so even a null result counts as stored.
     */
    private volatile Object instance = UNINITIALIZED;
    private volatile Provider<T> provider;

    private ScopedProvider(Provider<T> provider) {
        assert provider != null;
        this.provider = provider;
    }

    // Double-checked locking: the wrapped provider is called at most once
    @Override
    public final T get() {
        Object t = this.instance;
        if (t == UNINITIALIZED) {
            synchronized (this) {
                t = this.instance;
                if (t == UNINITIALIZED) {
                    // This call may re-enter get on the same thread; a value stored by that inner
                    // call must equal this result, or an IllegalStateException reports both.
                    t = this.provider.get();
                    Object obj = this.instance;
                    if ((obj != UNINITIALIZED && !(obj instanceof MemoizedSentinel)) && obj != t) {
                        StringBuilder sb = new StringBuilder("Scoped provider was invoked recursively returning different results: ");
                        sb.append(obj);
                        sb.append(" & ");
                        sb.append(t);
                        sb.append(". This is likely due to a circular dependency.");
                        throw new IllegalStateException(sb.toString());
                    }
                    this.instance = t;
                    // Releases the wrapped provider once it is no longer needed.
                    this.provider = null;
                }
            }
        }
        return (T) t;
    }

    public static <P extends Provider<T>, T> Provider<T> of(P p) {
        Provider<T> t;
        Preconditions.checkNotNull(p);
        if (!(p instanceof ScopedProvider)) {
            t = new ScopedProvider<>(p);
        } else {
            t = p;
        }
        return t;
    }
}
