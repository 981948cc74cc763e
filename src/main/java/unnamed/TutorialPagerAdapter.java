/*
 * ViewPager adapter that shows one image per page, taking the image for page i from
 * tutorialDrawables. Each page view is inflated when the pager asks for it, added to the container
 * and returned as its own key. isViewFromObject therefore matches by equality, and destroyItem
 * removes that same view. The page count is the list size.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarafen.R;
import com.drarafen.core.ui.BaseImageView;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewpager.widget.PagerAdapter;

public final class TutorialPagerAdapter extends PagerAdapter {
    /**
     * Public and reassignable; getCount and instantiateItem read it on each call.
     */
    public ArrayList<Drawable> tutorialDrawables;

    public TutorialPagerAdapter(ArrayList<Drawable> arrayList) {
        super();
        Intrinsics.checkParameterIsNotNull(arrayList, "tutorialDrawableList");
        this.tutorialDrawables = arrayList;
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "container");
        // attachToRoot is false so the view is added exactly once, by the addView call below.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131558649, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "view");
        ((BaseImageView) inflate.findViewById(R.ViewId.imageViewTutorialPage)).setImageDrawable((Drawable) this.tutorialDrawables.get(i));
        viewGroup.addView(inflate);
        return inflate;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "container");
        Intrinsics.checkParameterIsNotNull(obj, "view");
        viewGroup.removeView((View) obj);
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(obj, "object");
        return Intrinsics.areEqual(view, obj);
    }

    @Override
    public final int getCount() {
        return this.tutorialDrawables.size();
    }
}
