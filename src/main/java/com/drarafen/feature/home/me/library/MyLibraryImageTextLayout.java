/*
 * Row view for one library item: an image with rounded corners, a caption, and a set of icons.
 * bindItem fills the image and text, and the setter methods pass caller-supplied click and
 * long-click listeners to the matching child views. setDarkLayerForDeletion swaps the visible icon
 * group between the normal icons and a delete layer. Every child is reached through
 * findCachedView, which stores each lookup in viewCache for later calls.
 */
package com.drarafen.feature.home.me.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.drarafen.R;
import com.drarafen.core.ui.BaseImageView;
import com.drarafen.core.ui.BaseTextView;
import com.drarafen.core.ui.DownloadIndicatorLayout;

import java.util.HashMap;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import unnamed.ImageLoader;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ResourceHelper;
import kotlin.Unit;

public final class MyLibraryImageTextLayout extends FrameLayout {
    /**
     * Map from view id to the child view found for it, created lazily.
     */
    private HashMap viewCache;

    // Bits in i2 select which of the trailing arguments fall back to their defaults.
    public MyLibraryImageTextLayout(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 of i2 replaces attributeSet with null and bit 4 replaces the style with 0; for
        // example, 4 yields (context, attributeSet, 0).
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }

    // Looks up a child view by id once and caches it.
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        // A null result is cached too, but it falls through the check above, so that id is
        // searched again each time.
        view = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), view);
        return view;
    }

    public MyLibraryImageTextLayout(Context context) {
        // Mask 6 sets both default bits, giving (context, null, 0).
        this(context, null, 0, 6, null);
    }

    public void bindItem(String str, CharSequence charSequence) {
        Intrinsics.checkParameterIsNotNull(str, "imageUrl");
        Intrinsics.checkParameterIsNotNull(charSequence, "text");
        BaseImageView baseImageView = (BaseImageView) findCachedView(R.ViewId.imageViewMyLibraryItemImage);
        Intrinsics.checkExpressionValueIsNotNull(baseImageView, "imageViewMyLibraryItemImage");
        // CenterCrop runs before RoundedCorners, so corners are rounded on the cropped image, with
        // the radius read from the small-radius dimension.
        ImageLoader.loadImage(baseImageView, str, new CenterCrop(), new RoundedCorners(ResourceHelper.INSTANCE.getDimensionOffset(R.dimen.radius_small)));
        BaseTextView baseTextView = (BaseTextView) findCachedView(R.ViewId.textViewMyLibraryItemText);
        Intrinsics.checkExpressionValueIsNotNull(baseTextView, "textViewMyLibraryItemText");
        baseTextView.setText(charSequence);
    }

    public void setDarkLayerForDeletion(boolean z) {
        // Exactly one of the two groups is visible afterwards: true shows the delete layer and
        // hides the main icons, false does the reverse.
        if (z) {
            FrameLayout frameLayout = (FrameLayout) findCachedView(R.ViewId.frameLayoutMyLibraryDeleteItem);
            Intrinsics.checkExpressionValueIsNotNull(frameLayout, "frameLayoutMyLibraryDeleteItem");
            // Visibility 0 is View.VISIBLE and 8 is View.GONE, so the hidden group takes no space.
            frameLayout.setVisibility(0);
            frameLayout = (FrameLayout) findCachedView(R.ViewId.frameLayoutMyLibraryMainIcons);
            Intrinsics.checkExpressionValueIsNotNull(frameLayout, "frameLayoutMyLibraryMainIcons");
            frameLayout.setVisibility(8);
            return;
        }
        FrameLayout frameLayout4 = (FrameLayout) findCachedView(R.ViewId.frameLayoutMyLibraryDeleteItem);
        Intrinsics.checkExpressionValueIsNotNull(frameLayout4, "frameLayoutMyLibraryDeleteItem");
        frameLayout4.setVisibility(8);
        frameLayout4 = (FrameLayout) findCachedView(R.ViewId.frameLayoutMyLibraryMainIcons);
        Intrinsics.checkExpressionValueIsNotNull(frameLayout4, "frameLayoutMyLibraryMainIcons");
        frameLayout4.setVisibility(0);
    }

    public void setOnPressedAndHoldListener(View.OnLongClickListener onLongClickListener) {
        // The same listener is attached to four image views (info, play, type and the main image),
        // so a press and hold on any of them triggers it.
        Intrinsics.checkParameterIsNotNull(onLongClickListener, "onLongClickListener");
        ((BaseImageView) findCachedView(R.ViewId.imageViewMyLibraryItemInfo)).setOnLongClickListener(onLongClickListener);
        ((BaseImageView) findCachedView(R.ViewId.imageViewMyLibraryItemPlay)).setOnLongClickListener(onLongClickListener);
        ((BaseImageView) findCachedView(R.ViewId.imageViewMyLibraryItemType)).setOnLongClickListener(onLongClickListener);
        ((BaseImageView) findCachedView(R.ViewId.imageViewMyLibraryItemImage)).setOnLongClickListener(onLongClickListener);
    }

    public MyLibraryImageTextLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public MyLibraryImageTextLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // All constructors end here, so the row layout is inflated before any setter looks up a
        // child.
        inflate(context, R.layout.feature_home_me_item_library_list, this);
    }

    public void setDownloadIconClickedListener(final View.OnClickListener onClickListener) {
        Intrinsics.checkParameterIsNotNull(onClickListener, "listener");
        ((DownloadIndicatorLayout) findCachedView(R.ViewId.downloadIndicatorLayout)).setOnDownloadClickListener(new Function0() {
            // Adapts the no-argument callback of DownloadIndicatorLayout to a View.OnClickListener
            // and returns Unit as the callback requires.
            @Override
            public Object invoke() {
                // The indicator layout itself is passed as the clicked view.
                onClickListener.onClick((DownloadIndicatorLayout) findCachedView(R.ViewId.downloadIndicatorLayout));
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Replaces any earlier click listener on the info icon.
     */
    public void setInfoIconClickedListener(View.OnClickListener onClickListener) {
        Intrinsics.checkParameterIsNotNull(onClickListener, "listener");
        ((BaseImageView) findCachedView(R.ViewId.imageViewMyLibraryItemInfo)).setOnClickListener(onClickListener);
    }

    /**
     * The delete icon sits in the delete layer, so it is tappable only while
     * setDarkLayerForDeletion(true) shows that layer.
     */
    public void setDeleteIconClickedListener(View.OnClickListener onClickListener) {
        Intrinsics.checkParameterIsNotNull(onClickListener, "listener");
        ((BaseImageView) findCachedView(R.ViewId.imageViewMyLibraryItemDelete)).setOnClickListener(onClickListener);
    }

    /**
     * The play icon also holds the long-click listener set above, and both can coexist.
     */
    public void setPlayIconClickedListener(View.OnClickListener onClickListener) {
        Intrinsics.checkParameterIsNotNull(onClickListener, "listener");
        ((BaseImageView) findCachedView(R.ViewId.imageViewMyLibraryItemPlay)).setOnClickListener(onClickListener);
    }
}
