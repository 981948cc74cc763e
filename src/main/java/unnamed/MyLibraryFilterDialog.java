/*
 * Shows a top sheet of five content-type check boxes and reports the chosen set to the host.
 * onViewCreated seeds each box from its public Boolean field, then wires the apply button and the
 * close icon. Apply dismisses first, then reads all five boxes and passes them to the host's
 * FilterListener in the order movie, music, series, playlist, followings, which differs from the
 * order of the fields. Views come from a lazily filled id cache that onDestroyView clears.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.drarafen.R;
import com.drarafen.core.ui.BaseButton;
import com.drarafen.core.ui.BaseCheckBox;
import com.drarafen.core.ui.BaseImageView;

import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;

public final class MyLibraryFilterDialog extends TopSheetFragment {
    private HashMap viewCache;
    /**
     * Each flag must be assigned before onViewCreated runs; a null one makes throwNpe throw there
     * before its box is set.
     */
    public Boolean followingsChecked;
    public Boolean movieChecked;
    public Boolean musicChecked;
    public Boolean seriesChecked;
    public Boolean playlistChecked;

    /**
     * Returns the host uncast; the apply handler casts it to FilterListener, so a non-null host
     * without that interface throws ClassCastException.
     */
    public static final Object getListener(MyLibraryFilterDialog dialog) {
        return dialog.findHost();
    }

    @Override public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        BaseCheckBox followingsCheckBox = (BaseCheckBox)findViewCached(R.ViewId.checkBoxMyLibraryFilterFollowings);
        if (followingsChecked == null) {
            Intrinsics.throwNpe();
        }
        followingsCheckBox.setChecked(followingsChecked);

        BaseCheckBox movieCheckBox = (BaseCheckBox)findViewCached(R.ViewId.checkBoxMyLibraryFilterMovie);
        if (movieChecked == null) {
            Intrinsics.throwNpe();
        }
        movieCheckBox.setChecked(movieChecked);

        BaseCheckBox musicCheckBox = (BaseCheckBox)findViewCached(R.ViewId.checkBoxMyLibraryFilterMusic);
        if (musicChecked == null) {
            Intrinsics.throwNpe();
        }
        musicCheckBox.setChecked(musicChecked);

        BaseCheckBox seriesCheckBox = (BaseCheckBox)findViewCached(R.ViewId.checkBoxMyLibraryFilterSeries);
        if (seriesChecked == null) {
            Intrinsics.throwNpe();
        }
        seriesCheckBox.setChecked(seriesChecked);

        BaseCheckBox playlistCheckBox = (BaseCheckBox)findViewCached(R.ViewId.checkBoxMyLibraryFilterPlaylist);
        if (playlistChecked == null) {
            Intrinsics.throwNpe();
        }
        playlistCheckBox.setChecked(playlistChecked);

        ((BaseButton)findViewCached(R.ViewId.buttonMyLibraryFilter)).setOnClickListener(new View.OnClickListener() {
            @Override public final void onClick(View view) {
                // The check boxes are read after dismiss(), so they must still be reachable
                // through findViewCached at that point; once getView returns null the lookup
                // yields null.
                dismiss();
                Object layoutListener = getListener(MyLibraryFilterDialog.this);
                // With no host the selection is dropped, and the sheet is already dismissed.
                if (layoutListener != null) {
                    BaseCheckBox movieBox = (BaseCheckBox)findViewCached(R.ViewId.checkBoxMyLibraryFilterMovie);
                    BaseCheckBox musicBox = (BaseCheckBox)findViewCached(R.ViewId.checkBoxMyLibraryFilterMusic);
                    boolean movieBoxChecked = movieBox.isChecked();
                    boolean musicBoxChecked = musicBox.isChecked();
                    boolean seriesBoxChecked = ((BaseCheckBox)findViewCached(R.ViewId.checkBoxMyLibraryFilterSeries)).isChecked();
                    boolean playlistBoxChecked = ((BaseCheckBox)findViewCached(R.ViewId.checkBoxMyLibraryFilterPlaylist)).isChecked();
                    boolean followingsBoxChecked = ((BaseCheckBox)findViewCached(R.ViewId.checkBoxMyLibraryFilterFollowings)).isChecked();
                    ((FilterListener)layoutListener).onFiltersApplied(movieBoxChecked, musicBoxChecked, seriesBoxChecked, playlistBoxChecked, followingsBoxChecked);
                }
            }
        });
        ((BaseImageView)findViewCached(R.ViewId.imageViewMyLibraryClose)).setOnClickListener(new View.OnClickListener() {
            @Override public final void onClick(View view) {
                dismiss();
            }
        });
    }



    /**
     * Arguments are positional: movie, music, series, playlist, followings, which is neither the
     * field order nor the builder's order.
     */
    public interface FilterListener {
        void onFiltersApplied(boolean movie, boolean music, boolean series, boolean playlist, boolean followings);
    }

    @Override
    public final void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.dialog_fragment_top_sheet_my_library_filter;
    }



    /**
     * Returns null, uncached, while no view exists; a stored null entry is looked up again because
     * only non-null entries count as hits.
     */
    @Override
    public final View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View rootView = getView();
        if (rootView == null) {
            return null;
        }
        view = rootView.findViewById(i);
        this.viewCache.put(Integer.valueOf(i), view);
        return view;
    }

    @Override
    public final void onDestroyView() {
        // Clears the cache after the superclass tears down the view, so no reference to the
        // destroyed views survives.
        super.onDestroyView();
        clearViewCache();
    }
}
