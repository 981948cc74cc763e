/*
 * Toggles an inflated text view between a three-line collapsed form, with a shadow view shown, and
 * an unlimited expanded form, with the shadow hidden. The expanded flag is the only state. A click
 * on the text flips it through the static helpers, then updateViewState applies it, and the
 * constructor applies it once so the layout starts collapsed. Views are found through a lazily
 * built id cache.
 */
package com.drarafen.core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.drarafen.R;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ViewKt;

/**
 * A layout showing a text limited to three lines that expands or collapses on click.
 */
public final class ExpandableTextLayout extends FrameLayout {
    private boolean expanded;
    private HashMap viewCache;

    /**
     * These static helpers let the anonymous click listener read and write the private flag and
     * refresh the views. setExpanded alone does not touch the views; refreshExpandState must
     * follow it.
     */
    public static final void setExpanded(ExpandableTextLayout expandableTextLayout, boolean expanded) {
        expandableTextLayout.expanded = expanded;
    }

    public static final boolean isExpanded(ExpandableTextLayout expandableTextLayout) {
        return expandableTextLayout.expanded;
    }

    public static final void refreshExpandState(ExpandableTextLayout expandableTextLayout) {
        expandableTextLayout.updateViewState();
    }

    public ExpandableTextLayout(Context context) {
        this(context, null, 0, 6, null);
    }

    public ExpandableTextLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public ExpandableTextLayout(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public ExpandableTextLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        FrameLayout.inflate(context, 2131558524, this);
        // This must run after the inflate call, since it looks up the text and shadow views that
        // inflation adds to this layout.
        updateViewState();
        ((BaseTextView) findCachedView(R.ViewId.textViewExpandableText)).setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The flag is flipped before refreshing, so one click on collapsed text lifts the
                // line limit and hides the shadow together; a second click restores three lines.
                ExpandableTextLayout.setExpanded(ExpandableTextLayout.this, !ExpandableTextLayout.isExpanded(ExpandableTextLayout.this));
                ExpandableTextLayout.refreshExpandState(ExpandableTextLayout.this);
            }
        });
    }

    /**
     * This only replaces the text. The expanded flag is kept, so new text appears in whichever
     * form was last chosen.
     */
    public final void setText(CharSequence text) {
        Intrinsics.checkParameterIsNotNull(text, "text");
        BaseTextView baseTextView = (BaseTextView) findCachedView(R.ViewId.textViewExpandableText);
        Intrinsics.checkExpressionValueIsNotNull(baseTextView, "textViewExpandableText");
        baseTextView.setText(text);
    }

    private final void updateViewState() {
        // Integer.MAX_VALUE serves as no line limit for the expanded case, and 3 replaces it when
        // collapsed.
        int i = Integer.MAX_VALUE;
        BaseTextView baseTextView = (BaseTextView) findCachedView(R.ViewId.textViewExpandableText);
        Intrinsics.checkExpressionValueIsNotNull(baseTextView, "textViewExpandableText");
        if (!this.expanded) {
            i = 3;
        }
        baseTextView.setMaxLines(i);
        View shadowView = findCachedView(R.ViewId.viewExpandableTextShadow);
        Intrinsics.checkExpressionValueIsNotNull(shadowView, "viewExpandableTextShadow");
        ViewKt.setVisible(shadowView, !this.expanded);
    }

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
