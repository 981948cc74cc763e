/*
 * Persists the downloaded movies, albums, series and playlists as JSON arrays of ContentItem, one
 * string per list key, in a store named "DownloadPreferences" that is reached through the INSTANCE
 * singleton. Every write reads the whole list with getDownloadList, edits it in memory and writes
 * it all back with putString. saveMovie and saveSeries turn detail objects into ContentItem and
 * DownloadEpisode records, and getDownloadedItems reads a list back as ContentSeries, keeping only
 * the episodes the binder reports as fully downloaded. Additions made through saveDownload and
 * removals made through removeEntry are reported to Analytics.
 */
package unnamed;

import com.drarafen.core.network.model.common.CastMemberNetworkModel;
import com.drarafen.core.network.model.common.ContentType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import kotlin.comparisons.ComparisonsKt;

public final class DownloadPreferences extends PreferenceStore {

    public static final DownloadPreferences INSTANCE = new DownloadPreferences();
    /**
     * A single Gson instance with default settings serves every read and write.
     */
    private static final Gson GSON = (new GsonBuilder()).create();

    /**
     * Maps a content type name to its list key; a type that matches none of the four leaves
     * storage untouched.
     */
    public final void removeDownload(long id, String type) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        if(Intrinsics.areEqual((Object) type, (Object) ContentType.MOVIE.typeName)) {
            this.removeEntry("KEY_DOWNLOADED_MOVIES", id);
        } else if(Intrinsics.areEqual((Object) type, (Object) ContentType.ALBUM.typeName)) {
            this.removeEntry("KEY_DOWNLOADED_ALBUMS", id);
        } else if(Intrinsics.areEqual((Object) type, (Object) ContentType.SERIES.typeName)) {
            this.removeEntry("KEY_DOWNLOADED_SERIES", id);
        } else if(Intrinsics.areEqual((Object) type, (Object) ContentType.PLAYLIST.typeName)) {
            this.removeEntry("KEY_DOWNLOADED_PLAYLISTS", id);
        }

    }

    private final ArrayList<ContentItem> getDownloadList(String key) {
        // Parsing into DownloadEntryList rather than a raw ArrayList gives Gson the ContentItem
        // element type.
        return ListUtils.toArrayList((List)GSON.fromJson(PreferenceStore.getString$default(this, key, (String)null, 2, (Object)null), DownloadEntryList.class));
    }

    /**
     * Replaces by id: every stored entry with an equal id is removed, and then the new entry is
     * appended, so saving an item again moves it to the end. Example: [A(1), B(2)] with a new A(1)
     * becomes [B(2), A(1)].
     */
    public final void saveDownload(String key, ContentItem contentItem) {
        ArrayList<ContentItem> downloadList = this.getDownloadList(key);
        Iterator<ContentItem> iterator = downloadList.iterator();
        Intrinsics.checkExpressionValueIsNotNull(iterator, "downloadList.iterator()");

        while(iterator.hasNext()) {
            // areEqual compares the boxed ids without failing on null, so a new entry with a null
            // id also replaces stored entries with a null id.
            if(Intrinsics.areEqual(iterator.next().id, contentItem.id)) {
                iterator.remove();
            }
        }

        Analytics analytics = Analytics.INSTANCE;
        // Analytics receives 0 for a null id and an empty string for a null type.
        long id = NumberUtils.orZero(contentItem.id);
        String type = contentItem.type;
        analytics.trackDownloadAdded(id, type == null ? "" : type);
        downloadList.add(contentItem);
        String json = GSON.toJson(downloadList);
        Intrinsics.checkExpressionValueIsNotNull(json, "gson.toJson(downloadList)");
        this.putString(key, json);
    }

    /**
     * Removes every entry whose id equals id and reports each removal; entries with a null id
     * never match. The list is written back even when nothing was removed.
     */
    private final void removeEntry(String key, long id) {
        ArrayList<ContentItem> downloadList = this.getDownloadList(key);
        Iterator<ContentItem> iterator = downloadList.iterator();
        Intrinsics.checkExpressionValueIsNotNull(iterator, "downloadList.iterator()");

        while(iterator.hasNext()) {
            ContentItem contentItem = iterator.next();
            Long itemId = contentItem.id;
            if(itemId == null || itemId.longValue() != id) {
                continue;
            }
            Analytics analytics = Analytics.INSTANCE;
            long itemIdValue = NumberUtils.orZero(contentItem.id);
            String type = contentItem.type;
            if(type == null) {
                type = "";
            }

            analytics.trackDownloadRemoved(itemIdValue, type);
            iterator.remove();
        }

        String json = GSON.toJson(downloadList);
        Intrinsics.checkExpressionValueIsNotNull(json, "gson.toJson(downloadList)");
        this.putString(key, json);
    }

    /**
     * Returns an empty list when there is no binder, because download state cannot be checked
     * without one. Otherwise it builds one ContentSeries per stored entry, then drops episodes
     * that are not DOWNLOADED and any series left with none. The filtering applies only to the
     * returned list; the stored JSON is not changed.
     */
    public final ArrayList<ContentSeries> getDownloadedItems(DownloadServiceBinder binder, String downloadListKey) {
        if(binder == null) {
            return new ArrayList();
        } else {
            ArrayList<ContentItem> downloadList = this.getDownloadList(downloadListKey);
            Collection tempList = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable)downloadList, 10)));
            Iterator iterator = downloadList.iterator();

            while(iterator.hasNext()) {
                ContentItem contentItem = (ContentItem)iterator.next();
                // A null id becomes 0 and null text fields become "", so the built objects never
                // hold null for these values.
                long contentItemId = NumberUtils.orZero(contentItem.id);
                String title = contentItem.title;
                if(title == null) {
                    title = "";
                }

                String contentType = contentItem.type;
                if(contentType == null) {
                    contentType = "";
                }

                String artworkUrl = contentItem.artworkUrl;
                if(artworkUrl == null) {
                    artworkUrl = "";
                }

                String coverImageUrl = contentItem.coverImageUrl;
                if(coverImageUrl == null) {
                    coverImageUrl = "";
                }

                ArrayList<DownloadEpisode> childList = contentItem.childList;
                List playerItemList;
                if(childList != null) {
                    Collection mappedItems = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable)childList, 10)));
                    Iterator childIterator = childList.iterator();

                    while(childIterator.hasNext()) {
                        DownloadEpisode episode = (DownloadEpisode)childIterator.next();
                        String episodeTitle = episode.title != null?episode.title:"";
                        String subtitle = episode.subtitle != null?episode.subtitle:"";
                        String artworkImageUrl = episode.artworkImageUrl != null?episode.artworkImageUrl:"";
                        String internalLink = episode.internalLink != null?episode.internalLink:"";
                        String fileName = episode.fileName != null?episode.fileName:"";
                        String fileHash = episode.fileHash != null?episode.fileHash:"";
                        // A missing flag counts as false.
                        boolean hasDrmValue = false;
                        Boolean hasDrm = episode.hasDrm;
                        if(hasDrm != null) {
                            hasDrmValue = hasDrm.booleanValue();
                        }
                        boolean displayDialogAfterVideo = false;
                        Boolean displayDialog = episode.displayDialogAfterVideo;
                        if(displayDialog != null) {
                            displayDialogAfterVideo = displayDialog.booleanValue();
                        }

                        long id = NumberUtils.orZero(episode.id);
                        String type = episode.type != null?episode.type:"";
                        Integer seasonNumber = episode.seasonNumber;
                        Integer episodeNumber = episode.episodeNumber;
                        Integer duration = episode.duration;
                        ArrayList<CastMemberNetworkModel> cast = episode.cast;
                        String description = episode.description;
                        mappedItems.add(new OfflineContent(episodeTitle, subtitle, artworkImageUrl, internalLink, fileName, fileHash, hasDrmValue, displayDialogAfterVideo, id, type, seasonNumber, episodeNumber, duration, cast, description));
                    }

                    playerItemList = (List)mappedItems;
                } else {
                    playerItemList = null;
                }

                ArrayList childList1 = ListUtils.toArrayList(playerItemList);
                String description = contentItem.description;
                String artist = contentItem.artist;
                ArrayList<CastMemberNetworkModel> cast = contentItem.cast;

                ContentSeries newContentSeries = new ContentSeries(contentItemId, title, contentType, artworkUrl, coverImageUrl,
                        childList1, null, null, description, artist, null,
                        cast, 1216);
                tempList.add(newContentSeries);
            }

            ArrayList<ContentSeries> downloadList2 = ListUtils.toArrayList((List)tempList);
            Iterator parentIterator = downloadList2.iterator();
            Intrinsics.checkExpressionValueIsNotNull(parentIterator, "downloadList.iterator()");

            // Keep only the items whose files are fully downloaded, and drop parents left empty
            while(parentIterator.hasNext()) {
                // Removing through the iterators lets both lists shrink during the walk without
                // breaking it.
                Object parentItem = parentIterator.next();
                Intrinsics.checkExpressionValueIsNotNull(parentItem, "parentIterator.next()");
                ContentSeries parent = (ContentSeries)parentItem;
                Iterator<OfflineContent> childIterator = parent.playerItems.iterator();
                Intrinsics.checkExpressionValueIsNotNull(childIterator, "parent.playerItemList.iterator()");

                while(childIterator.hasNext()) {
                    Object childItem = childIterator.next();
                    Intrinsics.checkExpressionValueIsNotNull(childItem, "childIterator.next()");
                    // Example: a series whose three episodes are in states 3 and 1, and absent
                    // from the binder, keeps only the first episode; if none were in state 3, the
                    // series itself would be removed.
                    if(DownloadHelper.getDownloadState(binder, (OfflineContent)childItem) != DownloadStatus.DOWNLOADED) {
                        childIterator.remove();
                    }
                }

                if(parent.playerItems.isEmpty()) {
                    parentIterator.remove();
                }
            }

            return downloadList2;
        }
    }

    /**
     * Reads only the player item, the duration and the mask: the season, episode, cast and
     * description are always null, and the duration is kept only when bit 8 of the mask is clear.
     */
    public static DownloadEpisode toEpisodeItem(DownloadPreferences downloadPreferences, OfflineContent playerItem, Integer seasonNumber, Integer episodeNumber, Integer duration,
                                                ArrayList<CastMemberNetworkModel> cast, String description, int mask) {
        return createEpisodeItem(playerItem, null, null, (mask & 8) != 0 ? null : duration, null, null);
    }


    /**
     * Copies the player item's fields into the DownloadEpisode constructor in its parameter order;
     * the other five arguments fill the season, episode, duration, cast and description slots.
     */
    private static DownloadEpisode createEpisodeItem(OfflineContent playerItem, Integer seasonNumber, Integer episodeNumber, Integer duration, ArrayList<CastMemberNetworkModel> cast, String description) {
        return new DownloadEpisode(
                playerItem.fileSize,
                playerItem.contentType,
                playerItem.title,
                playerItem.subtitle,
                playerItem.artworkImageUrl,
                playerItem.internalLink,
                playerItem.fileName,
                playerItem.fileHash,
                playerItem.isDownloaded,
                playerItem.isHd,
                seasonNumber,
                episodeNumber,
                duration,
                cast,
                description
        );
    }

    /**
     * Stores a movie under the movie key as a ContentItem that holds a single episode built from
     * its player item; saveDownload replaces any entry with the same content id.
     */
    public final void saveMovie(MovieDetails movieDetails) {
        Intrinsics.checkParameterIsNotNull(movieDetails, "movieDetails");
        ArrayList<DownloadEpisode> episodes = new ArrayList<>();
        // 62 & 8 = 8, so the stored duration is null.
        episodes.add(toEpisodeItem(this, movieDetails.playerItem, (Integer)null, (Integer)null, (Integer)null, (ArrayList)null, (String)null, 62));
        Long contentId = movieDetails.contentId;
        String type = ContentType.MOVIE.typeName;
        ArrayList<CastMemberNetworkModel> castMembers = movieDetails.castMembers;
        ContentItem contentItem = new ContentItem(contentId, type, movieDetails.title, (String)null, movieDetails.artworkImageUrl, movieDetails.coverImageUrl, movieDetails.description, castMembers, episodes, 8);
        this.saveDownload("KEY_DOWNLOADED_MOVIES", contentItem);
    }

    /**
     * Merges one season into the stored series list. It writes the list itself rather than going
     * through saveDownload, so no Analytics event is sent. The edits below change the matching
     * entry inside downloadList in place, so writing the whole list saves them.
     */
    public final void saveSeries(ContentDetails seriesDetails, SeasonDetails seasonDetails) {
        Intrinsics.checkParameterIsNotNull(seriesDetails, "seriesDetails");
        Intrinsics.checkParameterIsNotNull(seasonDetails, "seasonDetails");
        // Retrieve the current list of downloaded series
        ArrayList<ContentItem> downloadList = this.getDownloadList("KEY_DOWNLOADED_SERIES");
        ContentItem existingContentItem = null;

        // Check if the series already exists in the download list
        for (ContentItem item : downloadList) {
            Long itemId = item.id;
            // Only the first entry with a matching id is updated; entries with a null id are
            // skipped.
            if (itemId != null && itemId.longValue() == seriesDetails.contentId) {
                existingContentItem = item;
                break;
            }
        }

        // If not found, create a new ContentItem for the series with this season's episodes
        if (existingContentItem == null) {
            // A new series gets only this season's episodes, each tagged with the season number
            // and its own episode number so that a later save of the season can find them.
            Long seriesId = seriesDetails.contentId;
            String type = ContentType.SERIES.typeName;
            Iterable<Episode> episodes = (Iterable) seasonDetails.episodes;
            Collection newEpisodes = (Collection) new ArrayList<>(CollectionsKt.collectionSizeOrDefault(episodes, 10));
            for (Episode episode : episodes) {
                newEpisodes.add(createEpisodeItem(episode.playerItem, Integer.valueOf(seasonDetails.seasonNumber), Integer.valueOf(episode.episodeNumber),
                        episode.playbackPosition, seasonDetails.cast, seasonDetails.description));
            }
            ArrayList<DownloadEpisode> childList = ListUtils.toArrayList((List) newEpisodes);
            downloadList.add(new ContentItem(
                    seriesId,
                    type,
                    seriesDetails.title,
                    null,
                    seriesDetails.artworkImageUrl,
                    seriesDetails.coverImageUrl,
                    null,
                    null,
                    childList,
                    200
            ));
        } else {
            // Remove any existing episodes for this season
            ArrayList<DownloadEpisode> childList = existingContentItem.childList;
            if (childList != null) {
                Iterator<DownloadEpisode> episodeIterator = childList.iterator();
                Intrinsics.checkExpressionValueIsNotNull(episodeIterator, "it.iterator()");
                while (episodeIterator.hasNext()) {
                    Integer seasonNumber = episodeIterator.next().seasonNumber;
                    // Episodes of other seasons, and those with a null season, are kept; only this
                    // season's entries are dropped, so saving a season again replaces its episodes
                    // instead of duplicating them.
                    if (seasonNumber == null || seasonNumber.intValue() != seasonDetails.seasonNumber) {
                        continue;
                    }
                    episodeIterator.remove();
                }
            }

            // Add the new episodes to the existing list
            ArrayList<DownloadEpisode> updatedChildList = existingContentItem.childList;
            // When the stored entry has no child list, nothing is removed or added and the entry
            // is saved unchanged.
            if (updatedChildList != null) {
                Iterable<Episode> episodes = (Iterable) seasonDetails.episodes;
                Collection newEpisodes = (Collection) new ArrayList<>(CollectionsKt.collectionSizeOrDefault(episodes, 10));
                for (Episode episode : episodes) {
                    newEpisodes.add(createEpisodeItem(episode.playerItem, Integer.valueOf(seasonDetails.seasonNumber), Integer.valueOf(episode.episodeNumber),
                            episode.playbackPosition, seasonDetails.cast, seasonDetails.description));
                }
                updatedChildList.addAll((Collection) ListUtils.toArrayList((List) newEpisodes));
            }

            // Order the episodes by season number, then episode number
            ArrayList<DownloadEpisode> sortedChildList = existingContentItem.childList;
            if (sortedChildList != null) {
                Function1[] selectors = {(Function1) SeasonNumberSelector.INSTANCE, (Function1) EpisodeNumberSelector.INSTANCE};
                Intrinsics.checkParameterIsNotNull(selectors, "selectors");
                // compareBy orders by season and then by episode number, and null keys sort before
                // any number. Example: stored s1e1 to s1e3 and s2e1, with season 1 saved again
                // with four episodes, gives s1e1 to s1e4 and then s2e1.
                CollectionsKt.sortWith((List) sortedChildList, (Comparator) ComparisonsKt.compareBy(selectors));
            }
        }

        // Save the updated list back to the preferences
        String json = GSON.toJson(downloadList);
        Intrinsics.checkExpressionValueIsNotNull(json, "gson.toJson(downloadList)");
        this.putString("KEY_DOWNLOADED_SERIES", json);
    }

    private DownloadPreferences() {
        // Names the backing store for PreferenceStore.
        super("DownloadPreferences");
    }
}
