/*
 * Builds an audio track from an AudioNetworkModel and passes it between Android components as a
 * Parcelable. fromAudioModel turns missing text into empty strings, formats the duration, and
 * picks the first MP3 media file. It wraps that file in an OfflineContent player item.
 * writeToParcel and AudioTrackCreator.createFromParcel move the same fields through a Parcel in
 * one fixed order, which both sides must keep in step.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.drarafen.core.network.model.common.AudioNetworkModel;
import com.drarafen.core.network.model.common.ContentType;
import com.drarafen.core.network.model.common.FileNetworkModel;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class AudioTrack implements Parcelable {

    public static final AudioTrackCompanion companion = new AudioTrackCompanion((byte) 0);
    public static final Creator CREATOR = new AudioTrackCreator();
    public final long trackId;
    public final long albumId;
    public final String title;
    public final String duration;
    public final OfflineContent playerItem;
    public final boolean explicit;
    /**
     * Unlike the identity fields, this is not final, so callers can change download and selection
     * state on an existing track. writeToParcel sends the current value.
     */
    public boolean downloaded;
    public boolean selected;
    /**
     * This may be null. writeToParcel encodes null with a leading presence flag instead of a
     * special value.
     */
    public Integer trackNumber;

    public static final class AudioTrackCompanion {

        private AudioTrackCompanion() {
        }

        public AudioTrackCompanion(byte defaultConstructorMarker) {
            this();
        }

        public static AudioTrack fromAudioWithOwner(AudioTrackCompanion  companion, String artist, String artworkImageUrl, AudioNetworkModel audioNetworkModel, long albumId, boolean explicit, boolean downloaded, boolean selected, int trackNumber) {
            return fromAudioModel(artist, artworkImageUrl, audioNetworkModel, 0L, false, false, false);
        }

        /**
         * artist, artworkImageUrl and audioNetworkModel must be non-null, or the Kotlin intrinsic
         * check throws before anything is built. albumId and the three flags go straight into the
         * result.
         */
        public static AudioTrack fromAudioModel(String artist, String artworkImageUrl, AudioNetworkModel audioNetworkModel, long albumId, boolean explicit, boolean downloaded, boolean selected) {
            Intrinsics.checkParameterIsNotNull(artist, "artist");
            Intrinsics.checkParameterIsNotNull(artworkImageUrl, "artworkImageUrl");
            Intrinsics.checkParameterIsNotNull(audioNetworkModel, "audioNetworkModel");
            long trackId = NumberUtils.orZero(audioNetworkModel.audioId);

            // The title is read twice, once for the track here and once for the player item below.
            // A null title gives an empty string in both places.
            String title = audioNetworkModel.audioTitle;
            if (title == null) {
                title = "";
            }

            String duration = DateUtilsKt.formatDuration(NumberUtils.orZero(audioNetworkModel.durationSeconds));
            OfflineContent.Companion factory = OfflineContent.Companion;
            String itemTitle = audioNetworkModel.audioTitle;
            if (itemTitle == null) {
                itemTitle = "";
            }

            String internalUrl = audioNetworkModel.internalUrl;
            if (internalUrl == null) {
                internalUrl = "";
            }

            // Scans the files in list order and keeps only the first one whose type is MEDIA and
            // whose extension is MP3. For files [MEDIA/other, MEDIA/MP3, MEDIA/MP3], the second
            // entry is chosen and the loop stops there.
            FileNetworkModel mp3File = null;
            ArrayList<FileNetworkModel> files = audioNetworkModel.files;
            if (files != null) {
                Iterator fileIterator = files.iterator();
                while (fileIterator.hasNext()) {
                    Object element = fileIterator.next();
                    FileNetworkModel file = (FileNetworkModel) element;
                    if (file.getType() == FileNetworkModel.Type.MEDIA && file.getExtension() == FileNetworkModel.Extension.MP3) {
                        mp3File = (FileNetworkModel) element;
                        break;
                    }
                }
            }

            // If there is no files list, or no MP3 media file in it, a FileNetworkModel built from
            // null fields is used instead, so create always receives a non-null file.
            if (mp3File == null) {
                mp3File = new FileNetworkModel(null, null, null, null, null, 31);
            }

            OfflineContent playerItem = factory.create(itemTitle, artist, artworkImageUrl, internalUrl,
                    mp3File, false, NumberUtils.orZero(audioNetworkModel.audioId), ContentType.AUDIO);
            Integer trackNumber = audioNetworkModel.durationSeconds;
            return new AudioTrack(trackId, albumId, title, duration, playerItem, explicit, downloaded, selected, trackNumber);
        }
    }

    public static final class AudioTrackCreator implements Creator {

        /**
         * Reads the fields in exactly the order writeToParcel writes them. The nested
         * OfflineContent is read through its own CREATOR at the same position.
         */
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            return new AudioTrack(in.readLong(),in.readLong(),in.readString(),in.readString(),
                    (OfflineContent) OfflineContent.CREATOR.createFromParcel(in),in.readInt() != 0,
                    in.readInt() != 0,in.readInt() != 0, in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null);
        }

        @Override
        public final Object[] newArray(int size) {
            return new AudioTrack[size];
        }
    }

    public AudioTrack(long trackId, long albumId, String title, String duration, OfflineContent playerItem, boolean explicit, boolean downloaded, boolean selected, Integer trackNumber) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(duration, "duration");
        Intrinsics.checkParameterIsNotNull(playerItem, "playerItem");
        this.trackId = trackId;
        this.albumId = albumId;
        this.title = title;
        this.duration = duration;
        this.playerItem = playerItem;
        this.explicit = explicit;
        this.downloaded = downloaded;
        this.selected = selected;
        this.trackNumber = trackNumber;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeLong(this.trackId);
        parcel.writeLong(this.albumId);
        parcel.writeString(this.title);
        parcel.writeString(this.duration);
        this.playerItem.writeToParcel(parcel, 0);
        // Booleans are written as 1 or 0, and createFromParcel turns any nonzero int back into
        // true.
        parcel.writeInt(this.explicit ? 1 : 0);
        parcel.writeInt(this.downloaded ? 1 : 0);
        parcel.writeInt(this.selected ? 1 : 0);
        // A null track number is written as a single 0. A value such as 5 is written as 1 then 5,
        // and the reader reads the second int only after it sees the nonzero flag.
        Integer number = this.trackNumber;
        if (number != null) {
            parcel.writeInt(1);
            parcel.writeInt(number.intValue());
        } else {
            parcel.writeInt(0);
        }

    }
}
