/*
 * Shows the user's library as a vertical list of sections: one LibraryItemsAdapter per content
 * type (movies, series, albums, playlists, channels), plus an empty section that always comes
 * last. Items arrive through the setters, and updateSectionOrder picks which sections are visible.
 * Taps on sections, tiles, buttons and toolbar actions are forwarded to MyLibraryPresenter. After
 * onViewCreated, the fragment's sections list is the same list object the section adapter
 * displays, so it is edited in place. Views are reached through findViewCached, whose cache is
 * emptied in onDestroyView.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarafen.R;
import com.drarafen.core.network.model.common.ContentType;
import com.drarafen.core.network.model.playlist.request.PlaylistCreateRequestModel;
import com.drarafen.core.network.model.playlist.response.PlaylistCreationResponse;
import com.drarafen.core.ui.BaseButton;
import com.drarafen.core.ui.BaseImageView;
import com.drarafen.core.ui.BaseTextView;
import com.drarafen.core.ui.MainToolbarLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import androidx.fragment.app.DialogFragment;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Acts as the presenter's view and as listener for tile actions, the filter dialog and the
 * playlist creation dialog; each of these roles ends in a presenter call or a view update on this
 * fragment.
 */
public final class MyLibraryFragment
        extends BaseHomeFragment
        implements MyLibraryView,
                   LibraryItemsAdapter.ItemActionListener,
                   MyLibraryFilterDialog.FilterListener,
                   CreatePlaylistDialog.CreatePlaylistListener {

    /**
     * Map that holds the cached loaded views
     */
    private HashMap viewCache24;

    /**
     * Id of the space kept for the mini audio player.
     */
    private final int miniAudioPlayerSpaceId;
    /**
     * Id of the space kept for the mini cast player.
     */
    private final int miniCastPlayerSpaceId;
    /**
     * Movies of the library.
     */
    private LibraryItemsAdapter movieList;
    /**
     * Albums of the library.
     */
    private LibraryItemsAdapter albumList;
    /**
     * Playlists of the library.
     */
    private LibraryItemsAdapter playlistList;
    /**
     * Channels of the library.
     */
    private LibraryItemsAdapter channelList;
    /**
     * Series of the library.
     */
    private LibraryItemsAdapter seriesList;
    /**
     * Empty list always shown as the last section.
     */
    private LibraryItemsAdapter emptyList;
    /**
     * Adapter showing the sections.
     */
    private MyLibraryAdapter sectionAdapter;
    /**
     * Sections currently shown.
     */
    private ArrayList<LibraryItemsAdapter> sections;

    /**
     * Builds all six section adapters once per fragment instance. Nothing here resets them when
     * the view is destroyed, so items set earlier stay with them until replaced.
     */
    public MyLibraryFragment() {
        this.miniAudioPlayerSpaceId = R.ViewId.spaceMiniAudioPlayer;
        this.miniCastPlayerSpaceId = R.ViewId.spaceMiniCastPlayer;
        // Movies and series use rectangular tiles; the other sections use square ones.
        this.movieList = new LibraryItemsAdapter(ContentType.MOVIE, LibraryItemsAdapter.TileShape.RECTANGLE, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The presenter is looked up only when a click happens, so it need not exist while
                // the fragment is constructed. The tap is forwarded only for an authenticated user
                // and is dropped otherwise; the other section listeners follow the same rule.
                if (((MyLibraryPresenter) getPresenter3()).isAuthenticated()) {
                    ((MyLibraryPresenter) getPresenter3()).onMoviesClicked();
                }
            }
        });
        this.albumList = new LibraryItemsAdapter(ContentType.ALBUM, LibraryItemsAdapter.TileShape.SQUARE, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (((MyLibraryPresenter) getPresenter3()).isAuthenticated()) {
                    ((MyLibraryPresenter) getPresenter3()).onAlbumsClicked();
                }
            }
        });
        this.playlistList = new LibraryItemsAdapter(ContentType.PLAYLIST, LibraryItemsAdapter.TileShape.SQUARE, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (((MyLibraryPresenter) getPresenter3()).isAuthenticated()) {
                    ((MyLibraryPresenter) getPresenter3()).onPlaylistsClicked();
                }
            }
        });
        this.channelList = new LibraryItemsAdapter(ContentType.CHANNEL, LibraryItemsAdapter.TileShape.SQUARE, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (((MyLibraryPresenter) getPresenter3()).isAuthenticated()) {
                    ((MyLibraryPresenter) getPresenter3()).onChannelsClicked();
                }
            }
        });
        this.seriesList = new LibraryItemsAdapter(ContentType.SERIES, LibraryItemsAdapter.TileShape.RECTANGLE, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (((MyLibraryPresenter) getPresenter3()).isAuthenticated()) {
                    ((MyLibraryPresenter) getPresenter3()).onSeriesClicked();
                }
            }
        });
        // The empty section gets the shared do-nothing listener, so taps on it have no effect.
        this.emptyList = new LibraryItemsAdapter(ContentType.EMPTY, LibraryItemsAdapter.TileShape.SQUARE, NoOpClickListener.instance);
        // The section adapter starts with its own list; onViewCreated swaps in the sections list
        // so that later edits to it reach the adapter.
        this.sectionAdapter = new MyLibraryAdapter();
        // Stays empty until updateSectionOrder fills it, so no section rows appear before a filter
        // state is applied.
        this.sections = new ArrayList<>();
    }

    /**
     * Returns Primary View ID
     *
     * @return Integer.
     */
    @Nullable
    @Override
    public final Integer getPrimaryViewId() {
        // The int id is boxed here, so this never returns null even though the annotation allows
        // it.
        return this.miniAudioPlayerSpaceId;
    }

    /**
     * Returns Secondary View ID
     *
     * @return Integer.
     */
    @Nullable
    @Override
    public final Integer getSecondaryViewId() {
        return this.miniCastPlayerSpaceId;
    }

    /**
     * Returns the layout for this fragment
     *
     * @return int
     */
    @Override
    public final int getLayoutId() {
        return 2131558502;
    }

    /**
     * Returns the connected presenter.
     *
     * @return MyLibraryPresenter.
     */
    @NonNull
    @Override
    public final BasePresenter createPresenter() {
        // Returns a fresh presenter on each call.
        return new MyLibraryPresenter();
    }

    /**
     * The screen's presenter, as the click handlers reach it.
     */
    private MyLibraryPresenter getPresenter3() {
        // All presenter calls in this class go through this helper, which casts whatever the base
        // getPresenter returns.
        return (MyLibraryPresenter) getPresenter();
    }

    /**
     * Opens the content that was clicked, as a channel, a playlist or other content.
     *
     * @param content ContentSeries
     */
    @Override
    public final void onItemInfoClicked(@NonNull ContentSeries content) {
        // Dispatch depends on the content's type string. Channel and playlist types get their own
        // open calls; any other type, including a null one, opens as plain content. Example: if
        // the type equals the playlist type name, openPlaylist is called with the id.
        String type = content.type;
        if (Objects.equals(type, ContentType.CHANNEL.typeName)) {
            ((MyLibraryPresenter) this.getPresenter3()).openChannel(content.id);
            // The early returns keep channel and playlist items from also falling through to
            // openContent.
            return;
        }
        if (Objects.equals(type, ContentType.PLAYLIST.typeName)) {
            ((MyLibraryPresenter) this.getPresenter3()).openPlaylist(content.id);
            return;
        }
        ((MyLibraryPresenter) this.getPresenter3()).openContent(content.id);
    }

    /**
     * Calls the filter overview options given the initial values.
     *
     * @param filterMovies boolean
     * @param filterSeries boolean
     * @param filterAlbum boolean
     * @param filterPlaylist boolean
     * @param filterChannel boolean
     */
    @Override
    public final void openFilter(boolean filterMovies, boolean filterSeries, boolean filterAlbum, boolean filterPlaylist, boolean filterChannel) {
        // The dialog is built with the current flags. Note the parameter order here is movies,
        // series, album, while onFiltersApplied and updateSectionOrder take album before series.
        FragmentNavigator fragmentHelper = this.getFragmentHelper();
        MyLibraryFilterDialog libraryFragmentBuilder = MyLibraryFilterDialogBuilder.newInstance(filterMovies, filterSeries, filterAlbum, filterPlaylist, filterChannel);
        FragmentNavigator.showDialog$default(fragmentHelper, (DialogFragment)libraryFragmentBuilder, null, 2);
    }

    /**
     * Switches from the empty page to the content: the empty page becomes gone (8 is View.GONE),
     * and the filter/done bar and section list become visible (0). Used by setPlaylists and by
     * setEmptyVisible(false).
     */
    private final void showContentGrid() {
        LinearLayout layout = (LinearLayout)this.findViewCached(R.ViewId.linearLayoutMyLibraryEmptyPage);
        layout.setVisibility(8);
        layout = (LinearLayout)this.findViewCached(R.ViewId.linearLayoutMyLibraryFilterAndDone);
        layout.setVisibility(0);
        RecyclerView recyclerView = (RecyclerView)this.findViewCached(R.ViewId.recyclerViewMyLibrarySetOfLists);
        recyclerView.setVisibility(0);
    }

    /**
     * Shows the given movies.
     *
     * @param movies ArrayList<ContentSeries>
     */
    @Override
    public final void setMovies(@NonNull ArrayList<ContentSeries> movies) {
        // An empty list is stored as well and also requests a refresh, so removed tiles disappear.
        this.movieList.setItems(movies);
        // Both adapters are notified: the items adapter for its tiles, and the section adapter so
        // every section row is rebound. The other setters follow the same two steps.
        this.movieList.notifyDataSetChanged();
        this.sectionAdapter.notifyDataSetChanged();

    }

    /**
     * Shows the given albums.
     *
     * @param albums ArrayList<ContentSeries>
     */
    @Override
    public final void setAlbums(@NonNull ArrayList<ContentSeries> albums) {
        this.albumList.setItems(albums);
        this.albumList.notifyDataSetChanged();
        this.sectionAdapter.notifyDataSetChanged();

    }

    /**
     * Shows the given series.
     *
     * @param series ArrayList<ContentSeries>
     */
    @Override
    public final void setSeries(@NonNull ArrayList<ContentSeries> series) {
        this.seriesList.setItems(series);
        this.seriesList.notifyDataSetChanged();
        this.sectionAdapter.notifyDataSetChanged();

    }

    /**
     * Shows the given playlists; the content grid is shown when there are any.
     *
     * @param playlists ArrayList<ContentSeries>
     */
    @Override
    public final void setPlaylists(@NonNull ArrayList<ContentSeries> playlists) {
        this.playlistList.setItems(playlists);
        // Only a non-empty playlist list reveals the content grid; an empty one leaves visibility
        // unchanged, and hiding is left to setEmptyVisible. None of the other setters changes
        // visibility.
        if (!playlists.isEmpty()) {
            this.showContentGrid();
        }
        this.playlistList.notifyDataSetChanged();
        this.sectionAdapter.notifyDataSetChanged();

    }

    /**
     * Shows the given channels.
     *
     * @param channels ArrayList<ContentSeries>
     */
    @Override
    public final void setChannels(@NonNull ArrayList<ContentSeries> channels) {
        this.channelList.setItems(channels);
        this.channelList.notifyDataSetChanged();
        this.sectionAdapter.notifyDataSetChanged();

    }

    /**
     * Turns the selection mode of all tiles on or off
     *
     * @param selected boolean
     */
    @Override
    public final void setSelectMode(boolean selected) {
        // Selection mode is kept in two places: the section adapter's selectable flag and each
        // items adapter's isSelectionEnabled. Only the items adapters currently in the section
        // adapter's list are updated, so a section that is filtered out keeps its old flag.
        MyLibraryAdapter adapter = this.sectionAdapter;
        adapter.selectable = selected;
        Iterator<LibraryItemsAdapter> iterator = adapter.myLibraryRecyclerAdapterList.iterator();

        while(iterator.hasNext()) {
            LibraryItemsAdapter itemsAdapter = iterator.next();
            // Each items adapter is refreshed right away so tiles that are already bound redraw in
            // the new mode.
            itemsAdapter.isSelectionEnabled = selected;
            itemsAdapter.notifyDataSetChanged();
        }

        BaseButton button;
        // In selection mode, the Done button is shown and enabled. Outside it, the button becomes
        // invisible (4 is View.INVISIBLE), which keeps its layout space, and it is disabled.
        if (selected) {
            button = (BaseButton)this.findViewCached(R.ViewId.buttonMyLibraryDone);
            button.setVisibility(0);
            button = (BaseButton)this.findViewCached(R.ViewId.buttonMyLibraryDone);
            button.setEnabled(true);
        } else {
            button = (BaseButton)this.findViewCached(R.ViewId.buttonMyLibraryDone);
            button.setVisibility(4);
            button = (BaseButton)this.findViewCached(R.ViewId.buttonMyLibraryDone);
            button.setEnabled(false);
        }
    }

    /**
     * Delegates the applied filters to the presenter.
     *
     * @param filterMovies boolean
     * @param filterAlbum boolean
     * @param filterSeries boolean
     * @param filterPlaylist boolean
     * @param filterChannel boolean
     */
    @Override
    public final void onFiltersApplied(boolean filterMovies, boolean filterAlbum, boolean filterSeries, boolean filterPlaylist, boolean filterChannel) {
        ((MyLibraryPresenter)this.getPresenter3()).updateFilters(filterMovies, filterAlbum, filterSeries, filterPlaylist, filterChannel);
    }

    /**
     * Updates the shown sections after selection from the user.
     * If all filters have the same value, all sections are shown.
     *
     * @param filterMovies boolean
     * @param filterAlbum boolean
     * @param filterSeries boolean
     * @param filterPlaylist boolean
     * @param filterChannel boolean
     */
    @Override
    public final void updateSectionOrder(boolean filterMovies, boolean filterAlbum, boolean filterSeries, boolean filterPlaylist, boolean filterChannel) {
        // Rebuilds the list in place. After onViewCreated this is the list the section adapter
        // shows, so assigning a new list here would leave the adapter showing the old one.
        this.sections.clear();
        // The flags are packed in display order (movies, series, albums, playlists, channels),
        // which differs from the parameter order; only their equality matters for the check below.
        Boolean[] filters = new Boolean[]{filterMovies, filterSeries, filterAlbum, filterPlaylist, filterChannel};
        ArrayList boolValues = CollectionsKt.arrayListOf(filters);
        boolean allEqual = true;
        Iterator filterStates = boolValues.iterator();

        // Compares every flag, the first included, with the first one; a single mismatch clears
        // allEqual.
        while(filterStates.hasNext()) {
            Boolean filterState = (Boolean)filterStates.next();
            if (!Objects.equals(filterState, (Boolean) boolValues.get(0))) {
                allEqual = false;
            }
        }

        // All flags true and all flags false both show every section, so turning every filter off
        // still shows the whole library.
        if (allEqual) {
            this.sections.add(this.movieList);
            this.sections.add(this.seriesList);
            this.sections.add(this.albumList);
            this.sections.add(this.playlistList);
            this.sections.add(this.channelList);
            this.sections.add(this.emptyList);
        } else {
            // Otherwise only the selected types are added, in the fixed order movies, series,
            // albums, playlists, channels. Example: filterMovies and filterPlaylist true and the
            // rest false gives movies, playlists, then the empty section.
            if (filterMovies) {
                this.sections.add(this.movieList);
            }

            if (filterSeries) {
                this.sections.add(this.seriesList);
            }

            if (filterAlbum) {
                this.sections.add(this.albumList);
            }

            if (filterPlaylist) {
                this.sections.add(this.playlistList);
            }

            if (filterChannel) {
                this.sections.add(this.channelList);
            }

            // The empty section is always last, whichever filters are set.
            this.sections.add(this.emptyList);
        }

        // A full refresh is used because both the number and the order of sections may change.
        this.sectionAdapter.notifyDataSetChanged();
    }

    /**
     * Sets the cloud selection
     *
     * @param selected boolean
     */
    @Override
    public final void setCloudSelected(boolean selected) {
        BaseTextView button;
        Context context;
        // The cloud and device toggles use the same pair of drawables and text colors for their
        // selected and unselected states.
        if (selected) {
            button = (BaseTextView)this.findViewCached(R.ViewId.buttonMyLibraryCloud);
            context = this.getContext();
            button.setBackground(context != null ? context.getDrawable(2131230827) : null);
            button = (BaseTextView)this.findViewCached(R.ViewId.buttonMyLibraryCloud);
            context = this.getContext();
            button.setTextColor(context.getColor(2131099685));
        } else {
            button = (BaseTextView)this.findViewCached(R.ViewId.buttonMyLibraryCloud);
            context = this.getContext();
            button.setBackground(context != null ? context.getDrawable(2131230833) : null);
            button = (BaseTextView)this.findViewCached(R.ViewId.buttonMyLibraryCloud);
            context = this.getContext();
            button.setTextColor(context.getColor(2131099812));
        }

        // Tile selection follows the cloud flag directly.
        this.sectionAdapter.setSelectionActive(selected);
    }

    /**
     * Set device selection
     *
     * @param selected boolean
     */
    @Override
    public final void setDeviceSelected(boolean selected) {
        // Mirrors setCloudSelected for the device toggle, with the same drawables and colors.
        BaseTextView button;
        Context context;
        if (selected) {
            button = (BaseTextView)this.findViewCached(R.ViewId.buttonMyLibraryDevice);
            context = this.getContext();
            button.setBackground(context != null ? context.getDrawable(2131230827) : null);
            button = (BaseTextView)this.findViewCached(R.ViewId.buttonMyLibraryDevice);
            context = this.getContext();
            button.setTextColor(context.getColor(2131099685));
        } else {
            button = (BaseTextView)this.findViewCached(R.ViewId.buttonMyLibraryDevice);
            context = this.getContext();
            button.setBackground(context != null ? context.getDrawable(2131230833) : null);
            button = (BaseTextView)this.findViewCached(R.ViewId.buttonMyLibraryDevice);
            context = this.getContext();
            button.setTextColor(context.getColor(2131099812));
        }

        // The flag is inverted here. Example: setDeviceSelected(true) calls
        // setSelectionActive(false), the opposite of what setCloudSelected(true) does.
        this.sectionAdapter.setSelectionActive(!selected);
    }

    /**
     * Passes the item whose play button was pressed to the presenter
     *
     * @param content ContentSeries
     */
    @Override
    public final void onItemPlayClicked(@NonNull ContentSeries content) {
        ((MyLibraryPresenter)this.getPresenter3()).onItemClick(content);
    }

    /**
     * Shows the selection mode after a tile has been pressed and held.
     */
    @Override
    public final void onPressAndHold() {
        ((MyLibraryPresenter)this.getPresenter3()).updateSelectionVisibility(true);
    }

    /**
     * Removes the item from the library
     *
     * @param content ContentSeries
     */
    @Override
    public final void onItemDeleteClicked(@NonNull ContentSeries content) {
        ((MyLibraryPresenter)this.getPresenter3()).onRemoveFromLibrary(content);
    }

    /**
     * Display message if no content
     *
     * @param visible boolean
     */
    @Override
    public final void setEmptyVisible(boolean visible) {
        // When true, only the empty page shows, and the filter/done bar and section list are gone;
        // when false, the content is shown through showContentGrid.
        if (visible) {
            LinearLayout layout = (LinearLayout)this.findViewCached(R.ViewId.linearLayoutMyLibraryEmptyPage);
            layout.setVisibility(0);
            layout = (LinearLayout)this.findViewCached(R.ViewId.linearLayoutMyLibraryFilterAndDone);
            layout.setVisibility(8);
            RecyclerView recyclerView = (RecyclerView)this.findViewCached(R.ViewId.recyclerViewMyLibrarySetOfLists);
            recyclerView.setVisibility(8);
        } else {
            this.showContentGrid();
        }

    }

    /**
     * Change Filter icons
     *
     * @param active boolean
     */
    @Override
    public final void setFilterInverted(boolean active) {
        BaseImageView imageView;
        // Exactly one of the two filter icons is visible at a time. Both carry the same click
        // listener from onViewCreated, so either one reaches onFilterClicked.
        if (active) {
            imageView = (BaseImageView)this.findViewCached(R.ViewId.imageViewMyLibraryFilterInverted);
            imageView.setVisibility(0);
            imageView = (BaseImageView)this.findViewCached(R.ViewId.imageViewMyLibraryFilter);
            imageView.setVisibility(8);
        } else {
            imageView = (BaseImageView)this.findViewCached(R.ViewId.imageViewMyLibraryFilterInverted);
            imageView.setVisibility(8);
            imageView = (BaseImageView)this.findViewCached(R.ViewId.imageViewMyLibraryFilter);
            imageView.setVisibility(0);
        }

    }

    /**
     * Show the playlist creation dialog
     */
    @Override
    public final void showCreatePlaylistDialog() {
        // Shows the playlist creation dialog through the fragment navigator, in the same way
        // openFilter shows the filter dialog.
        FragmentNavigator fragmentHelper = this.getFragmentHelper();
        CreatePlaylistDialog libraryFragmentBuilder
                = new CreatePlaylistDialogBuilder().newInstance();
        FragmentNavigator.showDialog$default(fragmentHelper
                , (DialogFragment)libraryFragmentBuilder
                , null
                , 2);
    }

    /**
     * On playlist created call to server to create playlist
     *
     * @param playlistName String
     */
    @Override
    public final void onPlaylistCreated(@NonNull String playlistName) {
        MyLibraryPresenter presenter = (MyLibraryPresenter)this.getPresenter3();
        // Only the name goes into the request model. The presenter's call helper sends the API
        // call and is told to expect a PlaylistCreationResponse.
        BasePresenter2.callWithDefaults$default(
                presenter,
                ApiClient.instance.getPlaylistApi()
                        .createPlaylist(new PlaylistCreateRequestModel(playlistName, null, null, 6)),
                PlaylistCreationResponse.class,
                null,
                false,
                12,
                null);
        // This method logs the event without reading the outcome of the creation call.
        Analytics.logEvent(AnalyticsEvent.PlaylistCreate.INSTANCE);
    }

    /**
     * Download is not handled on this screen.
     *
     * @param content ContentSeries
     */
    @Override
    public final void onItemDownloadClicked(@NonNull ContentSeries content) {
    }

    /**
     * Wires every control once the view exists. findViewCached returns null while there is no root
     * view, so this wiring cannot happen earlier, for example in the constructor.
     */
    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // One listener instance serves both the normal and the inverted filter icon.
        View.OnClickListener filterPressed = new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ((MyLibraryPresenter)getPresenter3()).onFilterClicked();
            }
        };
        ((BaseImageView) this.findViewCached(R.ViewId.imageViewMyLibraryFilter)).setOnClickListener(filterPressed);
        ((BaseImageView) this.findViewCached(R.ViewId.imageViewMyLibraryFilterInverted)).setOnClickListener(filterPressed);
        // The fragment becomes the section adapter's action listener, and that listener is copied
        // onto each items adapter in the adapter's list at this moment.
        MyLibraryAdapter adapter = this.sectionAdapter;
        adapter.itemActionListener = (LibraryItemsAdapter.ItemActionListener) this;
        Iterator<LibraryItemsAdapter> iterator = adapter.myLibraryRecyclerAdapterList.iterator();
        while (iterator.hasNext()) {
            iterator.next().itemActionListener = adapter.itemActionListener;
        }
        MyLibraryAdapter sectionsAdapter = this.sectionAdapter;
        // Shares the sections list with the adapter, so updateSectionOrder changes what the
        // adapter shows without handing over a new list.
        sectionsAdapter.myLibraryRecyclerAdapterList = this.sections;
        sectionsAdapter.notifyDataSetChanged();
        RecyclerView recyclerView = (RecyclerView) this.findViewCached(R.ViewId.recyclerViewMyLibrarySetOfLists);
        // The layout manager is set before the adapter; a default LinearLayoutManager stacks the
        // sections vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        recyclerView = (RecyclerView) this.findViewCached(R.ViewId.recyclerViewMyLibrarySetOfLists);
        recyclerView.setAdapter(this.sectionAdapter);
        ((BaseTextView) this.findViewCached(R.ViewId.buttonMyLibraryCloud))
                .setOnClickListener(new View.OnClickListener() {
            // The cloud and device taps only notify the presenter. The toggles' look changes only
            // through setCloudSelected and setDeviceSelected.
            @Override
            public final void onClick(View it) {
                ((MyLibraryPresenter)getPresenter3()).onCloudClicked();
            }
        });
        ((BaseTextView) this.findViewCached(R.ViewId.buttonMyLibraryDevice))
                .setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ((MyLibraryPresenter)getPresenter3()).onDeviceClicked();
            }
        });
        ((BaseButton) this.findViewCached(R.ViewId.buttonMyLibraryDone))
                .setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ((MyLibraryPresenter)getPresenter3()).updateSelectionVisibility(false);
            }
        });
        ((BaseButton) this.findViewCached(R.ViewId.buttonMyLibraryExploreContent))
                .setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ((MyLibraryPresenter)getPresenter3()).onExploreClicked();
            }
        });
        MainToolbarLayout toolbarLayout
                = (MainToolbarLayout) this.findViewCached(R.ViewId.mainToolbarLayout);
        String title = this.getString(2131820832);
        toolbarLayout.setTitle(title);

        // toolbar actions are passed on as Kotlin function objects
        final class SearchClickAction extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                ((MyLibraryPresenter) MyLibraryFragment.this.getPresenter3()).onSearchClicked();
                // Returns Unit.INSTANCE because Function0.invoke must return a value.
                return Unit.INSTANCE;
            }

            SearchClickAction() {
                // super(0) gives the Lambda an arity of zero, which matches Function0.
                super(0);
            }
        }
        ((MainToolbarLayout) this.findViewCached(R.ViewId.mainToolbarLayout)).setOnClickSearch(new SearchClickAction());
        final class SettingsClickAction extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                ((MyLibraryPresenter) MyLibraryFragment.this.getPresenter3()).onSettingsClicked();
                return Unit.INSTANCE;
            }

            SettingsClickAction() {
                super(0);
            }
        }
        ((MainToolbarLayout) this.findViewCached(R.ViewId.mainToolbarLayout)).setOnClickSettings(new SettingsClickAction());
    }

    @Override
    public final void clearViewCache() {
        // Does nothing if no view was ever looked up, since the map is created lazily.
        HashMap cache = this.viewCache24;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Looks up a view by id, caching the result.
     *
     * @param id Int.
     *
     * @return View.
     */
    @Override
    public final View findViewCached(int id) {
        // The map is created on the first lookup; its keys are the boxed view ids.
        if (this.viewCache24 == null) {
            this.viewCache24 = new HashMap();
        }
        View view = (View) this.viewCache24.get(id);
        // On a cache miss, the current root view is searched and the result is stored. A null
        // result is stored too, and since get returns null for it, the next call searches again.
        if (view == null) {
            View rootView = this.getView();
            // Before the view is created, or after it is destroyed, there is no root view, and
            // null is returned without touching the cache.
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            this.viewCache24.put(id, view);
        }
        return view;
    }

    /**
     * Clear the view cache on view destruction
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The cache is cleared after the base teardown so that views from a destroyed hierarchy
        // are not returned once a new view exists.
        this.clearViewCache();
    }

}
