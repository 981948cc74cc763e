/*
 * Outer list of channels, where each row shows a title, an item count and a nested three-column
 * grid driven by its own ChannelItemsAdapter. The row count and row contents come from
 * channelAdapters, and binding a row hands that row's adapter and the shared click listener to the
 * nested RecyclerView. Every nested list shares one RecycledViewPool. Movie, album and series
 * adapters are created at construction, while channelAdapters starts empty.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarafen.R;
import com.drarafen.core.network.model.common.ContentType;
import com.drarafen.core.ui.BaseTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class ChannelAdapterHolder extends BaseRecyclerAdapter {
  public ArrayList<ContentSummary> items = new ArrayList();
  private RecyclerView.RecycledViewPool recycledViewPool;
  /**
   * Each entry backs one row, at the same index as the row's position.
   */
  public ArrayList<ChannelItemsAdapter> channelAdapters;
  /**
   * Copied onto a row's adapter at bind time, so a new value reaches only rows bound after the
   * change.
   */
  public ChannelItemsAdapter.ItemClickListener clickListener;
  public ArrayList<ContentSummary> filteredItems = new ArrayList();
  public ArrayList<ContentSummary> sortedItems = new ArrayList();

  public ArrayList<ContentSummary> displayItems = new ArrayList();

  @Override
  public final void bindItem(ClickableViewHolder holder, int position) {
    bindChannel((ChannelViewHolder) holder, position);
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindChannel((ChannelViewHolder) holder, position);
  }

  private void bindChannel(ChannelViewHolder holder, int position) {
    super.bindItem(holder, position);
    Object item = this.channelAdapters.get(position);
    final ChannelItemsAdapter adapter = (ChannelItemsAdapter) item;
    ChannelItemsAdapter.ItemClickListener listener = this.clickListener;
    RecyclerView recyclerView = (RecyclerView) holder.findCachedView(R.id.recyclerViewChanelList);
    // Adapter and listener are set again on every bind, because holders are recycled across rows.
    recyclerView.setAdapter((RecyclerView.Adapter) adapter);
    adapter.itemClickListener = listener;
    String type = adapter.type;
    // Objects.equals accepts a null type; a type that matches none of the three leaves the title
    // text unchanged.
    if (Objects.equals(type, ContentType.ALBUM.typeName)) {
      BaseTextView albumTitleView = (BaseTextView) holder.findCachedView(R.id.textViewChannelHeaderTitle);
      albumTitleView.setText((CharSequence) "Album");
    } else if (Objects.equals(type, ContentType.MOVIE.typeName)) {
      BaseTextView movieTitleView = (BaseTextView) holder.findCachedView(R.id.textViewChannelHeaderTitle);
      movieTitleView.setText((CharSequence) "Movies");
    } else if (Objects.equals(type, ContentType.SERIES.typeName)) {
      BaseTextView seriesTitleView = (BaseTextView) holder.findCachedView(R.id.textViewChannelHeaderTitle);
      seriesTitleView.setText((CharSequence) "Series");
    }
    BaseTextView amountView = (BaseTextView) holder.findCachedView(R.id.textViewChannelAmount);
    // The count is the nested list size in parentheses; for example, 12 items show "(12)".
    amountView.setText((CharSequence) ('(' + String.valueOf(adapter.channelItemList.size()) + ')'));
    ((RecyclerView) holder.findCachedView(R.id.recyclerViewChanelList)).setRecycledViewPool(this.recycledViewPool);
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return (RecyclerView.ViewHolder) new ChannelViewHolder(parent);
  }

  @Override
  public final int getItemCount() {
    // Returns zero until channelAdapters gets entries.
    return channelAdapters.size();
  }

  {
    // Runs before any constructor body. The three adapter fields declared below have no
    // initializer, so the values set here are kept. Movies and series use rectangle items, and
    // albums use square ones.
    channelAdapters = new ArrayList<>();
    recycledViewPool = new RecyclerView.RecycledViewPool();
    this.movieAdapter = new ChannelItemsAdapter(ContentType.MOVIE.typeName, ChannelItemsAdapter.ItemSize.RECTANGLE);
    this.albumAdapter = new ChannelItemsAdapter(ContentType.ALBUM.typeName, ChannelItemsAdapter.ItemSize.SQUARE);
    this.seriesAdapter = new ChannelItemsAdapter(ContentType.SERIES.typeName, ChannelItemsAdapter.ItemSize.RECTANGLE);
  }

  public   ChannelItemsAdapter movieAdapter;
  public   ChannelItemsAdapter albumAdapter;
  public   ChannelItemsAdapter seriesAdapter;

  public static final class ChannelViewHolder extends BaseViewHolder {
    public ChannelViewHolder(ViewGroup parent) {
      // The grid with 3 spans is set once per holder, so binds only swap adapters.
      super(parent, 2131558538);
      RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.recyclerViewChanelList);
      recyclerView.setLayoutManager((RecyclerView.LayoutManager) new GridLayoutManager(parent.getContext(), 3));
    }

    // Looks views up by id once and keeps them for later binds.
    @Override
    public final View findCachedView(int viewId) {
      if (viewCache == null) {
        viewCache = new HashMap<>();
      }
      View view = (View) viewCache.get(viewId);
      if (view == null) {
        // Lookups go through getContainerView; if it is null nothing is cached, and the next call
        // tries again.
        final View rootView = getContainerView();
        if (rootView == null) return null;
        view = rootView.findViewById(viewId);
        viewCache.put(viewId, view);
      }
      return view;
    }

    private HashMap viewCache;
  }

}
