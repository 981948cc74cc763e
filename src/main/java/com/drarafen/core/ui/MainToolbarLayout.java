/*
 * Provides a toolbar whose constructor inflates its child views. Callers can then set the title
 * text and attach no-argument callbacks to the search and settings image views. Each setter
 * rejects a null argument and fetches its child through findCachedView. The search and settings
 * setters wrap the callback in a small click listener, replacing any listener set earlier.
 */
package com.drarafen.core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarafen.R;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MainToolbarLayout extends LinearLayout {
    /**
     * Maps each view id to the child found for it; the map is created on the first lookup, not in
     * the constructor.
     */
    private HashMap viewCache;

    public void setOnClickSearch(Function0<Unit> listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        ((BaseImageView) findCachedView(R.ViewId.imageViewSearch)).setOnClickListener(new SearchClickListener(listener));
    }

    public void setOnClickSettings(Function0<Unit> listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        ((BaseImageView) findCachedView(R.ViewId.imageViewSettings)).setOnClickListener(new SettingsClickListener(listener));
    }

    public void setTitle(String str) {
        Intrinsics.checkParameterIsNotNull(str, "title");
        TextView textViewTitle = (TextView) findCachedView(R.ViewId.textViewTitle);
        // Throws if no child with this id was found among the inflated views.
        Intrinsics.checkExpressionValueIsNotNull(textViewTitle, "textViewTitle");
        textViewTitle.setText(str);
    }

    public MainToolbarLayout(Context context) {
        // Mask 6 sets bits 2 and 4, so the delegate below replaces the attribute set with null and
        // the style with 0.
        this(context, null, 0, 6, null);
    }

    public MainToolbarLayout(Context context, AttributeSet attributeSet) {
        // Mask 4 sets only bit 4, so the given attribute set is kept and only the style becomes 0.
        this(context, attributeSet, 0, 4, null);
    }

    public MainToolbarLayout(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        // The marker argument is ignored; only the mask decides which arguments fall back to
        // defaults.
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }

    public MainToolbarLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Children must be inflated before any setter runs, because findCachedView caches whatever
        // findViewById returns.
        inflate(context, 2131558529, this);
    }

    // Looks up a child view by id once and caches the result.
    private View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
