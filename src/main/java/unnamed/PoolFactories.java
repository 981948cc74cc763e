/*
 * Builds object pools that wrap an ObjectPools pool with a factory for misses and a resetter run
 * on release. PoolImpl.acquire takes from the inner pool or creates a new object, then marks
 * Poolable objects unreleased. Release marks them released, resets them and hands them back to the
 * inner pool.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class PoolFactories {
    private static final Resetter<Object> NOOP_RESETTER =
            new Resetter<Object>() {
                @Override
                public void reset(Object o) {
                }
            };

    @SuppressWarnings("unchecked")
    public static <T extends Poolable> ObjectPools.Pool<T> createPool(
            int size,
            Factory<T> factory) {
        // The double cast lets the single shared no-op resetter serve any T. The cast holds
        // because that resetter never touches its argument.
        return createPool(new ObjectPools.BoundedPool<T>(size), factory, (Resetter<T>) (Resetter<?>) NOOP_RESETTER);
    }

    private static <T> ObjectPools.Pool<T> createPool(
            ObjectPools.Pool<T> pool,
            Factory<T> factory,
            Resetter<T> resetter) {
        return new PoolImpl<>(pool, factory, resetter);
    }

    public static <T> ObjectPools.Pool<List<T>> createListPool() {
        // List pool backed by a BoundedPool of 20. Released lists are cleared before reuse, and
        // new ones start empty, so callers always get an empty list.
        return createPool(
                new ObjectPools.BoundedPool<List<T>>(20),
                new Factory<List<T>>() {
                    @Override
                    public List<T> create() {
                        return new ArrayList<>();
                    }
                },
                new Resetter<List<T>>() {
                    @Override
                    public void reset(List<T> object) {
                        object.clear();
                    }
                });
    }

    static final class PoolImpl<T> implements ObjectPools.Pool<T> {
        private final ObjectPools.Pool<T> pool;
        private final Factory<T> factory;
        private final Resetter<T> resetter;

        PoolImpl(ObjectPools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            T result = pool.acquire();
            // A null from the inner pool means it had nothing to give, so a fresh object comes
            // from the factory.
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    new StringBuilder("Created new ").append(result.getClass());
                }
            }
            // Clears the released flag on each acquire, so the StateVerifier of a reused object
            // stops throwing.
            if (result instanceof Poolable) {
                ((Poolable) result).getVerifier().setReleased(false);
            }
            return result;
        }

        @Override
        public boolean release(T instance) {
            // The flag is set before reset and return, so later throwIfReleased calls through a
            // held reference fail.
            if (instance instanceof Poolable) {
                ((Poolable) instance).getVerifier().setReleased(true);
            }
            resetter.reset(instance);
            // Returns the inner pool's answer about whether it kept the instance.
            return pool.release(instance);
        }
    }

    public interface Factory<T> {
        T create();
    }

    public interface Poolable {
        StateVerifier getVerifier();
    }

    public interface Resetter<T> {
        void reset(T object);
    }
}
