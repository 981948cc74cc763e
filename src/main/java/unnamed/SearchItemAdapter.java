/*
 * Binds a list of Track values into rows for one content type, and SearchResultAdapter reads that
 * type to label the section. setItems swaps in a new list and redraws all rows. Each bind sets the
 * title and shows the top divider only on the first row. It uses album art plus the album title
 * when an album URL is present, and the cover image otherwise. A row tap looks up the track at the
 * bound position and passes it to clickListener, which SearchResultAdapter assigns while binding
 * the enclosing section.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarafen.R.ViewId;
import com.drarafen.core.network.model.common.ContentType;
import com.drarafen.core.ui.BaseImageView;

import java.util.ArrayList;
import java.util.HashMap;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public final class SearchItemAdapter extends BaseRecyclerAdapter {
    /**
     * Package-private so SearchResultAdapter can set it; while it is null, row taps are ignored.
     */
    OnSearchItemClickListener clickListener;
    /**
     * Must stay non-null, since getItemCount and binding read it without a check; the constructor
     * starts it empty.
     */
    public ArrayList<Track> items;
    final ContentType contentType;

    @Override
    public final void bindItem(ClickableViewHolder holder, int position) {
        this.bindItem((SearchItemAdapter.SearchItemViewHolder)holder, position);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindItem((SearchItemAdapter.SearchItemViewHolder)holder, position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return (RecyclerView.ViewHolder)(new SearchItemAdapter.SearchItemViewHolder(parent));
    }

    /**
     * Stores the given list itself rather than a copy, then rebinds every row. The count shown by
     * SearchResultAdapter changes only when that outer row is rebound as well.
     */
    public final void setItems(ArrayList<Track> value) {
        this.items = value;
        this.notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    private void bindItem(SearchItemAdapter.SearchItemViewHolder holder, final int position) {
        super.bindItem((ClickableViewHolder)holder, position);
        Object var10 = this.items.get(position);
        Track track = (Track)var10;
        // Only position 0 shows the top divider line, so a list of three rows draws it once, above
        // the first row.
        boolean firstItem = position == 0;
        TextView var10000 = (TextView)holder.findCachedView(ViewId.textViewSearchItemTitle);
        var10000.setText((CharSequence)track.title);
        if(firstItem) {
            View var17 = holder.findCachedView(ViewId.viewTopLine);
            var17.setVisibility(0);
        } else {
            View var17 = holder.findCachedView(ViewId.viewTopLine);
            var17.setVisibility(8);
        }

        String imageUrl;
        boolean var7;
        // With a non-empty albumUrl the image comes from albumUrl and the album title is shown;
        // with an empty one the image comes from coverUrl and the album title is GONE. albumUrl
        // must be non-null, since its length is read.
        if(track.albumUrl.length() > 0) {
            var7 = true;
        } else {
            var7 = false;
        }

        if(var7) {
            imageUrl = track.albumUrl;
            var10000 = (TextView)holder.findCachedView(ViewId.textViewSearchItemAlbumTitle);
            var10000.setText((CharSequence)track.albumTitle);
            var10000 = (TextView)holder.findCachedView(ViewId.textViewSearchItemAlbumTitle);
            var10000.setVisibility(0);
        } else {
            imageUrl = track.coverUrl;
            var10000 = (TextView)holder.findCachedView(ViewId.textViewSearchItemAlbumTitle);
            var10000.setVisibility(8);
        }

        BaseImageView var16 = (BaseImageView)holder.findCachedView(ViewId.imageViewSearchItem);
        ImageLoader.loadImage((ImageView)var16, imageUrl, (Transformation)(new CenterCrop()));
        // Function1 bridge: the generic invoke unboxes the Number argument, forwards it to the int
        // overload and returns Unit.
        holder.setItemClickListener(position, (Function1)(new Function1() {
            @Override
            public final Object invoke(Object var1) {
                this.invoke(((Number)var1).intValue());
                return Unit.INSTANCE;
            }

            // The int passed in is not used. The position captured at bind time selects the track,
            // which is read from items at tap time.
            public final void invoke(int it) {
                if(clickListener != null) {
                    Object var10000 = items.get(position);
                    Track var2 = (Track)var10000;
                    clickListener.onItemClick(var2);
                }

            }
        }));
    }

    /**
     * contentType is fixed for each adapter; SearchResultAdapter reads it for the section header.
     */
    public SearchItemAdapter(ContentType contentType) {
        super();
        this.contentType = contentType;
        this.items = new ArrayList();
    }

    public interface OnSearchItemClickListener {
        void onItemClick(Track var1);
    }

    public static final class SearchItemViewHolder extends BaseViewHolder {
        private HashMap viewCache36;

        public SearchItemViewHolder(ViewGroup parentView) {
            super((ViewGroup)parentView, 2131558546);
        }

        /**
         * Same lazy view cache as the other holders: a null container gives an uncached null, and
         * a missed id is stored as null and searched again on the next call.
         */
        @Override
        public View findCachedView(int id) {
            if(this.viewCache36 == null) {
                this.viewCache36 = new HashMap();
            }

            View var2 = (View)this.viewCache36.get(id);
            if(var2 == null) {
                View var3 = this.getContainerView();
                if(var3 == null) {
                    return null;
                }

                var2 = var3.findViewById(id);
                this.viewCache36.put(id, var2);
            }

            return var2;
        }
    }
}
