/*
 * Linear layout manager for a carousel. After every scroll along its orientation it scales each
 * visible child by its distance from the center, from full size in the middle down to 85% farther
 * out, and its smooth scrolls center the target item instead of aligning it to an edge.
 * onLayoutChildren reuses the scroll methods with a zero offset so freshly laid-out children get
 * the same scaling. One CarouselSmoothScroller, created in the constructor at 150 ms per inch,
 * serves every snapToPosition call.
 */
package zalnomex.lib.carouselview;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.LinearSmoothScroller;

public final class CarouselLayoutManager extends LinearLayoutManager {

    int anchorPosition;
    private CarouselSmoothScroller smoothScroller;

    public CarouselLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        // scalingEnabled has no initializer of its own, so this assignment is what turns scaling
        // on.
        this.scalingEnabled = true;

        // The field is still null at this point, so the scroller is always created here.
        if (this.smoothScroller == null) {
            this.smoothScroller = new CarouselSmoothScroller(context, 150.0F);
        }

    }

    /**
     * A zero-distance scroll on each axis moves nothing but runs the scaling pass over the newly
     * laid-out children; the call for the axis not matching the orientation returns 0 at once.
     */
    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(state, "state");
        super.onLayoutChildren(recycler, state);
        scrollVerticallyBy(0, recycler, state);
        scrollHorizontallyBy(0, recycler, state);
    }

    private boolean scalingEnabled;
    /**
     * Scale lost at the farthest point, so children bottom out at 1 - 0.15 = 0.85.
     */
    private final float shrinkAmount = 0.15F;
    /**
     * Fraction of the half-width (or half-height) over which scaling ramps; beyond it the scale
     * stays at the minimum.
     */
    private final float thresholdRatio = 0.9F;
    /**
     * Returns the distance the superclass actually scrolled, or 0 for a vertical carousel, and
     * rescales children only after super has moved them.
     */
    @Override
    public final int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (this.getOrientation() == RecyclerView.HORIZONTAL) {
            int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
            if (this.scalingEnabled) {
                float mid = (float) this.getWidth() / 2.0F;
                float d = mid * this.thresholdRatio;
                float aScale = 1.0F - this.shrinkAmount;

                // Children shrink linearly with their distance from the center, down to aScale
                for (int i = 0; i < this.getChildCount(); ++i) {
                    View child = this.getChildAt(i);
                    if (child == null) {
                        Intrinsics.throwNpe();
                    }

                    float childMid = (float) (this.getDecoratedLeft(child) + this.getDecoratedRight(child)) / 2.0F;
                    float distanceFromCenter = Math.abs(mid - childMid);
                    // Example with width 1000: mid 500, d 450. A child centered at 500 gets 1.0,
                    // one at 725 is 225 away and gets 1 - 0.15 * 225 / 450 = 0.925, and one 450 or
                    // more away gets 0.85.
                    float scale = (aScale - 1.0F) * Math.min(d, distanceFromCenter) / d + 1.0F;
                    child.setScaleX(scale);
                    child.setScaleY(scale);
                }
            }

            return scrolled;
        } else {
            return 0;
        }
    }

    /**
     * Vertical counterpart using height and top/bottom edges; returns 0 for a horizontal carousel.
     */
    @Override
    public final int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (this.getOrientation() == RecyclerView.VERTICAL) {
            int scrolled = super.scrollVerticallyBy(dy, recycler, state);
            if (this.scalingEnabled) {
                float mid = (float) this.getHeight() / 2.0F;
                float d = mid * this.thresholdRatio;
                float aScale = 1.0F - this.shrinkAmount;

                // Children shrink linearly with their distance from the center, down to aScale
                for (int i = 0; i < this.getChildCount(); ++i) {
                    View child = this.getChildAt(i);
                    if (child == null) {
                        Intrinsics.throwNpe();
                    }

                    float childMid = (float) (this.getDecoratedTop(child) + this.getDecoratedBottom(child)) / 2.0F;
                    float distanceFromCenter = Math.abs(mid - childMid);
                    // Same formula on the vertical axis: with height 800, mid 400 and d 360, a
                    // child centered at 580 is 180 away and scales to 0.925.
                    float scale = (aScale - 1.0F) * Math.min(d, distanceFromCenter) / d + 1.0F;
                    child.setScaleX(scale);
                    child.setScaleY(scale);
                }
            }

            return scrolled;
        } else {
            return 0;
        }
    }

    /** RecyclerView.smoothScrollToPosition (CarouselView's scrolls) goes through the centering scroller. */
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The state argument is not passed on; the target position alone drives the scroll.
        snapToPosition(recyclerView, position);
    }

    /**
     * The one scroller built in the constructor is retargeted and restarted on each call rather
     * than a new one being made, so it is never null here.
     */
    public final void snapToPosition(RecyclerView recyclerView, int position) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        CarouselSmoothScroller scroller = this.smoothScroller;
        if (scroller == null) {
            Intrinsics.throwNpe();
        }

        scroller.setTargetPosition(position);
        this.startSmoothScroll((RecyclerView.SmoothScroller) this.smoothScroller);
    }

    /**
     * Inner (non-static) class so it can ask the enclosing layout manager for scroll vectors.
     */
    public final class CarouselSmoothScroller extends LinearSmoothScroller {
        private float millisPerInch;

        private CarouselSmoothScroller(Context context, float millisPerInch) {
            super(context);
            this.millisPerInch = millisPerInch;
        }

        // Kotlin default-arguments constructor; always uses 150 ms per inch
        public CarouselSmoothScroller(Context context, float millisPerInch, int mask) {
            this(context, 150.0F);
        }

        @Override
        public final PointF computeScrollVectorForPosition(int targetPosition) {
            // Delegates to LinearLayoutManager's vector, which gives the direction toward a target
            // that is not yet laid out.
            return CarouselLayoutManager.this.computeScrollVectorForPosition(targetPosition);
        }

        /**
         * Ignores snapPreference and returns the offset that puts the view's center on the box's
         * center: box 0..1000 and view 700..900 give 500 - 800 = -300. Integer division truncates
         * each center.
         */
        @Override
        public final int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            return (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2;
        }

        /**
         * Milliseconds per pixel: 150 / 160 = 0.9375 at 160 dpi and 150 / 480 = 0.3125 at 480 dpi,
         * so an inch takes about 150 ms at any density.
         */
        @Override
        public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            Intrinsics.checkNotNullParameter(displayMetrics, "displayMetrics");
            return this.millisPerInch / (float) displayMetrics.densityDpi;
        }
    }
}
