/*
 * Shows one section as up to four titled grids, each with its own SectionItemAdapter and three
 * columns. A SectionPresenter built from the section field drives the screen through the four show
 * methods. Each show method hides its container for an empty list; otherwise it shows the
 * container, writes a label with the item count and hands the list to its adapter. Taps in any
 * grid come back to onItemClick and go to the presenter. On view destruction the adapters are
 * detached from their grids before the view cache is cleared.
 */
package unnamed;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarafen.R;
import com.drarafen.core.ui.BaseTextView;
import com.drarafen.core.ui.SmallToolbarLayout;

import java.util.ArrayList;
import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;

public final class SectionFragment extends BaseHomeFragment implements SectionItemAdapter.OnItemClickListener, SectionItemsView {

    public SectionFragment() {
    }

    /**
     * Must be assigned before createPresenter or onViewCreated runs; both throw
     * UninitializedPropertyAccessException while it is null.
     */
    public Section section;

    private HashMap viewCache;

    /**
     * Returned by getPrimaryViewId and getSecondaryViewId; fixed when the fragment is constructed.
     */
    private final int audioPlayerSpaceId = R.ViewId.spaceMiniAudioPlayer;
    private final int castPlayerSpaceId = R.ViewId.spaceMiniCastPlayer;

    @Override
    public BasePresenter createPresenter() {
        Section section = this.section;
        if (section == null) {
            // Throws instead of building a presenter with a null section.
            Intrinsics.throwUninitializedPropertyAccessException("section");
        }
        return new SectionPresenter(section);
    }

    @Override
    public Integer getPrimaryViewId() {
        return this.audioPlayerSpaceId;
    }

    @Override
    public Integer getSecondaryViewId() {
        return this.castPlayerSpaceId;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        SmallToolbarLayout toolbarLayout = (SmallToolbarLayout) findViewCached(R.ViewId.toolbarLayout);
        Section section = this.section;
        if (section == null) {
            Intrinsics.throwUninitializedPropertyAccessException("section");
        }
        // The toolbar title comes from the section; the other arguments are fixed values passed
        // straight to the helper.
        SmallToolbarLayout.setToolbarDefaults(toolbarLayout,
                section.title,
                17,
                false,
                false,
                12);
        // Each grid gets the same three steps: clicks go to this fragment, the adapter is
        // attached, and a three-column layout manager is set.
        this.movieAdapter.itemClickListener = this;
        RecyclerView recyclerView = (RecyclerView) findViewCached(R.ViewId.recyclerViewMovieItems);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerViewMovieItems");
        recyclerView.setAdapter(this.movieAdapter);
        // The second lookup of the same id is served from the view cache, so it returns the same
        // RecyclerView without another findViewById.
        RecyclerView recyclerView2 = (RecyclerView) findViewCached(R.ViewId.recyclerViewMovieItems);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "recyclerViewMovieItems");
        // Three spans per row; orientation 1 is RecyclerView.VERTICAL, and false turns off reverse
        // layout.
        recyclerView2.setLayoutManager(new GridLayoutManager(getContext(), 3, 1, false));
        // Album grid, set up like the movie grid but with the square-thumbnail adapter.
        this.albumAdapter.itemClickListener = this;
        RecyclerView recyclerView3 = (RecyclerView) findViewCached(R.ViewId.recyclerViewAlbumItems);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView3, "recyclerViewAlbumItems");
        recyclerView3.setAdapter(this.albumAdapter);
        RecyclerView recyclerView4 = (RecyclerView) findViewCached(R.ViewId.recyclerViewAlbumItems);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView4, "recyclerViewAlbumItems");
        recyclerView4.setLayoutManager(new GridLayoutManager(getContext(), 3, 1, false));
        // Series grid; rectangle thumbnails like the movie grid.
        this.seriesAdapter.itemClickListener = this;
        RecyclerView recyclerView5 = (RecyclerView) findViewCached(R.ViewId.recyclerViewSeriesItems);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView5, "recyclerViewSeriesItems");
        recyclerView5.setAdapter(this.seriesAdapter);
        RecyclerView recyclerView6 = (RecyclerView) findViewCached(R.ViewId.recyclerViewSeriesItems);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView6, "recyclerViewSeriesItems");
        recyclerView6.setLayoutManager(new GridLayoutManager(getContext(), 3, 1, false));
        // Channel grid; square thumbnails like the album grid.
        this.channelAdapter.itemClickListener = this;
        RecyclerView recyclerView7 = (RecyclerView) findViewCached(R.ViewId.recyclerViewChannelItems);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView7, "recyclerViewChannelItems");
        recyclerView7.setAdapter(this.channelAdapter);
        RecyclerView recyclerView8 = (RecyclerView) findViewCached(R.ViewId.recyclerViewChannelItems);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView8, "recyclerViewChannelItems");
        recyclerView8.setLayoutManager(new GridLayoutManager(getContext(), 3, 1, false));
    }

    @Override
    public void showAllItems(ArrayList<SectionItem> movieList) {
        Intrinsics.checkParameterIsNotNull(movieList, "movieList");
        // Empty list: the container is hidden and the method returns, so the adapter keeps
        // whatever items it held before.
        if (movieList.isEmpty()) {
            LinearLayout linearLayout = (LinearLayout) findViewCached(R.ViewId.linearLayoutMovieItemsContainer);
            Intrinsics.checkExpressionValueIsNotNull(linearLayout, "linearLayoutMovieItemsContainer");
            ViewKt.setVisible((View) linearLayout, false);
            return;
        }
        LinearLayout linearLayout2 = (LinearLayout) findViewCached(R.ViewId.linearLayoutMovieItemsContainer);
        Intrinsics.checkExpressionValueIsNotNull(linearLayout2, "linearLayoutMovieItemsContainer");
        // Made visible on every non-empty call, which undoes an earlier hide.
        ViewKt.setVisible((View) linearLayout2, true);
        String str = "(" + movieList.size() + ")";
        BaseTextView textViewMovieItemCount = (BaseTextView) findViewCached(R.ViewId.textViewMovieItemCount);
        Intrinsics.checkExpressionValueIsNotNull(textViewMovieItemCount, "textViewMovieItemCount");
        textViewMovieItemCount.setText(TextSpanKt.addTextAppearanceSpan(new SpannableString(getString(2131820928) + " " + str), str, Integer.valueOf(ResourceHelper.INSTANCE.getColor(2131099928)), null, 4));
        // The adapter is updated only after the container and label are set.
        this.movieAdapter.setItems(movieList);
    }

    @Override
    public void showFilteredItems(ArrayList<SectionItem> albumList) {
        Intrinsics.checkParameterIsNotNull(albumList, "albumList");
        if (albumList.isEmpty()) {
            LinearLayout linearLayout = (LinearLayout) findViewCached(R.ViewId.linearLayoutAlbumItemsContainer);
            Intrinsics.checkExpressionValueIsNotNull(linearLayout, "linearLayoutAlbumItemsContainer");
            ViewKt.setVisible((View) linearLayout, false);
            return;
        }
        LinearLayout linearLayout2 = (LinearLayout) findViewCached(R.ViewId.linearLayoutAlbumItemsContainer);
        Intrinsics.checkExpressionValueIsNotNull(linearLayout2, "linearLayoutAlbumItemsContainer");
        ViewKt.setVisible((View) linearLayout2, true);
        String str = "(" + albumList.size() + ")";
        BaseTextView textViewAlbumItemCount = (BaseTextView) findViewCached(R.ViewId.textViewAlbumItemCount);
        Intrinsics.checkExpressionValueIsNotNull(textViewAlbumItemCount, "textViewAlbumItemCount");
        // Same label format as the movie grid, with a different leading string resource.
        textViewAlbumItemCount.setText(TextSpanKt.addTextAppearanceSpan(new SpannableString(getString(2131820926) + " " + str), str, Integer.valueOf(ResourceHelper.INSTANCE.getColor(2131099928)), null, 4));
        this.albumAdapter.setItems(albumList);
    }

    @Override
    public void showPinnedItems(ArrayList<SectionItem> seriesList) {
        Intrinsics.checkParameterIsNotNull(seriesList, "seriesList");
        if (seriesList.isEmpty()) {
            LinearLayout linearLayout = (LinearLayout) findViewCached(R.ViewId.linearLayoutSeriesItemsContainer);
            Intrinsics.checkExpressionValueIsNotNull(linearLayout, "linearLayoutSeriesItemsContainer");
            ViewKt.setVisible((View) linearLayout, false);
            return;
        }
        LinearLayout linearLayout2 = (LinearLayout) findViewCached(R.ViewId.linearLayoutSeriesItemsContainer);
        Intrinsics.checkExpressionValueIsNotNull(linearLayout2, "linearLayoutSeriesItemsContainer");
        ViewKt.setVisible((View) linearLayout2, true);
        String str = "(" + seriesList.size() + ")";
        BaseTextView textViewSeriesItemCount = (BaseTextView) findViewCached(R.ViewId.textViewSeriesItemCount);
        Intrinsics.checkExpressionValueIsNotNull(textViewSeriesItemCount, "textViewSeriesItemCount");
        textViewSeriesItemCount.setText(TextSpanKt.addTextAppearanceSpan(new SpannableString(getString(2131820929) + " " + str), str, Integer.valueOf(ResourceHelper.INSTANCE.getColor(2131099928)), null, 4));
        this.seriesAdapter.setItems(seriesList);
    }

    @Override
    public void showHiddenItems(ArrayList<SectionItem> channelList) {
        Intrinsics.checkParameterIsNotNull(channelList, "channelList");
        if (channelList.isEmpty()) {
            LinearLayout linearLayout = (LinearLayout) findViewCached(R.ViewId.linearLayoutChannelItemsContainer);
            Intrinsics.checkExpressionValueIsNotNull(linearLayout, "linearLayoutChannelItemsContainer");
            ViewKt.setVisible((View) linearLayout, false);
            return;
        }
        LinearLayout linearLayout2 = (LinearLayout) findViewCached(R.ViewId.linearLayoutChannelItemsContainer);
        Intrinsics.checkExpressionValueIsNotNull(linearLayout2, "linearLayoutChannelItemsContainer");
        ViewKt.setVisible((View) linearLayout2, true);
        String str = "(" + channelList.size() + ")";
        BaseTextView textViewChannelItemCount = (BaseTextView) findViewCached(R.ViewId.textViewChannelItemCount);
        Intrinsics.checkExpressionValueIsNotNull(textViewChannelItemCount, "textViewChannelItemCount");
        textViewChannelItemCount.setText(TextSpanKt.addTextAppearanceSpan(new SpannableString(getString(2131820927) + " " + str), str, Integer.valueOf(ResourceHelper.INSTANCE.getColor(2131099928)), null, 4));
        this.channelAdapter.setItems(channelList);
    }

    @Override
    public void onItemClick(SectionItem sectionItem) {
        Intrinsics.checkParameterIsNotNull(sectionItem, "sectionItem");
        ((SectionPresenter) getPresenter()).openSectionItem(sectionItem);
    }

    @Override
    public int getLayoutId() {
        return 2131558513;
    }

    @Override
    public final void clearViewCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    // Looks a view up once and keeps it until the cache is cleared.
    @Override
    public final View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            // Null results are cached as well, but a null hit reads as a miss, so that id is
            // searched again on the next call.
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public final void onDestroyView() {
        // Runs before the base teardown and before the cache is cleared, while each grid is still
        // reachable through the cache or the live view.
        detachAdapter(R.ViewId.recyclerViewMovieItems);
        detachAdapter(R.ViewId.recyclerViewAlbumItems);
        detachAdapter(R.ViewId.recyclerViewSeriesItems);
        detachAdapter(R.ViewId.recyclerViewChannelItems);
        super.onDestroyView();
        // Cleared last so no cached view from the destroyed layout reaches a new one.
        clearViewCache();
    }

    // Drops the adapter from the grid so the adapter no longer holds the old RecyclerView.
    private void detachAdapter(int id) {
        RecyclerView recyclerView = (RecyclerView) findViewCached(id);
        // Null when the view is gone and the id was never cached; then there is nothing to detach.
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
    }

    /**
     * The adapters belong to the fragment and are reused across view recreation. Movie and series
     * grids use rectangle thumbnails; album and channel grids use square ones.
     */
    private final SectionItemAdapter movieAdapter = new SectionItemAdapter(SectionItemAdapter.ThumbnailShape.RECTANGLE);
    private final SectionItemAdapter albumAdapter = new SectionItemAdapter(SectionItemAdapter.ThumbnailShape.SQUARE);
    private final SectionItemAdapter seriesAdapter = new SectionItemAdapter(SectionItemAdapter.ThumbnailShape.RECTANGLE);
    private final SectionItemAdapter channelAdapter = new SectionItemAdapter(SectionItemAdapter.ThumbnailShape.SQUARE);
}
