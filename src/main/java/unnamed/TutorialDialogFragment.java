/*
 * Shows a centered dialog with a five-page image tutorial in a ViewPager. onViewCreated loads five
 * drawables, hands them to a TutorialPagerAdapter, and makes the Done button visible and enabled
 * only while the last page is selected. Both the Done button and the close image notify the host's
 * TutorialFinishListener when one is found, then dismiss the dialog. Views come from a
 * per-instance id cache that is emptied when the view is destroyed.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.drarafen.R;
import com.drarafen.core.ui.BaseButton;
import com.drarafen.core.ui.BaseImageView;

import java.util.ArrayList;
import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import androidx.viewpager.widget.PagerAdapter;

public final class TutorialDialogFragment extends CenterDialogFragment {
    /**
     * Returned by isDismissOnOutsideTap; it starts false and no code in this class assigns it.
     */
    private boolean finished;
    private HashMap viewCache39;

    public interface TutorialFinishListener {
        void onTutorialDone();
    }

    /**
     * Looks up the host; the click handlers cast it to TutorialFinishListener and skip the
     * callback when it is null.
     */
    public static final Object resolveCallback(TutorialDialogFragment fragment) {
        return fragment.findHost();
    }

    @Override
    public final int getLayoutResId() {
        return 2131558522;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        Drawable[] drawables = new Drawable[5];
        Context context = getContext();
        // An entry is null when the fragment has no context, but the array still has five slots,
        // so the page count stays five.
        drawables[0] = context != null ? context.getDrawable(2131231375) : null;
        Context context1 = getContext();
        drawables[1] = context1 != null ? context1.getDrawable(2131231376) : null;
        Context context2 = getContext();
        drawables[2] = context2 != null ? context2.getDrawable(2131231377) : null;
        Context context3 = getContext();
        drawables[3] = context3 != null ? context3.getDrawable(2131231378) : null;
        Context context4 = getContext();
        drawables[4] = context4 != null ? context4.getDrawable(2131231379) : null;
        // Captured by the page listener, whose last-page test uses its size: with five drawables
        // the Done button appears at page index 4.
        final ArrayList drawableList = CollectionsKt.arrayListOf(drawables);
        ((BaseButton) findViewCached(R.ViewId.buttonTutorialDone)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Done notifies the listener, when present, before dismissing.
                TutorialFinishListener listener = (TutorialFinishListener) resolveCallback(TutorialDialogFragment.this);
                if (listener != null) {
                    listener.onTutorialDone();
                }
                TutorialDialogFragment.this.dismiss();
            }
        });
        TutorialPagerAdapter tutorialPagerAdapter = new TutorialPagerAdapter(drawableList);
        Intrinsics.checkParameterIsNotNull(drawableList, "<set-?>");
        tutorialPagerAdapter.tutorialDrawables = drawableList;
        // The done button is only shown and enabled on the last page
        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageSelected(int i) {
                BaseButton button = (BaseButton) TutorialDialogFragment.this.findViewCached(R.ViewId.buttonTutorialDone);
                if (i == drawableList.size() - 1) {
                    button.setVisibility(View.VISIBLE);
                    button.setEnabled(true);
                    return;
                }
                // Any other page hides and disables the button, so it cannot be tapped while
                // invisible.
                button.setVisibility(View.INVISIBLE);
                button.setEnabled(false);
            }

            @Override
            public final void onPageScrolled(int i, float f, int pixels) {
            }

            @Override
            public final void onPageScrollStateChanged(int i) {
            }
        };
        ((ViewPager) findViewCached(R.ViewId.viewPagerTutorial)).addOnPageChangeListener(pageChangeListener);
        ViewPager viewPager = (ViewPager) findViewCached(R.ViewId.viewPagerTutorial);
        Intrinsics.checkExpressionValueIsNotNull(viewPager, "viewPagerTutorial");
        viewPager.setAdapter((PagerAdapter) tutorialPagerAdapter);
        ((BaseImageView) findViewCached(R.ViewId.imageViewTutorialClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Closing early reports the tutorial as done in the same way as the Done button.
                TutorialFinishListener listener = (TutorialFinishListener) resolveCallback(TutorialDialogFragment.this);
                if (listener != null) {
                    listener.onTutorialDone();
                }
                TutorialDialogFragment.this.dismiss();
            }
        });
    }

    @Override
    public final boolean isDismissOnOutsideTap() {
        return this.finished;
    }

    @Override
    public final View findViewCached(int i) {
        // Returns null without caching when there is no root view; otherwise each id is looked up
        // once and then served from the map.
        if (this.viewCache39 == null) {
            this.viewCache39 = new HashMap();
        }
        View view = (View) this.viewCache39.get(Integer.valueOf(i));
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(i);
            this.viewCache39.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public final void clearViewCache() {
        HashMap viewCache = this.viewCache39;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops views of the destroyed layout so they are not returned after the view is
        // recreated.
        clearViewCache();
    }
}
