/*
 * Shows related content in a three-column grid under a centered toolbar title, and hands item
 * clicks to a presenter by position. The presenter is built from the public relatedContentList
 * field, and setRelatedContentList forwards lists to the adapter. The adapter is created lazily,
 * choosing square images when contentType equals the album type name and 16:10 images otherwise,
 * so contentType must hold its value before the adapter is first requested. View lookups go
 * through a per-fragment cache emptied in onDestroyView.
 */
package unnamed;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarafen.R;
import com.drarafen.core.network.model.common.ContentType;
import com.drarafen.core.ui.SmallToolbarLayout;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class RelatedContentFragment extends BaseHomeFragment implements RelatedContentView {
    public RelatedContentFragment() {}
    
    public String contentType;
    public ArrayList<ContentSummary2> relatedContentList;
    private HashMap<Integer, View> viewCache;

    /**
     * The aspect is decided on the first getValue and never again, so a later change to
     * contentType does not affect an adapter already built.
     */
    private final Lazy<RelatedContentAdapter> relatedContentAdapterHolder = LazyKt.lazy(
            () -> {
                RelatedContentAdapter.ImageAspect imageAspect;
                // Intrinsics.areEqual does not throw on null, so a null contentType falls through
                // to RECTANGLE.
                if (Intrinsics.areEqual(contentType, ContentType.ALBUM.typeName)) {
                    imageAspect = RelatedContentAdapter.ImageAspect.SQUARE;
                } else {
                    imageAspect = RelatedContentAdapter.ImageAspect.RECTANGLE;
                }
                return new RelatedContentAdapter(imageAspect);
            }
    );
    private RelatedContentAdapter getRelatedContentAdapter() {
        return (RelatedContentAdapter) relatedContentAdapterHolder.getValue();
    }

    @Override
    public final BasePresenter createPresenter() {
        // Passes whatever relatedContentList holds at the moment the presenter is created.
        return new RelatedContentPresenter(this.relatedContentList);
    }

    private final int spaceMiniAudioPlayerId = R.id.spaceMiniAudioPlayer;
    private final int spaceMiniCastPlayerId = R.id.spaceMiniCastPlayer;

    @Override
    public final Integer getPrimaryViewId() {
        return spaceMiniAudioPlayerId;
    }

    @Override
    public final Integer getSecondaryViewId() {
        return spaceMiniCastPlayerId;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        SmallToolbarLayout.setToolbarDefaults((SmallToolbarLayout) findViewCached(R.id.toolbarLayout), getString(R.string.text_related_content), Gravity.CENTER, false, false, 12);

        // The listener receives the position boxed as an Object, unboxes it and returns Unit
        // because it is a Kotlin function type.
        getRelatedContentAdapter().onItemClickListener = it -> {
            final int position = ((Number) it).intValue();
            ((RelatedContentPresenter) getPresenter()).openItem(position);
            return Unit.INSTANCE;
        };
        var recyclerViewRelatedContent = (RecyclerView) findViewCached(R.id.recyclerViewRelatedContent);
        recyclerViewRelatedContent.setAdapter(getRelatedContentAdapter());
        // The span count of 3 matches the division by 3 used to size each holder's image, so cells
        // fill the row width.
        recyclerViewRelatedContent.setLayoutManager(new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false));
    }

    @Override
    public final void setRelatedContentList(ArrayList<ContentSummary2> relatedContentList) {
        // Forwards to the adapter, which redraws every row.
        getRelatedContentAdapter().setRelatedContentList(relatedContentList);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_related_content;
    }

    @Override
    public final void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Returns null without caching while getView is null, before the view exists or after it is
     * destroyed.
     */
    @Override
    public final View findViewCached(final int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            final View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared after destruction so a recreated view hierarchy never gets views cached from the
        // old one.
        clearViewCache();
    }
}
