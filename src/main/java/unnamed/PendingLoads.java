package unnamed;

import java.util.PriorityQueue;

/**
 * Priorities of the loads that are running, so the highest one can be found.
 */
final class PendingLoads {
    final Object lock = new Object();
    final PriorityQueue<Integer> queue = new PriorityQueue<>(10, java.util.Collections.reverseOrder());
    int highestPriority = Integer.MIN_VALUE;

    void remove(int priority) {
        synchronized (lock) {
            queue.remove(priority);
            highestPriority = queue.isEmpty() ? Integer.MIN_VALUE : queue.peek();
            lock.notifyAll();
        }
    }
}
