/*
 * Factory that returns the same instance on every get; create throws a NullPointerException with a
 * message when given null, so it never wraps null.
 */
package unnamed;

public final class InstanceFactory<T> implements Factory<T> {
    private static final InstanceFactory<Object> NULL_FACTORY = new InstanceFactory<>(null);
    private final T instance;

    private InstanceFactory(T instance) {
        this.instance = instance;
    }

    @Override
    public final T get() {
        return this.instance;
    }

    public static <T> Factory<T> create(T instance) {
        return new InstanceFactory(Preconditions.checkNotNullWithMessage(instance, "instance cannot be null"));
    }
}
