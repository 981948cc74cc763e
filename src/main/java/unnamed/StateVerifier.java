/*
 * Tracks whether a pooled object has been released. The private constructor limits subclasses to
 * the nested DefaultStateVerifier.
 */
package unnamed;

public abstract class StateVerifier {
    private StateVerifier() {
    }

    public abstract void throwIfReleased();

    abstract void setReleased(boolean released);

    public static final class DefaultStateVerifier extends StateVerifier {
        /**
         * Volatile so that a release on one thread is seen by throwIfReleased on another.
         */
        private volatile boolean isReleased;

        public DefaultStateVerifier() {
        }

        @Override
        public void throwIfReleased() {
            if (isReleased) {
                throw new IllegalStateException("Already released");
            }
        }

        @Override
        public void setReleased(boolean isReleased) {
            this.isReleased = isReleased;
        }
    }
}
