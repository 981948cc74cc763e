/*
 * Plays a whole list of player configurations as one ConcatenatingMediaSource that has one child
 * source per configuration, added in list order, so window index i of the player timeline matches
 * item i of playlistConfigs. openAt fills the config list and opens the start item through the
 * base class; createMediaSource builds the children and registers the event listener. That
 * listener reports item changes, applies a pending restore once a timeline arrives, steps across
 * item edges during rewind and fast-forward, and pre-acquires DRM sessions for each period's
 * selected tracks. saveState and restoreState carry the list and the current index in a Bundle
 * next to the base state.
 */
package unnamed;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import com.google.android.exoplayer2.util.MimeTypes;

import com.google.android.exoplayer2.Format;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A player controller that plays a list of configurations through a single concatenated media
 * source.
 * <p>
 * #restoreState(Bundle) and #saveState(Bundle) have been extended to also keep the playlist and
 * the index position in that playlist.
 */
public final class PlaylistPlayerController extends PlayerContext {

    /**
     * Called with the playlist item's configuration each time playback moves to a different child
     * media source.
     */
    public interface PlaylistListener {
        void onItemChange(PlayerConfig config);
    }

    private final PlaylistListener listener;
    /**
     * Saved config and playlist index set by restoreState; the next timeline change seeks there
     * and then resets both. An index of -1 means no restore is pending.
     */
    PlayerConfig pendingState;
    int pendingIndex = -1;
    /**
     * Built by createMediaSource and cleared by release; null before the first build, which the
     * listener code checks for.
     */
    private ConcatenatingMediaSource playlistSource;
    /**
     * The list inside is cleared and refilled in place, never replaced, so every reader sees the
     * same list. Its order must match the order in which children were added to playlistSource.
     */
    private final AtomicReference<List<PlayerConfig>> playlistConfigs = new AtomicReference<>(new ArrayList<PlayerConfig>());
    /**
     * Maps each child source object to its config, so acquireDrmSessions can find the DRM settings
     * for the source behind a media period.
     */
    private final AtomicReference<Map<MediaSource, PlayerConfig>> mediaSourceConfigs = new AtomicReference<>(new HashMap<MediaSource, PlayerConfig>());
    private AtomicReference<MediaSource> currentMediaSource = new AtomicReference<MediaSource>();
    /**
     * Window index last reported to the listener; -1 after construction or openAt, so the first
     * window the player reports always counts as a change.
     */
    private int currentIndex;

    private final ExoPlayer.EventListener eventListener =
        new ExoPlayer.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline,
                                          Object manifest,
                                          int reason) {
                // Restore path: seeking waits for a timeline because seekToWindow does nothing on
                // an empty one. The position comes from the saved config, or the fixed fallback
                // constant when there is none.
                if (pendingIndex != -1) {
                    ExoPlayer player = getPlayer();
                    if (player != null)
                        seekToWindow(player, pendingIndex, TimeUtil.toMillis(pendingState != null ? pendingState.positionToPlay : -9223372036854775807L));

                    // Reset even when there is no player, so a restore is attempted at most once
                    // per restoreState call.
                    pendingIndex = -1;
                    pendingState = null;
                }
            }

            // Only reason 0 (the next-period transition noted below) updates the current item
            // here; onPlayerStateChanged runs the same check for all other changes of window.
            @Override
            public void onPositionDiscontinuity(int reason) {
                // 0: transition to the next period
                if (reason == 0) {
                    ExoPlayer player = getPlayer();
                    if (player != null) {
                        int windowIndex = player.getCurrentWindowIndex();
                        if (windowIndex != currentIndex) {
                            MediaSource newMediaSource;
                            boolean sourceChanged = true;
                            // First change after opening: there is no earlier source to compare
                            // with, so it is always reported as a change.
                            if (currentIndex == -1 && playlistSource != null) {
                                newMediaSource = playlistSource.getMediaSource(windowIndex);
                                currentMediaSource.set(newMediaSource);

                            } else {
                                MediaSource oldMediaSource = currentMediaSource.get();
                                newMediaSource = playlistSource != null ? playlistSource.getMediaSource(windowIndex) : null;

                                currentMediaSource.set(newMediaSource);
                                // Children are compared by object identity; for example, moving
                                // from window 0 to window 1 of two distinct sources reports an
                                // item change, but a move between windows that map to the same
                                // source object does not.
                                sourceChanged = oldMediaSource != newMediaSource;
                            }

                            currentIndex = windowIndex;
                            if (sourceChanged) {
                                // Indexed by window, which relies on playlistConfigs and
                                // playlistSource having the same order and length.
                                PlayerConfig config = playlistConfigs.get().get(windowIndex);
                                SubtitleLog.debug("ConcatenatingPlayerCtl", "onItemChange: " + config.contentUrl);
                                if (listener != null)
                                    listener.onItemChange(config);
                            }
                        }
                    }
                }
            }

            // Repeats the window-change detection from onPositionDiscontinuity, so moves caused by
            // seeks or state changes are reported too, then handles reverse and fast-forward
            // playback at the edges of an item.
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                ExoPlayer player = getPlayer();
                if (player != null) {
                    int windowIndex = player.getCurrentWindowIndex();
                    if (windowIndex != currentIndex) {
                        MediaSource newMediaSource;
                        boolean sourceChanged = true;
                        if (currentIndex == -1 && playlistSource != null) {
                            newMediaSource = playlistSource.getMediaSource(windowIndex);
                            currentMediaSource.set(newMediaSource);

                        } else {
                            MediaSource oldMediaSource = currentMediaSource.get();
                            newMediaSource = playlistSource != null ? playlistSource.getMediaSource(windowIndex) : null;

                            currentMediaSource.set(newMediaSource);
                            sourceChanged = oldMediaSource != newMediaSource;
                        }

                        currentIndex = windowIndex;
                        if (sourceChanged) {
                            PlayerConfig config = playlistConfigs.get().get(windowIndex);
                            SubtitleLog.debug("ConcatenatingPlayerCtl", "onItemChange: " + config.contentUrl);
                            if (listener != null)
                                listener.onItemChange(config);
                        }
                    }
                }

                // Speed, position and repeat mode come from the controller's base state, not from
                // the player.
                PlaylistPlayerController controller = PlaylistPlayerController.this;
                long position = controller.getCurrentPosition();
                // rewinding past the start moves to the previous item
                if (controller.playbackSpeed < 0.0F && position <= 0L) {
                    // Seeks to the end of the previous item so rewinding continues through it.
                    int previousIndex = player != null ? player.getPreviousWindowIndex() : -1;
                    // -1 means there is no previous window, as at the first item, so rewinding
                    // just stops there; the index is only other than -1 when player is non-null.
                    if (previousIndex != -1) {
                        // Seeks to the previous window at its own duration, which is its end, so
                        // the backward playback continues into it instead of restarting it.
                        Timeline.Window window = player.getCurrentTimeline().getWindow(previousIndex, new Timeline.Window(), false);
                        seekToWindow(player, previousIndex, window.getDurationMs());
                    }
                    // Returns so that the fast-forward check below never runs in the same
                    // callback.
                    return;
                }
                // Fast-forward at the end of an item with single repeat: getNextConfig is called
                // last, only if the other three conditions hold, and it already seeks to the next
                // window; seekTo(0L) is then called on the controller.
                if (controller.playbackSpeed > 1.0F
                        && controller.repeatMode.mode == RepeatMode.Mode.SINGLE
                        && position >= controller.getDuration()
                        && controller.getNextConfig() != null) {
                    controller.seekTo(0L);
                }
            }

            @Override
            public void onTracksChanged(MediaPeriod mediaPeriod, TrackSelectionArray trackSelections) {
                // Acquire sessions as soon as track selections are made
                acquireDrmSessions(mediaPeriod, trackSelections);
            }

            @Override
            public void onSeekProcessed() {
                // Nothing to do
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                // Nothing to do
            }

            @Override
            public void onSeekStarted() {

            }
        };

    /**
     * Constructor for the PlaylistPlayerController object
     *
     * @param context  common @see PlayerContext class constructor parameter
     * @param listener implementation of the @see  PlaylistListener listener
     */
    public PlaylistPlayerController(Context context, PlaylistListener listener) {
        super(context);
        this.listener = listener;
        // -1 means no window has been reported to the listener yet.
        currentIndex = -1;
    }

    /**
     * Removes the listener first, while getPlayer still returns the player, then lets the base
     * class release and drops the playlist source, the source map and the config list.
     */
    @Override
    public synchronized final void release() {
        ExoPlayer player = getPlayer();
        if (player != null)
            player.removeListener(eventListener);

        super.release();

        playlistSource = null;
        mediaSourceConfigs.get().clear();
        playlistConfigs.get().clear();
    }

    /**
     * Opens a playlist made of the single given Bundle configuration.
     *
     * @param params Bundle configuration for the player
     */
    @Override
    public final void open(Bundle params) {
        // Wraps the Bundle in a one-item list, so it goes through the same checks as a full
        // playlist.
        open(Collections.singletonList(params));
    }

    /**
     * Opens a playlist made of the single given PlayerConfig configuration.
     *
     * @param config PlayerConfig configuration for the player
     */
    @Override
    public final void open(PlayerConfig config) {
        open(Collections.singletonList(config));
    }

    /**
     * Opens the List of PlayerConfig or Bundle parcelables, starting with its first item.
     *
     * @param list List of Bundle of PlayerConfig parcelables. Each item in the list has to be of the same type.
     *             Entries of different types in the same List are not allowed.
     */
    public final void open(List<? extends Parcelable> list) {
        openAt(0, list);
    }

    /**
     * Validates the input, rebuilds playlistConfigs in place, resets the tracking state and hands
     * the config at index to the base open.
     */
    private void openAt(int index, List<? extends Parcelable> list) {
        if (list == null || list.size() == 0) {
            throw new IllegalArgumentException("Open list must not be null or empty");
        }

        // For a three-item list only indexes 0, 1 and 2 pass.
        if (index < 0 || index >= list.size()) {
            throw new IllegalArgumentException("Invalid start index : " + index);
        }

        List<PlayerConfig> configs = playlistConfigs.get();
        configs.clear();
        currentIndex = -1;
        currentMediaSource.set(null);

        // The first item's type decides how every item is read; in a mixed list the first item of
        // the other type throws ClassCastException after configs has already been partly refilled.
        Parcelable param = list.get(0);
        if (param instanceof Bundle) {
            for (Parcelable e : list) {
                configs.add(new PlayerConfig.Builder((Bundle) e).build());
            }

        } else if (param instanceof PlayerConfig) {
            for (Parcelable e : list) {
                configs.add((PlayerConfig) e);
            }

        } else {
            throw new IllegalArgumentException("Expected a List of either Bundles or PlayerConfigs");
        }

        // Only the start item's config goes to the base open; createMediaSource reads the rest
        // from playlistConfigs to build the concatenated source.
        super.open(configs.get(index));
    }

    @Override
    public final void restoreState(Bundle savedState) {
        // Needs all three keys that saveState writes; a missing one throws
        // IllegalArgumentException before anything is opened.
        Bundle configBundle = savedState.getBundle("SAVED_PLAYBACK_STATE_BUNDLE_KEY");
        if (configBundle == null)
            throw new IllegalArgumentException("Expected a Bundle with player state");

        pendingState = new PlayerConfig.Builder(configBundle).build();
        // Set before openAt, so the timeline change that follows the open finds it and seeks to
        // the saved item and position.
        pendingIndex = savedState.getInt("SAVED_PLAYLIST_INDEX_BUNDLE_KEY", -1);
        if (pendingIndex == -1)
            throw new IllegalArgumentException("Expected a valid playlist index");

        ArrayList<Parcelable> configs = savedState.getParcelableArrayList("SAVED_PLAYLIST_CONFIGS_BUNDLE_KEY");
        if (configs == null)
            throw new IllegalArgumentException("Expected a valid playlist list");

        // Opens the saved list at the saved index; the timeline listener then seeks to the saved
        // position within that item.
        openAt(pendingIndex, configs);
    }

    @Override
    public final boolean saveState(Bundle outState) {
        boolean result = false;
        Bundle playbackStateBundle = new Bundle();
        // Writes nothing and returns false unless the base class saved its own state into the
        // nested Bundle.
        if (super.saveState(playbackStateBundle)) {
            result = true;
            outState.putBundle("SAVED_PLAYBACK_STATE_BUNDLE_KEY", playbackStateBundle);
            // Copied into a new ArrayList, so a later open that clears playlistConfigs leaves the
            // saved list intact.
            ArrayList<PlayerConfig> configs = new ArrayList<>(Collections.unmodifiableList(playlistConfigs.get()));
            outState.putParcelableArrayList("SAVED_PLAYLIST_CONFIGS_BUNDLE_KEY", configs);
            outState.putInt("SAVED_PLAYLIST_INDEX_BUNDLE_KEY", currentIndex == -1 ? -1 : currentIndex);
        }
        return result;
    }

    /**
     * Seeks to the next item of the playlist and returns its configuration.
     *
     * @return PlayerConfig the next configuration item, or null if there is none
     */
    public final PlayerConfig getNextConfig() {
        // Not a plain getter: it seeks the player to the next window. Returns null when there is
        // no player, no next window (-1) or an empty timeline.
        ExoPlayer player = getPlayer();
        if (player != null) {
            int windowIndex = player.getNextWindowIndex();
            if (windowIndex != -1 && seekToWindow(player, windowIndex, -9223372036854775807L))
                return playlistConfigs.get().get(windowIndex);
        }
        return null;
    }

    /**
     * Seeks to the previous item of the playlist and returns its configuration.
     *
     * @return PlayerConfig the previous configuration item, or null if there is none
     */
    public final PlayerConfig getPreviousConfig() {
        // Same as getNextConfig but towards the previous window, so it also seeks.
        ExoPlayer player = getPlayer();
        if (player != null) {
            int windowIndex = player.getPreviousWindowIndex();
            if (windowIndex != -1 && seekToWindow(player, windowIndex, -9223372036854775807L))
                return playlistConfigs.get().get(windowIndex);
        }
        return null;
    }

    /**
     * The window being played: its index in the playlist, and the position and duration within
     * it in milliseconds (the duration is null while unknown). Null while nothing is opened.
     */
    public final PlaybackWindow getCurrentWindow() {
        ExoPlayer player = getPlayer();
        if (player == null) {
            return null;
        }
        // A negative duration stands for an unknown one and is mapped to null.
        long durationMs = player.getDuration();
        return new PlaybackWindow(player.getCurrentWindowIndex(), player.getCurrentPosition(),
                durationMs < 0 ? null : Long.valueOf(durationMs));
    }

    /**
     * Builds a new concatenated source with one child per playlist config in list order, records
     * each child's config and registers the event listener.
     */
    @Override
    protected final MediaSource createMediaSource(PlaybackModule plugin) {
        playlistSource = new ConcatenatingMediaSource();
        // Adverts cannot be played here: the error is reported to the listeners, but the playlist
        // source is still built without them.
        if (configRef.get().advertsData != null) {
            SubtitleLog.error("ConcatenatingPlayerCtl", "Ignoring adRequest, incompatible with SingleControllerPlaylist");
            getPlayerListeners().reportError(new PlayerException(1, 31,
                    "Unsupported Ad Request while using SingleControllerPlaylist", null));
        }

        // Cleared first, so children from an earlier build do not stay mapped.
        mediaSourceConfigs.get().clear();

        List<PlayerConfig> playlist = playlistConfigs.get();
        for (PlayerConfig config : playlist) {
            MediaSource source = createMediaSource(config, plugin);
            mediaSourceConfigs.get().put(source, config);
            playlistSource.addMediaSource(source);
        }

        final ExoPlayer player = getPlayer();
        if (player != null)
            player.addListener(eventListener);

        return playlistSource;

    }

    /**
     * Finds the config of the period's source, pushes its DRM configuration into every
     * DrmSessionManager and pre-acquires a session for each selected format that has DRM init
     * data. Other period types, sources without a config, configs without DRM settings and empty
     * selections are skipped.
     */
    protected final void acquireDrmSessions(MediaPeriod mediaPeriod, TrackSelectionArray trackSelections) {
        if (mediaPeriod instanceof PlaylistMediaPeriod) {
            MediaSource mediaSource = ((PlaylistMediaPeriod) mediaPeriod).source;
            PlayerConfig config = mediaSourceConfigs.get().get(mediaSource);

            if (config != null) {
                final DrmConfig drmConfig = config.drmConfiguration;
                if (drmConfig != null) {
                    Map<RendererProvider2.TrackType, DrmSessionManager> drmManagersForTrackType = new HashMap<>();
                    for (DrmSession3 manager : drmManagers) {
                        if (manager instanceof DrmSessionManager) {
                            DrmSessionManager sessionManager = ((DrmSessionManager) manager);
                            sessionManager.setConfiguration(drmConfig);
                            // Keyed by the manager's mode; if two managers share a mode, the later
                            // one replaces the earlier one.
                            drmManagersForTrackType.put(sessionManager.mode, sessionManager);
                        } else {
                            SubtitleLog.error("ConcatenatingPlayerCtl", "Unexpected DrmLicenseManager: " + manager);
                        }
                    }

                    // trigger session acquisition for all selected renderers
                    for (int i = 0; i < trackSelections.length; i++) {
                        ExoTrackSelection selection = (ExoTrackSelection) trackSelections.get(i);
                        if (selection != null) {
                            Format selectedFormat = selection.getSelectedFormat();
                            DrmInitData initData = selectedFormat.drmInitData;
                            if (initData == null) {
                                SubtitleLog.warn("ConcatenatingPlayerCtl", "Cannot acquire session because no drmInitData is available: " + config.contentUrl);
                            } else {

                                // The format's MIME type picks the manager: for example, an audio
                                // type selects the Audio manager, and a type that is not audio,
                                // video or text stays Other.
                                RendererProvider2.TrackType trackType = RendererProvider2.TrackType.Other;
                                if (MimeTypes.isAudio(selectedFormat.sampleMimeType)) {
                                    trackType = RendererProvider2.TrackType.Audio;
                                } else if (MimeTypes.isVideo(selectedFormat.sampleMimeType)) {
                                    trackType = RendererProvider2.TrackType.Video;
                                } else if (MimeTypes.isText(selectedFormat.sampleMimeType)) {
                                    trackType = RendererProvider2.TrackType.Subtitle;
                                }

                                DrmSessionManager drmManager = drmManagersForTrackType.get(trackType);
                                // Falls back to the manager registered for Other when there is
                                // none for the specific track type.
                                if (drmManager == null) drmManager = drmManagersForTrackType.get(RendererProvider2.TrackType.Other);

                                if (drmManager != null) {
                                    if (drmManager.handlesDrm(initData)) {
                                        SubtitleLog.info("ConcatenatingPlayerCtl", "Pre-acquiring DRM session for " + config.contentUrl);
                                        // Passes the calling thread's looper, which
                                        // Looper.myLooper returns as null on a thread without one.
                                        drmManager.acquireSessionWithPrefetch(Looper.myLooper(), initData, true);
                                    } else {
                                        SubtitleLog.error("ConcatenatingPlayerCtl", "Cannot acquire DRM session. DRM Manager can't acquire init data.");
                                    }
                                } else {
                                    SubtitleLog.error("ConcatenatingPlayerCtl", "Cannot acquire DRM session. DRM Manager not found.");
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final int getTrackCount() {
        // Counts playlist items, not the media tracks inside an item.
        return playlistConfigs.get().size();
    }

    @Override
    final int getPlaybackType() {
        return 2;
    }

    /**
     * Returns false without seeking for index -1 or an empty timeline, and true once the seek has
     * been requested.
     */
    static boolean seekToWindow(ExoPlayer player, int windowIndex, long positionMs) {
        Timeline timeline = player.getCurrentTimeline();
        if (windowIndex != -1 && !timeline.isEmpty()) {
            timeline.getWindow(windowIndex, new Timeline.Window(), false);
            player.seekTo(windowIndex, positionMs);
            return true;
        }
        return false;
    }
}
