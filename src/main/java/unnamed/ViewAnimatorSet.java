/*
 * Collects ViewPropertyAnimatorCompat instances and, on start, applies the shared duration,
 * interpolator and listener bridge to each before starting it. The bridge reports the first start
 * it sees only once. It reports the end after as many end callbacks as there are animators, then
 * clears its counters and the started flag so the set can run again. Setters and addAnimator have
 * no effect while the set is started.
 */
package unnamed;

import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

/**
 * Runs a set of {@link View} animations together and reports their start and end to one listener.
 */
public final class ViewAnimatorSet {

    /**
     * A duration of -1 means unset, so each animator keeps its own duration.
     */
    private long duration = -1; private Interpolator interpolator; ViewPropertyAnimatorListener listener; boolean started;

    private final ViewPropertyAnimatorListenerAdapter animatorListener = new ViewPropertyAnimatorListenerAdapter() {
        private boolean startNotified = false;
        private int endedCount = 0;

        @Override public final void onAnimationStart(final View view) {
            if (startNotified) { return; }
            startNotified = true;
            if (listener != null) { listener.onAnimationStart(null); }
        }

        @Override public final void onAnimationEnd(final View view) {
            // Ends are counted against the current list size, and the listener receives null in
            // place of a view.
            if (++endedCount == animators.size()) {
                if (listener != null) { listener.onAnimationEnd(null); }
                endedCount = 0;
                startNotified = false;
                started = false;
            }
        }
    };

    final ArrayList<ViewPropertyAnimatorCompat> animators = new ArrayList<>();

    public final ViewAnimatorSet addAnimator(final ViewPropertyAnimatorCompat animator) {
        if (!started) { animators.add(animator); }
        return this;
    }

    public final ViewAnimatorSet playSequentially(final ViewPropertyAnimatorCompat previous, final ViewPropertyAnimatorCompat animator) {
        animators.add(previous);
        // The delay is read at call time. With a 300 ms previous animator the second starts after
        // 300 ms, and a later setDuration changes the durations but not this delay.
        animator.setStartDelay(previous.getDuration());
        animators.add(animator);
        return this;
    }

    public final void start() {
        if (started) { return; }

        for (final ViewPropertyAnimatorCompat animator : animators) {
            if (duration >= 0) { animator.setDuration(duration); }
            if (interpolator != null) { animator.setInterpolator(interpolator); }
            // The bridge is attached only when a listener was set before start.
            if (listener != null) { animator.setListener(animatorListener); }
            animator.start();
        }

        started = true;
    }

    public final void cancel() {
        if (!started) { return; }
        for (final ViewPropertyAnimatorCompat animator : animators) { animator.cancel(); }
        started = false;
    }

    public final ViewAnimatorSet setDuration(final long duration) {
        if (!started) { this.duration = duration; }
        return this;
    }

    public final ViewAnimatorSet setInterpolator(final Interpolator interpolator) {
        if (!started) { this.interpolator = interpolator; }
        return this;
    }

    public final ViewAnimatorSet setListener(final ViewPropertyAnimatorListener listener) {
        if (!started) { this.listener = listener; }
        return this;
    }
}
