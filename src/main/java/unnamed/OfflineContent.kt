/*
 * Describes a downloadable media item and passes it between Android components as a Parcelable.
 * The companion's create builds one from a file network model. The lazy contentUrl and
 * localFileName combine its hash, with any "ev:" prefix removed, with values read from user
 * preferences. writeToParcel and createFromParcel must keep exactly the same field order, and
 * nullable numbers and the cast list are written behind an int flag of 1 or 0.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.drarafen.core.network.model.common.CastMemberNetworkModel
import com.drarafen.core.network.model.common.ContentType
import com.drarafen.core.network.model.common.FileNetworkModel

class OfflineContent(
    @JvmField
    val title: String,
    @JvmField
    val subtitle: String,
    @JvmField
    val artworkImageUrl: String,
    @JvmField
    val internalLink: String,
    @JvmField
    val fileName: String,
    @JvmField
    val fileHash: String,
    @JvmField
    val isDownloaded: Boolean,
    @JvmField
    val isHd: Boolean,
    @JvmField
    val fileSize: Long,
    @JvmField
    val contentType: String,
    @JvmField
    val seasonNumber: Int? = 0,
    @JvmField
    val episodeNumber: Int? = 0,
    @JvmField
    val releaseYear: Int? = null,
    @JvmField
    val castMembers: ArrayList<CastMemberNetworkModel>? = null,
    @JvmField
    val description: String? = null
): Parcelable {

    /**
     * Lazy, so the preference values are read once on first access, and a later change of token or
     * key does not alter a URL that was already computed.
     */
    val contentUrl by lazy {
        "https://seeders.example/?pubkey=${PreferenceStore.`getString$default`(UserPreferences.INSTANCE, "KEY_PUBLIC_KEY", null, 2, null)}&token=${UserPreferences.INSTANCE.authToken}" +
                "&hash=$fileHashKey"
    }

    /**
     * Also computed once. For example, user id 7, internalLink abc, fileHash ev:9f and fileName
     * a.mp4 give 7-abc-9f-a.mp4.
     */
    val localFileName by lazy {
        "${UserPreferences.INSTANCE.userId}-$internalLink-$fileHashKey-$fileName"
    }

    // File hash without the "ev:" prefix
    private val fileHashKey: String
        get() {
            // The prefix ev: is three characters long, so a substring from index 3 drops exactly
            // the prefix: ev:9f becomes 9f. A hash without the prefix is returned unchanged.
            val contentFileHash = this.fileHash
            return if (contentFileHash.startsWith("ev:")) {
                contentFileHash.substring(startIndex = 3)
            } else contentFileHash
        }

    companion object Companion {

        @JvmField
        val CREATOR = ParcelableCreator()

        fun create(title: String, subtitle: String, artworkImageUrl: String, internalLink: String,
                   fileNetworkModel: FileNetworkModel, isHd: Boolean, fileSize: Long,
                   contentType: ContentType): OfflineContent {
            // A missing name or link becomes an empty string. Season and episode keep their
            // default of 0, and the year, cast list and description stay null.
            return OfflineContent(
                title, subtitle, artworkImageUrl, internalLink, fileNetworkModel.name ?: "",
                fileNetworkModel.link ?: "", fileNetworkModel.drm ?: false, isHd, fileSize, contentType.typeName
            )
        }
    }

    class ParcelableCreator(): Parcelable.Creator<OfflineContent> {

        override fun createFromParcel(parcel: Parcel): OfflineContent {
            val title = parcel.readString()
            val subtitle = parcel.readString()
            val artworkImageUrl = parcel.readString()
            val internalLink = parcel.readString()
            val fileName = parcel.readString()
            val fileHash = parcel.readString()
            val isDownloaded = parcel.readInt() != 0
            val isHd = parcel.readInt() != 0
            val fileSize = parcel.readLong()
            val contentType = parcel.readString()
            // Each nullable number is preceded by a flag: 0 yields null without reading a value,
            // and any other flag reads the next int.
            val hasSeasonNumber = parcel.readInt() != 0
            val seasonNumber = if (hasSeasonNumber) parcel.readInt() else null
            val hasEpisodeNumber = parcel.readInt() != 0
            val episodeNumber = if (hasEpisodeNumber) parcel.readInt() else null
            val hasReleaseYear = parcel.readInt() != 0
            val releaseYear = if (hasReleaseYear) parcel.readInt() else null
            var castMembers: ArrayList<CastMemberNetworkModel>? = null
            // The cast list is written as a flag, then a size, then that many parcelables. The
            // loop counts size down to 0, so a size of 0 gives an empty list rather than null.
            if (parcel.readInt() != 0) {
                var size = parcel.readInt()
                castMembers = ArrayList<CastMemberNetworkModel>(size)
                while (size != 0) {
                    castMembers.add(parcel.readParcelable(OfflineContent::class.java.classLoader)!!)
                    size--
                }
            }
            val description = parcel.readString()
            // The non-null strings are asserted because writeToParcel always writes a value for
            // them.
            return OfflineContent(
                title!!,
                subtitle!!,
                artworkImageUrl!!,
                internalLink!!,
                fileName!!,
                fileHash!!,
                isDownloaded,
                isHd,
                fileSize,
                contentType!!,
                seasonNumber,
                episodeNumber,
                releaseYear,
                castMembers,
                description
            )
        }

        override fun newArray(size: Int): Array<OfflineContent?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(artworkImageUrl)
        parcel.writeString(internalLink)
        parcel.writeString(fileName)
        parcel.writeString(fileHash)
        parcel.writeInt(if (isDownloaded) 1 else 0)
        parcel.writeInt(if (isHd) 1 else 0)
        parcel.writeLong(fileSize)
        parcel.writeString(contentType)
        // For example, a seasonNumber of 2 writes 1 then 2, while null writes only 0, matching the
        // flag check in createFromParcel.
        parcel.writeInt(if (seasonNumber != null) 1 else 0)
        if (seasonNumber != null) {
            parcel.writeInt(seasonNumber)
        }
        parcel.writeInt(if (episodeNumber != null) 1 else 0)
        if (episodeNumber != null) {
            parcel.writeInt(episodeNumber)
        }
        parcel.writeInt(if (releaseYear != null) 1 else 0)
        if (releaseYear != null) {
            parcel.writeInt(releaseYear)
        }
        parcel.writeInt(if (castMembers != null) 1 else 0)
        if (castMembers != null) {
            parcel.writeInt(castMembers.size)
            for (castMember in castMembers) {
                parcel.writeParcelable(castMember, flags)
            }
        }
        parcel.writeString(description)
    }
}
