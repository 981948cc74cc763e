/*
 * Animator listener bound to one HomeNavigationLayout that changes the wishlist count text colour
 * while an animation runs, looking up each view through the layout's getCachedView.
 */
package com.drarafen.feature.home;

import android.animation.Animator;

import com.airbnb.lottie.LottieAnimationView;
import com.drarafen.R;
import com.drarafen.core.ui.BaseTextView;

/**
 * Highlights the wishlist item count while the navigation foreground animation runs.
 */
public final class WishlistAnimatorListener implements Animator.AnimatorListener {
    final HomeNavigationLayout layout;

    WishlistAnimatorListener(HomeNavigationLayout homeNavigationLayout) {
        this.layout = homeNavigationLayout;
    }

    /**
     * End and cancel both pause the foreground animation and then restore the count colour, so
     * either path leaves the views in the same state.
     */
    @Override
    public final void onAnimationEnd(Animator animator) {
        ((LottieAnimationView) this.layout.getCachedView(R.id.lottieAnimationViewNavigationForeground)).pauseAnimation();
        ((BaseTextView) this.layout.getCachedView(R.id.textViewNavigationWishlistItemCount)).setTextColor(-1);
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        ((LottieAnimationView) this.layout.getCachedView(R.id.lottieAnimationViewNavigationForeground)).pauseAnimation();
        ((BaseTextView) this.layout.getCachedView(R.id.textViewNavigationWishlistItemCount)).setTextColor(-1);
    }

    /**
     * Start only recolours the count text and leaves the animation itself untouched.
     */
    @Override
    public final void onAnimationStart(Animator animator) {
        ((BaseTextView) this.layout.getCachedView(R.id.textViewNavigationWishlistItemCount)).setTextColor(-256);
    }

    /**
     * Repeats change nothing, so a looping run keeps the start colour until it ends or is
     * cancelled.
     */
    @Override
    public final void onAnimationRepeat(Animator animator) {}
}
