/*
 * Holds the library screen's view state and carries it across a Parcel. The state is made of
 * per-category flags, five ContentSeries lists, a playlist list, loaded, synced and refreshing
 * flags, a sort order and a compact flag. writeToParcel writes each boolean as an int 1 or 0 and
 * each list as a count followed by its elements. LibraryContentStateCreator reads the values back
 * in exactly that order, so adding or moving a field means changing both methods together.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class LibraryContentState extends BaseViewState {
    /**
     * Android reads this static field to rebuild instances from what writeToParcel wrote.
     */
    public static final Parcelable.Creator CREATOR = new LibraryContentStateCreator();
    /**
     * Category flags; hasAnyCategory is true when at least one of these five is set.
     */
    boolean isMovieFlagged;
    boolean isMusicFlagged;
    boolean isSeriesFlagged;
    boolean isPlaylistFlagged;
    boolean isChannelFlagged;
    ArrayList<ContentSeries> movies;
    ArrayList<ContentSeries> music;
    ArrayList<ContentSeries> series;
    ArrayList<ContentSeries> playlistLibrary;
    ArrayList<ContentSeries> followedChannels;
    boolean isLoaded;
    /**
     * isSynced gates isEmptyLibrary: until it is true, the library is never reported empty,
     * whatever the lists hold.
     */
    boolean isSynced;
    boolean isRefreshing;
    /**
     * Stored, written and read as a plain int; no range check is applied here.
     */
    private int sortOrder;
    private ArrayList<Playlist> playlists;
    private boolean isCompact;

    // Ignores its arguments and builds the default, empty state.
    public LibraryContentState(boolean isMovieFlagged, boolean isMusicFlagged, boolean isSeriesFlagged, boolean isPlaylistFlagged, boolean isChannelFlagged, 
            ArrayList movies, ArrayList music, ArrayList series, ArrayList playlistLibrary, ArrayList 
            followedChannels, boolean isLoaded, boolean isSynced, boolean isRefreshing, int sortOrder, ArrayList playlists, boolean isCompact, 
            int defaultsMask) {
        // isSynced is true in this default, so a state built this way reports isEmptyLibrary as
        // true.
        this(false, false, false, false, false, new ArrayList<ContentSeries>(), new ArrayList<ContentSeries>(), new ArrayList<ContentSeries>(), new ArrayList<ContentSeries>(), new ArrayList<ContentSeries>(), false, true, false, 0, new ArrayList<Playlist>(), false);
    }

    /**
     * Each of the six lists is null-checked before any field is set. The lists are stored by
     * reference, not copied, so later changes the caller makes to them show up in this state.
     */
    public LibraryContentState(boolean isMovieFlagged, boolean isMusicFlagged, boolean isSeriesFlagged, boolean isPlaylistFlagged, boolean isChannelFlagged, ArrayList<ContentSeries> movies, ArrayList<ContentSeries> music, ArrayList<ContentSeries> series, ArrayList<ContentSeries> playlistLibrary, ArrayList<ContentSeries> followedChannels, boolean isLoaded, boolean isSynced, boolean isRefreshing, int sortOrder, ArrayList<Playlist> playlists, boolean isCompact) {
        super();
        Intrinsics.checkParameterIsNotNull(movies, "movieList");
        Intrinsics.checkParameterIsNotNull(music, "musicList");
        Intrinsics.checkParameterIsNotNull(series, "seriesList");
        Intrinsics.checkParameterIsNotNull(playlistLibrary, "playlistLibraryList");
        Intrinsics.checkParameterIsNotNull(followedChannels, "followedChannelsList");
        Intrinsics.checkParameterIsNotNull(playlists, "listOfPlayList");
        this.isMovieFlagged = isMovieFlagged;
        this.isMusicFlagged = isMusicFlagged;
        this.isSeriesFlagged = isSeriesFlagged;
        this.isPlaylistFlagged = isPlaylistFlagged;
        this.isChannelFlagged = isChannelFlagged;
        this.movies = movies;
        this.music = music;
        this.series = series;
        this.playlistLibrary = playlistLibrary;
        this.followedChannels = followedChannels;
        this.isLoaded = isLoaded;
        this.isSynced = isSynced;
        this.isRefreshing = isRefreshing;
        this.sortOrder = sortOrder;
        this.playlists = playlists;
        this.isCompact = isCompact;
    }

    /**
     * Needs isSynced and all five content lists empty; playlists is not consulted. For example,
     * isSynced false with every list empty gives false.
     */
    public final boolean isEmptyLibrary() {
        return this.isSynced && this.movies.isEmpty() && this.music.isEmpty() && this.series.isEmpty() && this.playlistLibrary.isEmpty() && this.followedChannels.isEmpty();
    }

    public final boolean hasAnyCategory() {
        // With all five flags false this gives false; any single true flag gives true.
        final boolean hasAny = this.isChannelFlagged || this.isMovieFlagged || this.isMusicFlagged || this.isPlaylistFlagged || this.isSeriesFlagged;
        return hasAny;
    }
    
    public LibraryContentState() {
        // The nulls and the 65535 mask go to the constructor that ignores its arguments, so the
        // result is the default state with fresh empty lists.
        this(false, false, false, false, false, null, null, null, null, null, false, false, false, 0, null, false, 65535);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // Booleans go out as 1 or 0; the creator turns any nonzero int back into true.
        parcel.writeInt((int)(this.isMovieFlagged ? 1 : 0));
        parcel.writeInt((int)(this.isMusicFlagged ? 1 : 0));
        parcel.writeInt((int)(this.isSeriesFlagged ? 1 : 0));
        parcel.writeInt((int)(this.isPlaylistFlagged ? 1 : 0));
        parcel.writeInt((int)(this.isChannelFlagged ? 1 : 0));
        final Collection<ContentSeries> movies = this.movies;
        // The size is written before the elements so the reader knows how many ContentSeries to
        // rebuild before the next field begins.
        parcel.writeInt(movies.size());
        for (final ContentSeries contentSeries : movies) {
            contentSeries.writeToParcel(parcel, 0);
        }
        final Collection<ContentSeries> music = this.music;
        parcel.writeInt(music.size());
        for (final ContentSeries contentSeries : music) {
            contentSeries.writeToParcel(parcel, 0);
        }
        final Collection<ContentSeries> series = this.series;
        parcel.writeInt(series.size());
        for (final ContentSeries contentSeries : series) {
            contentSeries.writeToParcel(parcel, 0);
        }
        final Collection<ContentSeries> playlistLibrary = this.playlistLibrary;
        parcel.writeInt(playlistLibrary.size());
        for (final ContentSeries contentSeries : playlistLibrary) {
            contentSeries.writeToParcel(parcel, 0);
        }
        final Collection<ContentSeries> followedChannels = this.followedChannels;
        parcel.writeInt(followedChannels.size());
        for (final ContentSeries contentSeries : followedChannels) {
            contentSeries.writeToParcel(parcel, 0);
        }
        parcel.writeInt((int)(this.isLoaded ? 1 : 0));
        parcel.writeInt((int)(this.isSynced ? 1 : 0));
        parcel.writeInt((int)(this.isRefreshing ? 1 : 0));
        // sortOrder sits between the status flags and the playlists, and the creator reads it at
        // the same point.
        parcel.writeInt(this.sortOrder);
        final Collection playlists = this.playlists;
        // Playlists follow the same count-then-elements layout, using Playlist's own
        // writeToParcel.
        parcel.writeInt(playlists.size());
        final Iterator iterator = playlists.iterator();
        while (iterator.hasNext()) {
            ((Playlist)iterator.next()).writeToParcel(parcel, 0);
        }
        // isCompact is written last and is the last value the creator reads.
        parcel.writeInt((int)(this.isCompact ? 1 : 0));
    }
    
    public static final class LibraryContentStateCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(final Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "in");
            // Each readInt consumes the next value in the Parcel, so one skipped or swapped read
            // shifts every later field.
            final boolean isMovieFlagged = parcel.readInt() != 0;
            final boolean isMusicFlagged = parcel.readInt() != 0;
            final boolean isSeriesFlagged = parcel.readInt() != 0;
            final boolean isPlaylistFlagged = parcel.readInt() != 0;
            final boolean isChannelFlagged = parcel.readInt() != 0;
            int movieCount = parcel.readInt();
            // The count read just before sizes the list and drives the loop; a count of zero
            // leaves the list empty and reads nothing more for it.
            final ArrayList movies = new ArrayList<Object>(movieCount);
            while (movieCount != 0) {
                movies.add(ContentSeries.CREATOR.createFromParcel(parcel));
                --movieCount;
            }
            int musicCount = parcel.readInt();
            final ArrayList music = new ArrayList<Object>(musicCount);
            while (musicCount != 0) {
                music.add(ContentSeries.CREATOR.createFromParcel(parcel));
                --musicCount;
            }
            int seriesCount = parcel.readInt();
            final ArrayList series = new ArrayList<Object>(seriesCount);
            while (seriesCount != 0) {
                series.add(ContentSeries.CREATOR.createFromParcel(parcel));
                --seriesCount;
            }
            int playlistLibraryCount = parcel.readInt();
            final ArrayList playlistLibrary = new ArrayList<Object>(playlistLibraryCount);
            while (playlistLibraryCount != 0) {
                playlistLibrary.add(ContentSeries.CREATOR.createFromParcel(parcel));
                --playlistLibraryCount;
            }
            int followedChannelCount = parcel.readInt();
            final ArrayList followedChannels = new ArrayList<Object>(followedChannelCount);
            while (followedChannelCount != 0) {
                followedChannels.add(ContentSeries.CREATOR.createFromParcel(parcel));
                --followedChannelCount;
            }
            final boolean isLoaded = parcel.readInt() != 0;
            final boolean isSynced = parcel.readInt() != 0;
            final boolean isRefreshing = parcel.readInt() != 0;
            final int sortOrder = parcel.readInt();
            int playlistCount = parcel.readInt();
            final ArrayList playlists = new ArrayList<Object>(playlistCount);
            while (playlistCount != 0) {
                playlists.add(Playlist.CREATOR.createFromParcel(parcel));
                --playlistCount;
            }
            // Arguments are evaluated left to right, so the isCompact readInt runs after every
            // other field has been read, matching its last position in the write order.
            return new LibraryContentState(isMovieFlagged, isMusicFlagged, isSeriesFlagged, isPlaylistFlagged, isChannelFlagged, movies, music, series, playlistLibrary, followedChannels, isLoaded, isSynced, isRefreshing, sortOrder, playlists, parcel.readInt() != 0);
        }

        @Override
        public Object[] newArray(final int size) {
            // Called by the framework to allocate arrays for typed Parcel arrays of this state.
            return new LibraryContentState[size];
        }
    }
}
