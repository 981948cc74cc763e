/*
 * Lists playlist tracks, each with a selection check box and a download indicator. Binding takes
 * the track at the position and looks up its download status in downloadStatuses by the player
 * item's local file name. It then fills the album line, title and an mm:ss length, and wires the
 * check box to write back into the track's selected flag. Download taps go to the listener
 * captured at bind time. Both bind entry points call itemBinding, and each holder caches its view
 * lookups by id.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.drarafen.R;
import com.drarafen.core.ui.BaseCheckBox;
import com.drarafen.core.ui.BaseTextView;
import com.drarafen.core.ui.DownloadIndicatorLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class PlaylistAddSongAdapter extends BaseRecyclerAdapter {
    public ArrayList<PlaylistTrack> arraylistOfPlaylist = new ArrayList();
    /**
     * Keyed by local file name; a track with no entry is shown as NOT_DOWNLOADED.
     */
    public Map<String, ? extends DownloadStatus> downloadStatuses = new HashMap();
    /**
     * Read during binding, so rows bound before it is set ignore download taps until they are
     * bound again.
     */
    public PlaylistSongListener listener;

    @Override
    public final void bindItem(ClickableViewHolder clickableViewHolder, int i) {
        itemBinding((PlaylistAddSongHolder)clickableViewHolder, i);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        itemBinding((PlaylistAddSongHolder) viewHolder, i);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PlaylistAddSongHolder(viewGroup);
    }

    @Override
    public final int getItemCount() {
        return this.arraylistOfPlaylist.size();
    }

    private void itemBinding(final PlaylistAddSongHolder playlistAddSongHolderU, int i) {
        super.bindItem(playlistAddSongHolderU, i);
        final PlaylistTrack playlistTrack = (PlaylistTrack) this.arraylistOfPlaylist.get(i);
        DownloadStatus downloadState = this.downloadStatuses.get(playlistTrack.playerItem.getLocalFileName());
        if (downloadState == null) {
            downloadState = DownloadStatus.NOT_DOWNLOADED;
        }
        final DownloadStatus downloadStateU = downloadState;
        final PlaylistSongListener playlistSongListener = this.listener;

        // trackNumber is split as seconds: 125 gives "02" and "05", shown as 02:05; padStart only
        // pads, so 6000 or more yields three-digit minutes.
        String min = StringsKt.padStart("" + playlistTrack.trackNumber / 60, 2, '0');
        String sec = StringsKt.padStart("" + playlistTrack.trackNumber % 60, 2, '0');

        ((BaseTextView)playlistAddSongHolderU.findCachedViewById(R.ViewId.textViewPlaylistAddSongAlbumName)).setText(playlistTrack.artistName + " - " + playlistTrack.albumName);
        ((BaseTextView)playlistAddSongHolderU.findCachedViewById(R.ViewId.textViewPlaylistAddSongName)).setText(playlistTrack.title);
        ((BaseTextView)playlistAddSongHolderU.findCachedViewById(R.ViewId.textViewPlaylistAddSongLength)).setText(min + ":" + sec);

        ((BaseCheckBox)playlistAddSongHolderU.findCachedViewById(R.ViewId.checkboxPlaylistPlayAddSongCheckbox)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                playlistTrack.selected = isChecked;
            }
        });

        ((BaseCheckBox) playlistAddSongHolderU.findCachedViewById(R.ViewId.checkboxPlaylistPlayAddSongCheckbox)).setChecked(playlistTrack.selected);

        ((DownloadIndicatorLayout) playlistAddSongHolderU.findCachedViewById(R.ViewId.downloadIndicatorLayout)).setUseLargeAssets(true);
        ((DownloadIndicatorLayout) playlistAddSongHolderU.findCachedViewById(R.ViewId.downloadIndicatorLayout)).updateDownloadStatus(downloadStateU);

        ((DownloadIndicatorLayout) playlistAddSongHolderU.findCachedViewById(R.ViewId.downloadIndicatorLayout)).setOnDownloadClickListener(new Function0() {
            @Override
            public final Object invoke() {
                if (playlistSongListener != null) {
                    playlistSongListener.onDownloadClick(playlistTrack);
                }
                return Unit.INSTANCE;
            }
        });
    }

    public static final class PlaylistAddSongHolder extends BaseViewHolder {
        private HashMap viewCache;

        /**
         * Returns null without caching when there is no container view; a stored null is looked up
         * again on the next call.
         */
        public final View findCachedViewById(int i) {
            if (this.viewCache == null) {
                this.viewCache = new HashMap();
            }
            View view = (View) this.viewCache.get(i);
            if (view == null) {
                View containerView = getContainerView();
                if (containerView == null) {
                    return null;
                }
                view = containerView.findViewById(i);
                this.viewCache.put(i, view);
            }
            return view;
        }

        public PlaylistAddSongHolder(ViewGroup viewGroup) {
            super(viewGroup, (int) R.layout.recycler_view_playlist_add_song_list_item);
        }
    }

    public interface PlaylistSongListener {
        void onDownloadClick(PlaylistTrack playlistTrack);
    }
}
