package unnamed;

/**
 * Pools of reusable objects.
 */
public final class ObjectPools {
    private ObjectPools() {
    }

    public interface Pool<T> {
        /** A pooled object, or null when the pool is empty. */
        T acquire();

        /** Returns the object to the pool; false when the pool is full. */
        boolean release(T instance);
    }

    /** Holds at most maxSize released objects. */
    public static class BoundedPool<T> implements Pool<T> {
        private final Object[] pool;
        private int size;

        public BoundedPool(int maxSize) {
            if (maxSize <= 0) {
                throw new IllegalArgumentException("The max pool size must be > 0");
            }
            pool = new Object[maxSize];
        }

        @Override
        @SuppressWarnings("unchecked")
        public synchronized T acquire() {
            if (size == 0) {
                return null;
            }
            T instance = (T) pool[--size];
            pool[size] = null;
            return instance;
        }

        @Override
        public synchronized boolean release(T instance) {
            for (int i = 0; i < size; i++) {
                if (pool[i] == instance) {
                    throw new IllegalStateException("Already in the pool!");
                }
            }
            if (size < pool.length) {
                pool[size++] = instance;
                return true;
            }
            return false;
        }
    }
}
