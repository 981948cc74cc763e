/*
 * Pairs a posted response with its subscription id while EventBus holds it for a subscriber that
 * is not yet registered.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

final class CachedResponse {
    final int subscriptionId;
    final Object response;

    public CachedResponse(int subscriptionId, Object response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        this.subscriptionId = subscriptionId;
        this.response = response;
    }
}
