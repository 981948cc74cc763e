/*
 * Process-wide bus that routes responses by integer subscription id, with one registered
 * subscriber per id. post delivers at once when a subscriber is registered and otherwise stores
 * the response in a static cache. register installs a subscriber, then replays and removes every
 * cached response with its id. unregister only removes the subscriber, so later posts for that id
 * are cached again.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class EventBus {
    // Responses posted while no subscriber was registered for their id, delivered on register
    private static final ArrayList<CachedResponse> cachedResponseList = new ArrayList<>();
    public static final EventBus INSTANCE = new EventBus();
    private static final HashMap<Integer, EventSubscriber> subscribers = new HashMap<>();

    private EventBus() {
    }

    public static void register(int subscriptionId, Object subscriber) {
        Intrinsics.checkParameterIsNotNull(subscriber, "subscriber");
        EventSubscriber eventSubscriber = new EventSubscriber(subscriber);
        // A second register with the same id replaces the earlier subscriber.
        subscribers.put(Integer.valueOf(subscriptionId), eventSubscriber);
        Iterator<CachedResponse> iterator = cachedResponseList.iterator();
        Intrinsics.checkExpressionValueIsNotNull(iterator, "cachedResponseList.iterator()");
        while (iterator.hasNext()) {
            CachedResponse cachedResponse = iterator.next();
            Intrinsics.checkExpressionValueIsNotNull(cachedResponse, "iterator.next()");
            // Example: post(7, r) with nothing registered caches r. register(7, p) then dispatches
            // r to p and removes it, while cached responses for other ids stay in the list.
            if (subscriptionId == cachedResponse.subscriptionId) {
                eventSubscriber.dispatch(cachedResponse.response);
                // Removing through the iterator avoids a ConcurrentModificationException while the
                // list is being walked.
                iterator.remove();
            }
        }
    }

    public static void post(int subscriptionId, Object response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        // register never stores a null subscriber, so after this check the lookup finds one.
        if (subscribers.containsKey(Integer.valueOf(subscriptionId))) {
            EventSubscriber eventSubscriber = subscribers.get(Integer.valueOf(subscriptionId));
            if (eventSubscriber == null) {
                Intrinsics.throwNpe();
            }
            eventSubscriber.dispatch(response);
            return;
        }
        cachedResponseList.add(new CachedResponse(subscriptionId, response));
    }

    public static void unregister(int subscriptionId) {
        subscribers.remove(Integer.valueOf(subscriptionId));
    }
}
