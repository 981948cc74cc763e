package unnamed;

/**
 * Posts results to EventBus under the id fixed at construction. They are cached if that id has no
 * subscriber yet.
 */
public abstract class BaseEventSubscriber<T> implements erv<T> {
    private final int subscriptionId;

    public BaseEventSubscriber(int subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    protected final void deliver(Object response) {
        elm.b(response, "response");
        EventBus.INSTANCE.post(this.subscriptionId, response);
    }
}
