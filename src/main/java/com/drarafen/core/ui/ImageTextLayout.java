/*
 * Fills an inflated layout holding an image, a small type icon and a text. setImageSize resizes
 * the main image, setTypeIcon picks an icon from a content type name, and setImageAndText loads a
 * remote image and sets the text. The setters are independent and can be called in any order once
 * the constructor has inflated the views, which are looked up by id and kept in a map.
 */
package com.drarafen.core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.drarafen.R;
import com.drarafen.core.network.model.common.ContentType;

import java.util.HashMap;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ImageLoader;
import com.bumptech.glide.load.Transformation;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ResourceHelper;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import unnamed.ViewKt;

/**
 * A layout that displays an image, a content type icon and a text.
 */
public final class ImageTextLayout extends FrameLayout {
    private HashMap viewCache;

    public ImageTextLayout(Context context) {
        this(context, null, 0, 6, null);
    }

    public ImageTextLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public ImageTextLayout(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public ImageTextLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        FrameLayout.inflate(context, 2131558527, this);
    }

    /**
     * Both values are handed unchanged to ViewKt.setViewWidthHeight for the main image view only;
     * the icon and text views are not touched.
     */
    public final void setImageSize(int width, int height) {
        BaseImageView baseImageView = (BaseImageView) findCachedView(R.ViewId.imageView);
        Intrinsics.checkExpressionValueIsNotNull(baseImageView, "imageView");
        ViewKt.setViewWidthHeight((View) baseImageView, width, height);
    }

    /**
     * Compares the name against the typeName of five ContentType values in turn, and the first
     * match chooses its icon. A name matching none of them sets a transparent color, which
     * replaces any icon shown before rather than keeping it.
     */
    public final void setTypeIcon(String typeName) {
        Intrinsics.checkParameterIsNotNull(typeName, "type");
        // Intrinsics.areEqual is null-safe equality, so a null typeName on a ContentType simply
        // fails to match instead of throwing.
        if (Intrinsics.areEqual((Object) typeName, (Object) ContentType.PLAYLIST.typeName)) {
            ((BaseImageView) findCachedView(R.ViewId.imageViewTypeIcon)).setImageResource(2131231267);
        } else if (Intrinsics.areEqual((Object) typeName, (Object) ContentType.CHANNEL.typeName)) {
            ((BaseImageView) findCachedView(R.ViewId.imageViewTypeIcon)).setImageResource(2131231264);
        } else if (Intrinsics.areEqual((Object) typeName, (Object) ContentType.MOVIE.typeName)) {
            ((BaseImageView) findCachedView(R.ViewId.imageViewTypeIcon)).setImageResource(2131231265);
        } else if (Intrinsics.areEqual((Object) typeName, (Object) ContentType.ALBUM.typeName)) {
            ((BaseImageView) findCachedView(R.ViewId.imageViewTypeIcon)).setImageResource(2131231266);
        } else if (Intrinsics.areEqual((Object) typeName, (Object) ContentType.SERIES.typeName)) {
            ((BaseImageView) findCachedView(R.ViewId.imageViewTypeIcon)).setImageResource(2131231268);
        } else {
            ((BaseImageView) findCachedView(R.ViewId.imageViewTypeIcon)).setImageResource(android.R.color.transparent);
        }
    }

    public final void setImageAndText(String imageUrl, CharSequence text) {
        Intrinsics.checkParameterIsNotNull(imageUrl, "imageUrl");
        Intrinsics.checkParameterIsNotNull(text, "text");
        BaseImageView baseImageView = (BaseImageView) findCachedView(R.ViewId.imageView);
        Intrinsics.checkExpressionValueIsNotNull(baseImageView, "imageView");
        // The image is loaded through ImageLoader with a center crop and a rounded-corner
        // transformation. The corner radius is read from a dimension resource through
        // ResourceHelper.INSTANCE each time this method runs.
        ImageLoader.loadImage((ImageView) baseImageView, imageUrl, (Transformation) new CenterCrop(), (Transformation) new RoundedCorners(ResourceHelper.INSTANCE.getDimensionOffset(2131165401)));
        BaseTextView baseTextView = (BaseTextView) findCachedView(R.ViewId.textView);
        Intrinsics.checkExpressionValueIsNotNull(baseTextView, "textView");
        baseTextView.setText(text);
    }

    /**
     * On the first lookup of an id, findViewById runs and its result is stored. Later lookups
     * return the stored view unless it was null, in which case the search runs again.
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
