/*
 * Renders a numbered song list whose rows carry resume/pause, download and action controls.
 * songList sets the item count, and downloadStatusList is read at the same position, so it must
 * hold at least as many entries as songList whenever rows bind. Each bind copies the current
 * listener and hideControls into its click handlers and visibility choices. Changes to these
 * package fields take effect only when rows are bound again.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drarafen.R;
import com.drarafen.core.ui.BaseImageView;
import com.drarafen.core.ui.BaseTextView;
import com.drarafen.core.ui.DownloadIndicatorLayout;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;

public final class SongListAdapter extends BaseRecyclerAdapter {
    /**
     * Set directly by code in the same package with no notify call, so callers must trigger a
     * redraw themselves.
     */
    ArrayList<AudioTrack> songList = new ArrayList<>();
    boolean hideControls;
    /**
     * Replaced by setDownloadStatusList, which redraws every row.
     */
    private ArrayList<DownloadStatus> downloadStatusList = new ArrayList<>();

    public static final class SongViewHolder extends BaseViewHolder {
        private HashMap<Integer, View> viewCache;

        public SongViewHolder(final ViewGroup parent) {
            super(parent, R.layout.item_song);
        }

        public final View findViewCached(final int id) {
            if (viewCache == null) {
                viewCache = new HashMap<>();
            }
            View view = viewCache.get(id);
            if (view == null) {
                final View containerView = getContainerView();
                if (containerView == null) {
                    return null;
                }
                view = containerView.findViewById(id);
                viewCache.put(id, view);
            }
            return view;
        }
    }

    /**
     * May be null; every click handler checks it before calling.
     */
    SongActionListener listener;

    public interface SongActionListener {
        void onResumePauseClick(AudioTrack song);
        void onDownloadClick(AudioTrack song);
        void onActionClick(AudioTrack song);
        void onOtherActionClick(AudioTrack song);
    }

    public SongListAdapter() {

    }

    @Override
    public final void bindItem(final ClickableViewHolder holder, final int position) {
        bindSong((SongViewHolder) holder, position);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        bindSong((SongViewHolder) holder, position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return new SongViewHolder(parent);
    }

    public final void setDownloadStatusList(final ArrayList<DownloadStatus> value) {
        downloadStatusList = value;
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return songList.size();
    }

    private void bindSong(final SongViewHolder holder, final int position) {
        // Runs the base class binding before any of this row's views are set.
        super.bindItem(holder, position);

        final var song = songList.get(position);
        // Throws IndexOutOfBoundsException if downloadStatusList is shorter than songList at this
        // position.
        final var downloadStatus = downloadStatusList.get(position);
        // Copied to locals so the lambdas capture the values current at bind time.
        final var actionListener = listener;
        final var hideControls = this.hideControls;

        final var resumePauseButton = (BaseImageView) holder.findViewCached(R.id.imageViewSongResumePause);
        resumePauseButton.setOnClickListener(v -> {
            if (actionListener != null)
                actionListener.onResumePauseClick(song);
        });
        final var downloadIndicator = (DownloadIndicatorLayout) holder.findViewCached(R.id.downloadIndicatorLayout);
        downloadIndicator.setOnDownloadClickListener(() -> {
            if (actionListener != null)
                actionListener.onDownloadClick(song);
            return Unit.INSTANCE;
        });
        ((BaseTextView) holder.findViewCached(R.id.textViewSongTitle)).setText(position + 1 + ". " + song.title);
        ((BaseTextView) holder.findViewCached(R.id.textViewSongDuration)).setText(song.duration);
        downloadIndicator.setUseLargeAssets(true);
        downloadIndicator.updateDownloadStatus(downloadStatus);

        final var actionButton = (BaseImageView) holder.findViewCached(R.id.imageViewSongAction);
        // Downloaded songs hide the resume/pause and action buttons and show the download
        // indicator; other songs do the reverse.
        if (song.downloaded) {
            ViewKt.setInvisible(resumePauseButton, true);
            ViewKt.setVisible(actionButton, false);
            ViewKt.setVisible(downloadIndicator, true);
        } else {
            ViewKt.setInvisible(resumePauseButton, false);
            ViewKt.setVisible(actionButton, true);
            ViewKt.setVisible(downloadIndicator, false);
            // Explicit is checked before selected, so a song that is both gets the clickable
            // onActionClick variant.
            if (song.explicit) {
                actionButton.setOnClickListener(v -> {
                    if (actionListener != null)
                        actionListener.onActionClick(song);
                });
                actionButton.setImageResource(2131231024);
            } else if (song.selected) {
                // The listener is cleared explicitly because holders are recycled, and a handler
                // left from an earlier song would otherwise still fire.
                actionButton.setOnClickListener(null);
                actionButton.setImageResource(2131231025);
            } else {
                actionButton.setOnClickListener(v -> {
                    if (actionListener != null)
                        actionListener.onOtherActionClick(song);
                });
                actionButton.setImageResource(2131231024);
            }
        }
        // Applied after the branch so it overrides it: both buttons end hidden for any song, while
        // the download indicator keeps the state the branch gave it.
        if (hideControls) {
            ViewKt.setInvisible(resumePauseButton, true);
            ViewKt.setVisible(actionButton, false);
        }
    }
}
