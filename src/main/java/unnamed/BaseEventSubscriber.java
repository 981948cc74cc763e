/*
 * Base for retrofit callbacks that pass their result to the EventBus under the subscription id
 * fixed at construction, not to a view directly.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Callback;

public abstract class BaseEventSubscriber<T> implements Callback<T> {
    private final int subscriptionId;

    public BaseEventSubscriber(int subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    protected final void deliver(Object response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        // If no subscriber is registered for this id, the bus caches the response until one
        // registers.
        EventBus.INSTANCE.post(this.subscriptionId, response);
    }
}
