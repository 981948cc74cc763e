/*
 * A removable search-filter chip that inflates its own label and close icon into itself. The label
 * shows either a free string given to setContentTypeString or a fixed word mapped from a
 * ContentType. A tap on the close icon is passed to whichever ContentTypeListener is set when the
 * tap happens. Child views are found once and kept in a per-instance map by findCachedView, so the
 * setters depend on the layout having been inflated by the constructor.
 */
package com.drarafen.feature.home.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarafen.R;
import com.drarafen.core.network.model.common.ContentType;
import com.drarafen.core.ui.BaseImageView;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ContentTypeChip extends LinearLayout {
    /**
     * Holds the last value given to setContentTypeString and starts as an empty string.
     * setContentType does not change it, so the getter can disagree with the label on screen.
     */
    private String contentTypeString;
    private ContentTypeListener listener;
    /**
     * Map from view id to child view, created lazily on the first findCachedView call and never
     * cleared.
     */
    private HashMap _$_findViewCache;
    
    public final String getContentTypeString() {
        return this.contentTypeString;
    }
    
    public final void setContentTypeString(String value) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        this.contentTypeString = value;
        TextView labelView = (TextView)this.findCachedView(R.id.textViewSearchContentTypeChipLabel);
        Intrinsics.checkExpressionValueIsNotNull(labelView, "textViewSearchContentTypeChipLabel");
        labelView.setText((CharSequence)this.contentTypeString);
    }
    
    /**
     * @see ContentType
     */
    public final void setContentType(ContentType type) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        TextView labelView = (TextView)this.findCachedView(R.id.textViewSearchContentTypeChipLabel);
        Intrinsics.checkExpressionValueIsNotNull(labelView, "textViewSearchContentTypeChipLabel");
        String label;
        // Several types share one label: SERIES, SEASON and EPISODE all show "Series", and MOVIE
        // and VIDEO both show "Movies". Any constant not listed falls to default and clears the
        // label to an empty string.
        switch(type) {
            case SERIES:
            case SEASON:
            case EPISODE:
                label = "Series";
                break;
            case MOVIE:
            case VIDEO:
                label = "Movies";
                break;
            case AUDIO:
            case ALBUM:
                label = "Music";
                break;
            case CHANNEL:
                label = "Channels";
                break;
            default:
                label = "";
        }

        labelView.setText((CharSequence)label);
    }
    
    public final ContentTypeChip.ContentTypeListener getListener() {
        return this.listener;
    }
    
    public final void setListener(ContentTypeChip.ContentTypeListener value) {
        this.listener = value;
        BaseImageView closeView = (BaseImageView)this.findCachedView(R.id.imageViewSearchContentTypeChipClose);
        // The handler reads the listener through the getter when the tap happens, so with a null
        // listener a tap does nothing. Each setListener call installs a fresh handler that
        // replaces the previous one on the close icon.
        OnClickListener closeClickListener = new OnClickListener() {
            public final void onClick(View it) {
                ContentTypeChip.ContentTypeListener current = ContentTypeChip.this.getListener();
                if(current != null) {
                    current.onClose2();
                }

            }
        };
        closeView.setOnClickListener(closeClickListener);
    }

    // Applies the default arguments for the parameters flagged in defaultsMask.
    public ContentTypeChip(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 2 swaps in a null AttributeSet and bit 4 a zero style. For example, mask 6 yields
        // (context, null, 0), and mask 4 keeps attrs with style 0.
        this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }
    
    public ContentTypeChip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.contentTypeString = "";
      // Inflating with this as root attaches the label and close icon as children. Every setter
      // looks them up, so the inflation has to finish before any setter is called.
      LayoutInflater.from(context).inflate(R.layout.layout_search_content_type_chip, this);
    }

    public ContentTypeChip(Context context) {
        this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
    }

    public ContentTypeChip(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
    }

    public interface ContentTypeListener {
        void onClose2();
    }

    
    private View findCachedView(int viewId) {
        if(this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(Integer.valueOf(viewId));
        // A miss falls through to findViewById. A null stored for an id absent from the layout
        // also reads as a miss, so that id is searched again on each call.
        if(view == null) {
            view = this.findViewById(viewId);
            this._$_findViewCache.put(Integer.valueOf(viewId), view);
        }

        return view;
    }
}
