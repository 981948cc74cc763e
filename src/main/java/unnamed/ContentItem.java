/*
 * Gson-mapped content record holding an id, a type, text fields, image URLs, cast members and
 * child episodes, all final and set once by a constructor. The public constructor takes a bit mask
 * that forces chosen optional fields to null and then delegates to the private constructor.
 */
package unnamed;

import com.drarafen.core.network.model.common.CastMemberNetworkModel;

import java.util.ArrayList;
import com.google.gson.annotations.SerializedName;

public final class ContentItem {
    /**
     * Gson matches JSON keys to fields through these SerializedName values; the boxed Long lets a
     * missing id stay null instead of becoming 0.
     */
    @SerializedName(value = "id")
    public final Long id;
    @SerializedName(value = "type")
    public final String type;
    @SerializedName(value = "title")
    public final String title;
    @SerializedName(value = "artist")
    public final String artist;
    @SerializedName(value = "artworkUrl")
    public final String artworkUrl;
    @SerializedName(value = "coverImageUrl")
    public final String coverImageUrl;
    @SerializedName(value = "description")
    public final String description;
    @SerializedName(value = "cast")
    public final ArrayList<CastMemberNetworkModel> cast;
    @SerializedName(value = "childList")
    public final ArrayList<DownloadEpisode> childList;

    private ContentItem(Long id,
                        String type,
                        String title,
                        String artist,
                        String artworkUrl,
                        String coverImageUrl,
                        String description,
                        ArrayList<CastMemberNetworkModel> cast,
                        ArrayList<DownloadEpisode> childList) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.artist = artist;
        this.artworkUrl = artworkUrl;
        this.coverImageUrl = coverImageUrl;
        this.description = description;
        this.cast = cast;
        this.childList = childList;
    }

    /**
     * Bits 8, 32, 64 and 128 null out artist, coverImageUrl, description and cast; the other
     * fields pass through whatever the mask holds. For example, mask 136 (8 + 128) nulls artist
     * and cast but keeps coverImageUrl and description.
     */
    public ContentItem(Long id, String type, String title, String artist, String artworkUrl, String coverImageUrl, String description, ArrayList cast, ArrayList childList, int mask) {
        this(id, type, title, (mask & 8) != 0 ? (String) null : artist, artworkUrl, (mask & 32) != 0 ? (String) null : coverImageUrl, (mask & 64) != 0 ? (String) null : description, (mask & 128) != 0 ? (ArrayList) null : cast, childList);
    }
}
