package com.drarafen.feature.home.content.common.review;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import kotlin.jvm.internal.Intrinsics;
import unnamed.ViewValidator;

/**
 * A row of five stars. It shows a rating (rounded to whole stars) and, once its children are made
 * clickable, lets the user pick one: a tap on the n-th star sets the rating to n, revalidates and
 * tells the listener.
 */
public final class ReviewRatingLayout extends LinearLayout implements ViewValidator.Validatable {
    private static final int STAR_COUNT = 5;

    /** Drawable of a selected star; a screen may swap it for its own icon. */
    public int activeIconRes = android.R.drawable.btn_star_big_on;
    private final int inactiveIconRes = android.R.drawable.btn_star_big_off;
    private int currentRating;
    private Size size = Size.MEDIUM;
    private RatingListener ratingListener;
    private ViewValidator viewValidator;

    public enum Size {
        SMALL(16),
        MEDIUM(24),
        LARGE(40);

        final int dp;

        Size(int dp) {
            this.dp = dp;
        }
    }

    public interface RatingListener {
        void onRatingSelected();
    }

    public ReviewRatingLayout(Context context) {
        this(context, null);
    }

    public ReviewRatingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReviewRatingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STAR_COUNT; i++) {
            final int starRating = i + 1;
            ImageView star = new ImageView(context);
            star.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectRating(starRating);
                }
            });
            // After the listener, which makes a view clickable: taps wait for setChildrenClickable.
            star.setClickable(false);
            addView(star);
        }
        applySize();
        refreshStars();
    }

    public final void setSize(Size size) {
        Intrinsics.checkParameterIsNotNull(size, "size");
        this.size = size;
        applySize();
    }

    /** Shows the rating as whole stars, from 0 to 5; 3.6 shows four stars. */
    public final void setRating(double rating) {
        this.currentRating = Math.max(0, Math.min(STAR_COUNT, (int) Math.round(rating)));
        refreshStars();
        if (this.viewValidator != null) {
            this.viewValidator.validate();
        }
    }

    public final int getCurrentRating() {
        return this.currentRating;
    }

    public final void setChildrenClickable(boolean clickable) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setClickable(clickable);
        }
    }

    public final void setRatingListener(RatingListener listener) {
        this.ratingListener = listener;
    }

    public final void setViewValidator(ViewValidator viewValidator) {
        this.viewValidator = viewValidator;
    }

    @Override
    public ViewValidator getViewValidator() {
        return this.viewValidator;
    }

    @Override
    public boolean isValid() {
        return ViewValidator.Validatable.DefaultImpls.isValid(this);
    }

    private void selectRating(int rating) {
        setRating(rating);
        if (this.ratingListener != null) {
            this.ratingListener.onRatingSelected();
        }
    }

    private void applySize() {
        int px = (int) (this.size.dp * getResources().getDisplayMetrics().density);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setLayoutParams(new LinearLayout.LayoutParams(px, px));
        }
    }

    private void refreshStars() {
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < this.currentRating ? this.activeIconRes : this.inactiveIconRes);
        }
    }
}
