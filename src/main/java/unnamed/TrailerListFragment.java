/*
 * Shows a vertical list of trailer URLs. The presenter, built from trailerUrlList, pushes the list
 * in through showTrailers, and a tapped row's position goes back to onTrailerSelected. title and
 * trailerUrlList must be set before the view and the presenter are created.
 */
package unnamed;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drarafen.R;
import com.drarafen.core.ui.SmallToolbarLayout;

import java.util.ArrayList;
import java.util.HashMap;
import kotlin.Unit;

public final class TrailerListFragment extends BaseHomeFragment implements TrailerListView {

    /**
     * These two ids are returned to the base class through getPrimaryViewId and
     * getSecondaryViewId.
     */
    private final int miniAudioPlayerId = R.id.spaceMiniAudioPlayer;
    private final int miniCastPlayerId = R.id.spaceMiniCastPlayer;

    private HashMap<Integer, View> viewCache;
    /**
     * Created once per fragment instance, so it outlives view recreation. Each onViewCreated
     * reattaches it and gives it a new click listener.
     */
    private final TrailerListAdapter trailerAdapter = new TrailerListAdapter();
    public String title;
    public ArrayList<String> trailerUrlList;

    @Override public BasePresenter createPresenter() {
        return new TrailerListPresenter(trailerUrlList);
    }

    @Override public int getLayoutId() {
        return 2131558521;
    }

    @Override public Integer getPrimaryViewId() {
        return miniAudioPlayerId;
    }

    @Override public Integer getSecondaryViewId() {
        return miniCastPlayerId;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        SmallToolbarLayout toolbarLayout =
                (SmallToolbarLayout) findViewCached(R.id.toolbarLayout);
        // the last argument is the default-parameter mask
        SmallToolbarLayout.setToolbarDefaults(toolbarLayout, title,
                Gravity.CENTER, false, false, 12);

        trailerAdapter.onItemClickListener = (position) -> {
            ((TrailerListPresenter) getPresenter()).onTrailerSelected(((Number) position).intValue());
            return Unit.INSTANCE;
        };

        RecyclerView recyclerView =
                (RecyclerView) findViewCached(R.id.recyclerViewTrailers);
        recyclerView.setAdapter(trailerAdapter);
        ViewUtils.setupVerticalList(recyclerView);
    }

    /**
     * Replaces the adapter's list reference, then redraws every row with notifyDataSetChanged.
     */
    @Override public void showTrailers(ArrayList<String> trailerUrlList) {
        trailerAdapter.trailerUrls = trailerUrlList;
        trailerAdapter.notifyDataSetChanged();
    }

    public void clearFindViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Returns null without caching when there is no view. A null result from findViewById is
     * stored but reads as a miss, so the search is repeated.
     */
    @Override public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Drops the cached views so that a recreated view never receives references from the old
     * hierarchy.
     */
    @Override public void onDestroyView() {
        super.onDestroyView();
        clearFindViewCache();
    }
}
