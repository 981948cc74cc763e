/*
 * Switches one Lottie view between three looks chosen by the DownloadStatus passed to
 * updateDownloadStatus: a clickable download image, a playing animation, or a finished image.
 * useLargeAssets picks between two images for the first look, and clicks go to an optional
 * listener. Child views are looked up once and cached by id.
 */
package com.drarafen.core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.drarafen.R;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DownloadStatus;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * A layout that displays a download button or a download progress depending on the download status.
 */
public final class DownloadIndicatorLayout extends FrameLayout {
    /**
     * This flag is read only when the not-downloaded image is set, so changing it takes effect at
     * the next status update.
     */
    private boolean useLargeAssets;
    private Function0<Unit> onDownloadClickListener;
    private HashMap viewCache;

    public DownloadIndicatorLayout(Context context) {
        this(context, null, 0, 6, null);
    }

    public DownloadIndicatorLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public DownloadIndicatorLayout(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public DownloadIndicatorLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Inflating into this layout is what lets the cache helper's findViewById find the Lottie
        // view; updateDownloadStatus relies on that.
        FrameLayout.inflate(context, 2131558523, this);
    }

    public final boolean getUseLargeAssets() {
        return useLargeAssets;
    }

    public final void setUseLargeAssets(boolean useLargeAssets) {
        this.useLargeAssets = useLargeAssets;
    }

    public final Function0<Unit> getOnDownloadClickListener() {
        return onDownloadClickListener;
    }

    public final void setOnDownloadClickListener(Function0<Unit> listener) {
        onDownloadClickListener = listener;
    }

    public final void updateDownloadStatus(DownloadStatus downloadStatus) {
        Intrinsics.checkParameterIsNotNull(downloadStatus, "downloadStatus");
        switch (downloadStatus) {
            case NOT_DOWNLOADED:
                ((LottieAnimationView) findCachedView(R.ViewId.lottieAnimationView)).setImageResource(useLargeAssets ? 2131231032 : 2131231033);
                ((LottieAnimationView) findCachedView(R.ViewId.lottieAnimationView)).setOnClickListener(new View.OnClickListener() {

                    // The listener is fetched through the getter on each click, so a listener set
                    // after the status update is still used. With none set, the click does
                    // nothing.
                    @Override
                    public final void onClick(View view) {
                        Function0<Unit> onDownloadClickListener = getOnDownloadClickListener();
                        if (onDownloadClickListener != null) {
                            onDownloadClickListener.invoke();
                        }
                    }
                });
                return;
            // The animation is set and restarted on every call with this status. The click
            // listener is cleared, so taps do nothing while it plays.
            case DOWNLOADING:
                ((LottieAnimationView) findCachedView(R.ViewId.lottieAnimationView)).setAnimation(R.raw.anim_download);
                ((LottieAnimationView) findCachedView(R.ViewId.lottieAnimationView)).playAnimation();
                ((LottieAnimationView) findCachedView(R.ViewId.lottieAnimationView)).setOnClickListener(null);
                return;
            case DOWNLOADED:
                ((LottieAnimationView) findCachedView(R.ViewId.lottieAnimationView)).setImageResource(2131231031);
                ((LottieAnimationView) findCachedView(R.ViewId.lottieAnimationView)).setOnClickListener(null);
                return;
            // Statuses without a case leave the view as it was.
            default:
                return;
        }
    }

    /**
     * Caches each looked-up view by id. A null result is stored too, but a null hit counts as a
     * miss, so an absent id is searched again on every call.
     */
    private View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View foundView = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), foundView);
        return foundView;
    }
}
