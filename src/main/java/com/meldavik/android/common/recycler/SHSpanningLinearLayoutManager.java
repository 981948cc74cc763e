/*
 * Lays out a fixed, non-scrolling list where each child's size along the orientation is the padded
 * RecyclerView extent divided by the item count. All three layout-param factories pass their
 * result through applySpanSize. checkLayoutParams recomputes the same rounded share, so params
 * sized for an older width, height or item count fail the check and are regenerated.
 */
package com.meldavik.android.common.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 *
 * A [LinearLayoutManager] that will change the layout params of the child(ren) to always
 * match the space of the RecyclerView.
 *
 */
public final class SHSpanningLinearLayoutManager extends LinearLayoutManager {

  /**
   * Extent inside the padding; for example, 1000 px wide with 20 px padding on each side gives
   * 960.
   */
  private int horizontalSpace() {
    return getWidth() - getPaddingRight() - getPaddingLeft();
  }

  private int verticalSpace() {
    return getHeight() - getPaddingBottom() - getPaddingTop();
  }

  public SHSpanningLinearLayoutManager(Context context, AttributeSet attrs,
      int deStyleAttr, int deStyleRes) {
    super(context, attrs, deStyleAttr, deStyleRes);
  }

  /**
   * Scrolling is disabled because the children divide the visible space between them.
   */
  @Override
  public boolean canScrollVertically() {
    return false;
  }

  @Override
  public boolean canScrollHorizontally() {
    return false;
  }

  @Override
  public RecyclerView.LayoutParams generateDefaultLayoutParams() {
    RecyclerView.LayoutParams params = super.generateDefaultLayoutParams();
    RecyclerView.LayoutParams spanned = this.applySpanSize(params);
    return spanned;

  }

  @Override
  public RecyclerView.LayoutParams generateLayoutParams(Context context, AttributeSet attrs) {
    RecyclerView.LayoutParams params = super.generateLayoutParams(context, attrs);
    RecyclerView.LayoutParams spanned = this.applySpanSize(params);
    return spanned;

  }

  @Override
  public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
    RecyclerView.LayoutParams params = super.generateLayoutParams(lp);
    RecyclerView.LayoutParams spanned = this.applySpanSize(params);
    return spanned;

  }

  @Override
  public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
    if (!super.checkLayoutParams(lp)) {
      return false;
    }
    // Orientation 0 is horizontal and 1 is vertical. The formula must match applySpanSize exactly,
    // or freshly spanned params would fail this check.
    if (this.getOrientation() == 0) {
      return lp.width == (int) Math.round((double) this.horizontalSpace() / (double) this.getItemCount());
    } else if (this.getOrientation() == 1) {
      return lp.height == (int) Math.round((double) this.verticalSpace() / (double) this.getItemCount());
    }
    return true;
  }

  // Splits the available space evenly between all items along the layout's orientation.
  private RecyclerView.LayoutParams applySpanSize(RecyclerView.LayoutParams lp) {
    // Example: 960 px over 3 items gives 320 each, and over 7 items gives 137.14, rounded to 137.
    // With zero items the quotient is infinite or NaN, and casting the rounded long to int gives
    // -1 or 0. Only one dimension is set, so the other keeps super's value.
    if (this.getOrientation() == 0) {
      lp.width = (int) Math.round((double) this.horizontalSpace() / (double) this.getItemCount());
    } else if (this.getOrientation() == 1) {
      lp.height = (int) Math.round((double) this.verticalSpace() / (double) this.getItemCount());
    }

    return lp;
  }

}
