package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Sums a number selected from each element of a collection (the notification's byte totals).
 */
final class CollectionSums {
    private CollectionSums() {
    }

    static long sum(Iterable<?> items, Function1 selector) {
        long sum = 0L;
        for (Object item : items) {
            sum += ((Number) selector.invoke(item)).longValue();
        }
        return sum;
    }
}
