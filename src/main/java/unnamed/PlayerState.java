/*
 * Holds the player screen's flow state and copies it to and from a Parcel. writeToParcel and
 * PlayerStateCreator must keep the same field order: loading, drmToken, a presence flag with count
 * and items for availableSubtitles, a presence flag with selectedSubtitle, then
 * waitingForUserReview. The presence flags keep a null subtitle list distinct from an empty one.
 * That matters because PlayerPresenter.loadMedia treats null as not yet fetched.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerState extends BaseViewState {
    public static final Parcelable.Creator CREATOR = new PlayerStateCreator();
    /**
     * Set when a config is handed to the player; while true, loadMedia does nothing.
     */
    boolean loading;
    String drmToken;
    /**
     * Null means not fetched yet; empty means fetched with none, or the fetch failed.
     */
    ArrayList<Subtitle> availableSubtitles;
    Subtitle selectedSubtitle;
    /**
     * Set when playback finishes, so that checkUserReview queries the server.
     */
    boolean waitingForUserReview;

    // Default-argument form; always yields the default state
    public PlayerState(boolean loading, String drmToken, ArrayList availableSubtitles, Subtitle selectedSubtitle, boolean waitingForUserReview, int mask) {
        this(false, null, null, null, false);
    }

    public PlayerState(boolean loading, String drmToken, ArrayList<Subtitle> availableSubtitles, Subtitle selectedSubtitle, boolean waitingForUserReview) {
        this.loading = loading;
        this.drmToken = drmToken;
        this.availableSubtitles = availableSubtitles;
        this.selectedSubtitle = selectedSubtitle;
        this.waitingForUserReview = waitingForUserReview;
    }

    public PlayerState() {
        this(false, null, null, null, false, 31);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // Booleans travel as ints, 1 for true and 0 for false; the reader treats any non-zero
        // value as true.
        parcel.writeInt(this.loading ? 1 : 0);
        parcel.writeString(this.drmToken);
        Collection collection = this.availableSubtitles;
        if (collection != null) {
            parcel.writeInt(1);
            parcel.writeInt(collection.size());
            for (Subtitle subtitle : (Collection<Subtitle>) collection) {
                subtitle.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        Parcelable parcelable = this.selectedSubtitle;
        if (parcelable != null) {
            parcel.writeInt(1);
            parcelable.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeInt(this.waitingForUserReview ? 1 : 0);
    }

    public static final class PlayerStateCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "in");
            boolean loading = parcel.readInt() != 0;
            String drmToken = parcel.readString();
            ArrayList<Subtitle> subtitles;
            if (parcel.readInt() != 0) {
                int count = parcel.readInt();
                subtitles = new ArrayList<>(count);
                // Counts down from the stored size, so a count of 0 leaves an empty but non-null
                // list.
                for (; count != 0; count--) {
                    subtitles.add((Subtitle) Subtitle.CREATOR.createFromParcel(parcel));
                }
            } else {
                subtitles = null;
            }
            Subtitle selectedSubtitle = parcel.readInt() != 0 ? (Subtitle) Subtitle.CREATOR.createFromParcel(parcel) : null;
            boolean waitingForUserReview = parcel.readInt() != 0;
            return new PlayerState(loading, drmToken, subtitles, selectedSubtitle, waitingForUserReview);
        }

        @Override
        public final Object[] newArray(int size) {
            return new PlayerState[size];
        }
    }
}
