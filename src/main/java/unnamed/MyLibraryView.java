package unnamed;

import java.util.ArrayList;

/**
 * View contract for the library screen. Note the two flag orders: openFilter takes movies, series,
 * album, playlist, channel, while updateSectionOrder takes movies, album, series, playlist,
 * channel. Passing album and series by position in the wrong order swaps the two sections. Each
 * content type arrives through its own list setter.
 */
public interface MyLibraryView
        extends LoadingErrorView {

    /**
     * Open the filter dialog
     */
    void openFilter(boolean filterMovies, boolean filterSeries, boolean filterAlbum, boolean filterPlaylist, boolean filterChannel);


    /**
     * Updates the movie items
     *
     * @param movies the movies to show
     */
    void setMovies( ArrayList<ContentSeries> movies);

    /**
     * Updates the series items
     *
     * @param series the series to show
     */
    void setSeries( ArrayList<ContentSeries> series);

    /**
     * Updates the playlist items
     *
     * @param playlists the playlists to show
     */
    void setPlaylists( ArrayList<ContentSeries> playlists);

    /**
     * Updates the channel items
     *
     * @param channels the channels to show
     */
    void setChannels( ArrayList<ContentSeries> channels);

    /**
     * Sets cloud tile selection view
     *
     * @param isSelected Boolean
     */
    void setCloudSelected(boolean isSelected);

    /**
     * Sets device tile selected view
     *
     * @param isSelected Boolean
     */
    void setDeviceSelected(boolean isSelected);

    /**
     * Updates the album items
     *
     * @param albums the albums to show
     */
    void setAlbums( ArrayList<ContentSeries> albums);

    /**
     * Displays custom layout prompting the user to continue to next step
     *
     * @param isEmpty Boolean
     */
    void setEmptyVisible(boolean isEmpty);

    /**
     * Turns the selection mode of the tiles on or off
     *
     * @param add Boolean
     */
    void setSelectMode(boolean add);

    /**
     * Displays updated view with the selected sections
     *
     * @param filterMovies Boolean, true to add Movies
     * @param filterAlbum  Boolean, true to add Albums
     * @param filterSeries  Boolean, true to add Series
     * @param filterPlaylist  Boolean, true to add Playlists
     * @param filterChannel  Boolean, true to add Channels
     */
    void updateSectionOrder(boolean filterMovies, boolean filterAlbum, boolean filterSeries, boolean filterPlaylist, boolean filterChannel);

    /**
     * Inverts how filter icon is displayed in the tile view options
     *
     * @param isInverted Boolean
     */
    void setFilterInverted(boolean isInverted);

    /**
     * Displays the modal for creating a new playlist
     */
    void showCreatePlaylistDialog();
}
