/*
 * Keeps listeners paired with their handlers in a copy-on-write list, so events can be queued
 * while entries change. queueEvent posts one runnable to the handler of each current entry. A
 * released flag lets removal cancel runnables that were already posted.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listeners, each with the handler its events are delivered on. An event is sent to every
 * listener registered when it is queued.
 */
public final class ListenerSet<T> {

    public interface ListenerInvocation {
        void sendTo(Object listener);
    }

    private static final class Entry<T> {
        final Handler handler;
        final T listener;
        volatile boolean released;

        Entry(Handler handler, T listener) {
            this.handler = handler;
            this.listener = listener;
        }
    }

    private final CopyOnWriteArrayList<Entry<T>> entries = new CopyOnWriteArrayList<>();

    public void add(Handler handler, T listener) {
        if (handler != null && listener != null) {
            // Removing first keeps one entry per listener, so adding a listener again only changes
            // its handler.
            remove(listener);
            entries.add(new Entry<T>(handler, listener));
        }
    }

    public void remove(T listener) {
        for (Entry<T> entry : entries) {
            // Listeners are matched by identity, not by equals.
            if (entry.listener == listener) {
                entry.released = true;
                entries.remove(entry);
            }
        }
    }

    public void queueEvent(final ListenerInvocation invocation) {
        for (final Entry<T> entry : entries) {
            entry.handler.post(new Runnable() {
                @Override
                public void run() {
                    // Skips delivery when the listener was removed after the event was queued.
                    if (!entry.released) {
                        invocation.sendTo(entry.listener);
                    }
                }
            });
        }
    }
}
