/*
 * Displays the library as a vertical list of sections, each backed by its own LibraryItemsAdapter
 * in myLibraryRecyclerAdapterList. A section's view type depends only on whether its content type
 * name matches EMPTY. Binding a content section gives its nested RecyclerView a grid layout, the
 * section adapter, the shared item action listener, a title, an item count and a discovery-page
 * click handler. All nested lists share one RecycledViewPool, and setSelectionActive forwards the
 * edit mode to each section adapter currently in the list. Both bind entry points funnel into the
 * private bindItem.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarafen.R;
import com.drarafen.core.network.model.common.ContentType;
import com.drarafen.core.ui.BaseImageView;
import com.drarafen.core.ui.BaseTextView;

import java.util.ArrayList;
import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;

public final class MyLibraryAdapter extends BaseRecyclerAdapter {
    /**
     * Last value passed to setSelectionActive; the section adapters receive the mode directly
     * rather than reading this field.
     */
    private boolean editMode;
    public ArrayList<LibraryItemsAdapter> myLibraryRecyclerAdapterList = new ArrayList<>();
    public boolean selectable;
    /**
     * One pool shared by all nested section lists, so item views scrolled out of one section can
     * be reused by another.
     */
    private RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
    /**
     * Must be assigned before any content section is bound; bindItem throws a NullPointerException
     * through throwNpe while it is null.
     */
    public LibraryItemsAdapter.ItemActionListener itemActionListener;

    @Override
    public final void bindItem(final ClickableViewHolder clickableViewHolder, int i) {
        bindItem((BaseViewHolder) clickableViewHolder, i);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        bindItem((BaseViewHolder) viewHolder, i);
    }

    /**
     * Compares typeName strings rather than enum identity, so any section whose type name equals
     * the EMPTY one gets view type 0.
     */
    @Override
    public final int getItemViewType(int i) {
        // 0: empty section, 1: section with content
        return Intrinsics.areEqual((Object) this.myLibraryRecyclerAdapterList.get(i).contentType.typeName, (Object) ContentType.EMPTY.typeName) ? 0 : 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
        // View type 0 inflates the empty-state layout; any other value inflates the content
        // section layout.
        if (viewType == 0) {
            return new EmptyHolder(viewGroup);
        } else {
            return new ContentHolder(viewGroup);
        }
    }

    /**
     * Only adapters already in the list receive the mode; adapters added later keep their own
     * setting until this is called again.
     */
    public final void setSelectionActive(boolean editMode) {
        this.editMode = editMode;
        for (final LibraryItemsAdapter manageableType : myLibraryRecyclerAdapterList) {
            manageableType.setSelectionMode(editMode);
        }
    }

    @Override
    public final int getItemCount() {
        return myLibraryRecyclerAdapterList.size();
    }

    /**
     * Runs the base binding first; the final position gets nothing more, while the cast below
     * requires the holder at every other position to be a ContentHolder.
     */
    private void bindItem(final BaseViewHolder holder, int i) {
        super.bindItem(holder, i);
        if (i != myLibraryRecyclerAdapterList.size()-1) {
            ContentHolder contentHolder = (ContentHolder) holder;
            LibraryItemsAdapter libraryItemsAdapter = myLibraryRecyclerAdapterList.get(i);
            // Copied into a local so the null check and the later hand-off to the section adapter
            // use the same value.
            LibraryItemsAdapter.ItemActionListener itemActionListener = this.itemActionListener;
            if (itemActionListener == null) {
                Intrinsics.throwNpe();
            }
            // Channel sections get a 3-column grid and all others 2 columns; a new
            // GridLayoutManager is created on each bind, replacing whatever a recycled holder
            // carried.
            if (Intrinsics.areEqual((Object) libraryItemsAdapter.contentType.typeName, (Object) ContentType.CHANNEL.typeName)) {
                ((RecyclerView) contentHolder.findCachedViewById(R.ViewId.recyclerViewMyLibraryList)).setLayoutManager(new GridLayoutManager(contentHolder.parentView.getContext(), 3));
            } else {
                ((RecyclerView) contentHolder.findCachedViewById(R.ViewId.recyclerViewMyLibraryList)).setLayoutManager(new GridLayoutManager(contentHolder.parentView.getContext(), 2));
            }
            RecyclerView recyclerView = (RecyclerView)contentHolder.findCachedViewById(R.ViewId.recyclerViewMyLibraryList);
            recyclerView.setAdapter(libraryItemsAdapter);
            libraryItemsAdapter.itemActionListener = itemActionListener;
            BaseTextView baseTextView = (BaseTextView)contentHolder.findCachedViewById(R.ViewId.textViewMyLibraryHeaderTitle);
            String str;
            // Titles are fixed English strings per content type; any other type, EMPTY included,
            // yields an empty title.
            switch (libraryItemsAdapter.contentType) {
                case CHANNEL:
                    str = "Followings";
                    break;
                case MOVIE:
                    str = "Movies";
                    break;
                case ALBUM:
                    str = "Music";
                    break;
                case SERIES:
                    str = "Series";
                    break;
                case PLAYLIST:
                    str = "Playlists";
                    break;
                default:
                    str = "";
                    break;
            }
            baseTextView.setText(str);
            BaseTextView baseTextView2 = (BaseTextView)contentHolder.findCachedViewById(R.ViewId.textViewMyLibraryAmount);
            ArrayList arrayList = libraryItemsAdapter.items;
            // The count is the size of the section's items list, so 5 items show as "(5)".
            baseTextView2.setText("(" + arrayList.size() + ")");
            ((BaseImageView)contentHolder.findCachedViewById(R.ViewId.imageViewMyLibraryGoToDiscoveryPage)).setOnClickListener(libraryItemsAdapter.discoverPageListener);
            ((RecyclerView) contentHolder.findCachedViewById(R.ViewId.recyclerViewMyLibraryList)).setRecycledViewPool(this.viewPool);
        }
    }



    /**
     * Row for a content section; parentView is the parent passed at creation and serves as the
     * Context source for the grid layout managers.
     */
    public static final class ContentHolder extends BaseViewHolder {
        private HashMap viewCache;
        final ViewGroup parentView;

        /**
         * Caches lookups by id against the holder's container view; returns null without caching
         * when there is no container, and a cached null is looked up again on the next call.
         */
        public final View findCachedViewById(int i) {
            if (this.viewCache == null) {
                this.viewCache = new HashMap<>();
            }
            View view = (View) this.viewCache.get(i);
            if (view == null) {
                View containerView = getContainerView();
                if (containerView == null) {
                    return null;
                }
                view = containerView.findViewById(i);
                viewCache.put(i, view);
            }
            return view;
        }

        public ContentHolder(ViewGroup parent) {
            super(parent, (int) R.layout.list_item_my_library);
            this.parentView = parent;
        }
    }


    /**
     * Row for an empty section, inflating the empty-state layout; its view lookups use the same
     * lazy id cache as ContentHolder.
     */
    public final static class EmptyHolder extends BaseViewHolder {
        private HashMap viewCache;

        public final View findCachedViewById(int i) {
            if (this.viewCache == null) {
                this.viewCache = new HashMap<>();
            }
            View view = (View) this.viewCache.get(i);
            if (view == null) {
                View containerView = getContainerView();
                if (containerView == null) {
                    return null;
                }
                view = containerView.findViewById(i);
                viewCache.put(i, view);
            }
            return view;
        }

        public EmptyHolder(ViewGroup parent) {
            super(parent, (int) R.layout.list_item_my_library_empty_view);
        }
    }
}
