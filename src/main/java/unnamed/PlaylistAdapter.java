/*
 * Shows a playlist's tracks as swipeable rows, each with names, a time label, delete and play
 * controls, a download indicator and a drag gripper. bindItem reads the row's track and its
 * download status, looked up by the player item's local file name, and wires per-row handlers that
 * forward to PlaylistActionListener. Reordering runs through an ItemTouchHelper: the gripper
 * starts the drag, and PlaylistItemTouchCallback calls onItemMove on each step and onItemDrop once
 * at the end. One swiping flag, set by a single swipe listener shared by all rows, keeps a row
 * that is being swiped open from starting a drag.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drarafen.R;
import com.drarafen.core.ui.BaseImageView;
import com.drarafen.core.ui.BaseTextView;
import com.drarafen.core.ui.DownloadIndicatorLayout;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import com.daimajia.swipe.SimpleSwipeListener;
import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * Adapter for displaying the tracks of a playlist in a RecyclerView.
 * This adapter handles:
 * - Binding track data and download status to the item views
 * - Reordering items by dragging the gripper
 * - Notifying listeners of user actions (click events)
 */
public final class PlaylistAdapter extends BaseRecyclerAdapter implements PlaylistItemTouchCallback.ItemMoveContract {
    /**
     * Held by reference: setPlaylists stores the caller's list, and onItemMove reorders that same
     * list in place.
     */
    private ArrayList<PlaylistTrack> playlists = new ArrayList<>();

    /**
     * Download status per track, keyed by the player item's local file name; bindItem shows a
     * track with no entry as NOT_DOWNLOADED.
     */
    public Map<String, ? extends DownloadStatus> downloadStatusMap = (Map) new HashMap<>();


    /**
     * Row click handlers capture this at bind time, so replacing it reaches a bound row only after
     * it rebinds, while onItemDrop reads it at drop time.
     */
    public PlaylistActionListener listener;
    /**
     * Used by each gripper's touch handler to start a drag, so it must be assigned before any
     * gripper is pressed.
     */
    public ItemTouchHelper touchHelper;
    /**
     * Shared by all rows: set when any row starts opening and cleared when a row closes.
     */
    boolean swiping = false;

    /**
     * Replaces the list and redraws every row, with no per-item change tracking.
     */
    public final void setPlaylists(ArrayList<PlaylistTrack> value) {
        playlists = value;
        this.notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.playlists.size();
    }

    @Override
    public final void bindItem(ClickableViewHolder holder, int position) {
        this.bindItem((PlaylistAdapter.PlaylistViewHolder) holder, position);
    }
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindItem((PlaylistAdapter.PlaylistViewHolder)holder, position);

    }
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return (RecyclerView.ViewHolder) (new PlaylistAdapter.PlaylistViewHolder(parent));
    }
    /**
     * One listener instance serves every row; bindItem removes it before adding it, so a recycled
     * row never holds it twice.
     */
    private final SwipeLayout.SwipeListener swipeListener = (SwipeLayout.SwipeListener) (new SimpleSwipeListener() {
        public void onStartOpen(SwipeLayout layout) {
            swiping = true;
        }

        public void onClose(SwipeLayout layout) {
            swiping = false;
        }
    });

    /**
     * Runs the base binding first, then sets every view and handler of the row anew, since a
     * recycled holder still carries the previous track's state.
     */
    private void bindItem(final PlaylistAdapter.PlaylistViewHolder holder, int position) {
        super.bindItem((ClickableViewHolder) holder, position);

        PlaylistTrack playlistUIModel = (PlaylistTrack) this.playlists.get(position);

        // The time label is derived from trackNumber as minutes and seconds, each padded to two
        // digits: 125 gives 02 and 05, shown as 02:05.
        String minutes = StringsKt.padStart("" + (playlistUIModel.trackNumber / 60), 2, '0');
        String seconds = StringsKt.padStart("" + (playlistUIModel.trackNumber % 60), 2, '0');


        // Snapshot of the adapter's listener that all click handlers of this row capture.
        PlaylistActionListener listener = PlaylistAdapter.this.listener;

        PlaylistTrack playlist = (PlaylistTrack) playlistUIModel;
        // A missing entry or a null value falls back to NOT_DOWNLOADED.
        DownloadStatus downloadState =  downloadStatusMap.get(playlist.playerItem.getLocalFileName());
        if(downloadState == null)
            downloadState = DownloadStatus.NOT_DOWNLOADED;

        DownloadStatus downloadStatus = downloadState;

        // Bind data to the ViewHolder
        BaseTextView textViewPlaylistAlbumName= (BaseTextView) holder.findCachedView(R.id.textViewPlaylistAlbumName);
        textViewPlaylistAlbumName.setText((CharSequence) (playlist.artistName + " - " + playlist.albumName));

        BaseTextView textViewPlaylistSongName = (BaseTextView)holder.findCachedView(R.id.textViewPlaylistSongName);
        textViewPlaylistSongName.setText((CharSequence)playlist.title);

        BaseTextView textViewPlaylistSongLength = (BaseTextView)holder.findCachedView(R.id.textViewPlaylistSongLength);
        textViewPlaylistSongLength.setText((CharSequence)(minutes + ":" + seconds));


        // Setup delete click handling
        ((BaseTextView)holder.findCachedView(R.id.textViewPlaylistItemDelete)).setOnClickListener((View.OnClickListener)(new DeleteClickListener(listener, playlist)));

        ((BaseImageView)holder.findCachedView(R.id.imageViewPlaylistPlayStatus)).setOnClickListener((View.OnClickListener)(new PlayClickListener(listener, playlist)));


        // Configure download indicator
        ((DownloadIndicatorLayout)holder.findCachedView(R.id.downloadIndicatorLayout)).setUseLargeAssets(true);
        ((DownloadIndicatorLayout)holder.findCachedView(R.id.downloadIndicatorLayout)).updateDownloadStatus(downloadStatus);
        ((DownloadIndicatorLayout)holder.findCachedView(R.id.downloadIndicatorLayout)).setOnDownloadClickListener((Function0) (new DownloadClickListener(listener, playlist)));

        // Attach the swipe listener to detect swipe start and end
        ((SwipeLayout) holder.findCachedView(R.id.swipeLayoutPlaylistItem)).removeSwipeListener(swipeListener);
        ((SwipeLayout) holder.findCachedView(R.id.swipeLayoutPlaylistItem)).addSwipeListener(swipeListener);


        // Setup drag handle for reordering items within the playlist
        ((BaseImageView)holder.findCachedView(R.id.imageViewPlayListGripper)).setOnTouchListener(new View.OnTouchListener() {
            public final boolean onTouch(View v, MotionEvent event) {
                // Only a press (action 0, MotionEvent.ACTION_DOWN) starts a drag, and only while
                // no row is swiping, so opening a row's swipe menu does not also pick the row up.
                if (event != null && event.getActionMasked() == 0 && !swiping) {
                    touchHelper.startDrag((RecyclerView.ViewHolder)holder);
                }

                // Returning false leaves the event unconsumed, so the gripper's own touch handling
                // still runs.
                return false;
            }
        });
    }

    /**
     * Moves one item per drag step by removing at oldPosition and inserting at newPosition: with
     * [A, B, C], moving 0 to 2 gives [B, C] and then [B, C, A]; notifyItemMoved then animates the
     * row.
     */
    @Override
    public void onItemMove(int oldPosition, int newPosition) {
        PlaylistTrack temp = (PlaylistTrack)this.playlists.get(oldPosition);
        this.playlists.remove(oldPosition);
        this.playlists.add(newPosition, temp);
        notifyItemMoved(oldPosition, newPosition);
    }

    /**
     * Called once after a drag ends; the track now at newPosition is the dragged one, because
     * onItemMove already moved it there, so its id is reported with the drag's overall start and
     * end positions.
     */
    @Override
    public void onItemDrop(int oldPosition, int newPosition) {
        PlaylistTrack playlist = (PlaylistTrack)this.playlists.get(newPosition);
        PlaylistActionListener actionListener = this.listener;
        if (actionListener != null) {
            actionListener.onSongMoved(playlist.trackId, oldPosition, newPosition);
        }
    }

    /**
     * ViewHolder for playlist items in the RecyclerView.
     * This class caches view references for performance optimization,
     * implementing the ViewHolder pattern to avoid repeatedly calling
     * findViewById() on each bind operation.
     */
    public static final class PlaylistViewHolder extends BaseViewHolder {
        private HashMap viewCache;
        public PlaylistViewHolder(ViewGroup parent) {
            super(parent, 2131558564);
        }

        /**
         * Searches the container view for an id once and keeps the result by id; returns null
         * while there is no container view. A null search result is stored too, but since get then
         * yields null, the next call searches again.
         */
        @Override
        public final View findCachedView(int viewId) {
            if (this.viewCache == null) {
                this.viewCache = new HashMap();
            }

            View view = (View)this.viewCache.get(viewId);
            if (view == null) {
                View root = this.getContainerView();
                if (root == null) {
                    return null;
                }

                view = root.findViewById(viewId);
                this.viewCache.put(viewId, view);
            }

            return view;
        }
    }

    /**
     * Interface for handling user interactions with playlist items.
     * Implementing classes should define how to respond to various user actions.
     */
    public interface PlaylistActionListener {
        void onDownloadRequested(PlaylistTrack track);

        void onSongDeleted(long trackId);

        /**
         * Called from onItemDrop with the dragged track's id and the drag's start and end
         * positions.
         */
        void onSongMoved(long trackId, int oldPosition, int newPosition);

        void onPlayRequested(PlaylistTrack track);
    }
}
