/*
 * Holds one downloadable episode or movie file as it is stored inside the download lists, with
 * each field bound to its JSON key by SerializedName so that Gson writes and reads it. Every field
 * is boxed or a reference, so a key missing from the stored JSON leaves null. getDownloadedItems
 * in DownloadPreferences replaces those nulls with empty strings, false or zero when it builds
 * OfflineContent.
 */
package unnamed;

import com.drarafen.core.network.model.common.CastMemberNetworkModel;

import java.util.ArrayList;
import com.google.gson.annotations.SerializedName;

public final class DownloadEpisode {

    
    @SerializedName(value = "id")
    public final Long id;

    
    @SerializedName(value = "type")
    public final String type;

    
    @SerializedName(value = "title")
    public final String title;

    
    @SerializedName(value = "subtitle")
    public final String subtitle;

    
    @SerializedName(value = "artworkImageUrl")
    public final String artworkImageUrl;

    
    @SerializedName(value = "internalLink")
    public final String internalLink;

    
    @SerializedName(value = "fileName")
    public final String fileName;

    
    @SerializedName(value = "fileHash")
    public final String fileHash;

    
    /**
     * Stored under the key "hasDRM", which differs from the field's spelling.
     */
    @SerializedName(value = "hasDRM")
    public final Boolean hasDrm;

    
    @SerializedName(value = "displayDialogAfterVideo")
    public final Boolean displayDialogAfterVideo;

    
    /**
     * saveSeries removes a season's episodes by this value and sorts by it before episodeNumber; a
     * null season sorts first and is never removed when a season is saved again.
     */
    @SerializedName(value = "seasonNumber")
    public final Integer seasonNumber;

    
    @SerializedName(value = "episodeNumber")
    public final Integer episodeNumber;

    
    @SerializedName(value = "duration")
    public final Integer duration;

    
    @SerializedName(value = "cast")
    public final ArrayList<CastMemberNetworkModel> cast;

    
    @SerializedName(value = "description")
    public final String description;

    /**
     * Each argument goes to the field of the same name; DownloadPreferences.createEpisodeItem is
     * the caller shown here.
     */
    public DownloadEpisode(Long id, String type, String title, String subtitle, String artworkImageUrl, String internalLink, String fileName, String fileHash, Boolean hasDrm, Boolean displayDialogAfterVideo, Integer seasonNumber, Integer episodeNumber, Integer duration, ArrayList<CastMemberNetworkModel> cast, String description) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
        this.artworkImageUrl = artworkImageUrl;
        this.internalLink = internalLink;
        this.fileName = fileName;
        this.fileHash = fileHash;
        this.hasDrm = hasDrm;
        this.displayDialogAfterVideo = displayDialogAfterVideo;
        this.seasonNumber = seasonNumber;
        this.episodeNumber = episodeNumber;
        this.duration = duration;
        this.cast = cast;
        this.description = description;
    }
}
