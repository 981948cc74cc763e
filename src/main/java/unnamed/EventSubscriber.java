/*
 * Wraps one subscriber object and calls its @Subscribe methods by reflection. The constructor
 * builds a table from each method's first parameter type to that method. dispatch picks a method
 * by the response's runtime class and calls it with the response as the only argument.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Method;
import java.util.HashMap;

final class EventSubscriber {
    private final HashMap<Class<?>, Method> handlers = new HashMap<>();
    private final Object subscriber;

    public EventSubscriber(Object subscriber) {
        Intrinsics.checkParameterIsNotNull(subscriber, "subscriber");
        this.subscriber = subscriber;
        // Walks up the class hierarchy; the most derived @Subscribe method per event type wins
        Class subscriberClazz = this.subscriber.getClass();
        while (subscriberClazz != null) {
            Method[] declaredMethods = subscriberClazz.getDeclaredMethods();
            Intrinsics.checkExpressionValueIsNotNull(declaredMethods, "subscriberClazz.declaredMethods");
            for (Method it : declaredMethods) {
                if (((Subscribe) it.getAnnotation(Subscribe.class)) != null) {
                    Intrinsics.checkExpressionValueIsNotNull(it, "it");
                    // Only the first parameter is read, so each @Subscribe method must declare at
                    // least one parameter; dispatch always passes exactly one argument.
                    Class<?> clazz = it.getParameterTypes()[0];
                    // Subclasses are scanned before their superclasses, so a handler already found
                    // for this type is not replaced by one from a superclass.
                    if (!this.handlers.containsKey(clazz)) {
                        this.handlers.put(clazz, it);
                    }
                }
            }
            subscriberClazz = subscriberClazz.getSuperclass();
        }
    }

    public final void dispatch(Object response) {
        try {
            Intrinsics.checkParameterIsNotNull(response, "response");
            // The lookup uses the exact runtime class, not its supertypes. A response whose class
            // has no handler with that exact parameter type ends in a NullPointerException.
            Method method = this.handlers.get(response.getClass());
            if (method == null) {
                Intrinsics.throwNpe();
            }
            // An exception thrown inside the handler arrives wrapped in an
            // InvocationTargetException and is rethrown as that wrapper.
            method.invoke(this.subscriber, new Object[]{response});
        } catch (Throwable thrown) {
            // Rethrows without wrapping, so callers see the caught exception type, including
            // checked ones.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
