/*
 * A removable genre chip for search that inflates a label and a close icon into itself. It writes
 * the given genre string onto the label and passes close-icon taps to the GenreListener set when
 * the tap happens. Child views are looked up once and kept in a per-instance map, and the
 * constructor inflates the layout so the setters can find them.
 */
package com.drarafen.feature.home.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarafen.R;
import com.drarafen.core.ui.BaseImageView;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GenreTypeChip extends LinearLayout {
    private GenreTypeChip.GenreListener listener;
    /**
     * View cache keyed by id, allocated on the first lookup.
     */
    private HashMap _$_findViewCache;
    
    public final GenreTypeChip.GenreListener getListener() {
        return this.listener;
    }
    
    public final void setListener(GenreTypeChip.GenreListener value) {
        this.listener = value;
        BaseImageView closeView = (BaseImageView)this.findCachedView(R.id.imageViewSearchGenreChipClose);
        // The listener is read at tap time rather than captured, so a later setListener(null)
        // silences taps. Each call replaces the close icon's previous click handler.
        OnClickListener closeClickListener = new OnClickListener() {
            public final void onClick(View it) {
                GenreTypeChip.GenreListener current = GenreTypeChip.this.getListener();
                if(current != null) {
                    current.onClose();
                }

            }
        };
        closeView.setOnClickListener(closeClickListener);
    }
    
    public final void setGenre(String genre) {
        Intrinsics.checkParameterIsNotNull(genre, "genre");
        TextView labelView = (TextView)this.findCachedView(R.id.textViewSearchGenreChipLabel);
        Intrinsics.checkExpressionValueIsNotNull(labelView, "textViewSearchGenreChipLabel");
        // The label shows the string exactly as given; an empty string leaves the chip with a
        // blank label.
        labelView.setText((CharSequence)genre);
    }

    // Applies the default arguments for the parameters flagged in defaultsMask.
    public GenreTypeChip(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        // Mask 6 gives (context, null, 0) for the one-argument constructor, and mask 4 keeps attrs
        // but forces style 0.
        this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }
    
    public GenreTypeChip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_search_genre_chip, this);
    }

    public GenreTypeChip(Context context) {
        this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
    }

    public GenreTypeChip(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
    }
    
    public interface GenreListener {
        void onClose();
    }

    
    private View findCachedView(int viewId) {
        if(this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(Integer.valueOf(viewId));
        // Only a non-null hit skips the lookup; a stored null triggers findViewById again.
        if(view == null) {
            view = this.findViewById(viewId);
            this._$_findViewCache.put(Integer.valueOf(viewId), view);
        }

        return view;
    }
}
