/*
 * Holds the available subtitles and the chosen one as a view state and flattens both into a
 * Parcel. writeToParcel writes a 1/0 presence flag before each value, and the list is also
 * prefixed by its size. Creator reads the same sequence back in that order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

/**
 * A view state holding the available subtitles and the selected one
 */
public final class SubtitleSelection extends BaseViewState {
    /**
     * subtitles: list of available subtitles to choose from
     * selectedSubtitle: a [Subtitle] that should be marked as selected
     */
    ArrayList<Subtitle> subtitles;
    Subtitle selectedSubtitle;

    /**
     * Used by the no-argument constructor; both values start as null
     */
    public SubtitleSelection(ArrayList subtitles, Subtitle selectedSubtitle, int mask) {
        // Ignores all three arguments and always yields a null list and a null selection.
        this(null, null);
    }

    public SubtitleSelection(ArrayList<Subtitle> subtitles, Subtitle selectedSubtitle) {
        this.subtitles = subtitles;
        this.selectedSubtitle = selectedSubtitle;
    }

    public SubtitleSelection() {
        this(null, null, 3);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * For example, two subtitles and no selection write 1, 2, each subtitle, then 0. An empty list
     * writes 1, 0, so it reads back as an empty list rather than null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        Collection<Subtitle> subtitleCollection = this.subtitles;
        if (subtitleCollection != null) {
            parcel.writeInt(1);
            parcel.writeInt(subtitleCollection.size());
            Iterator<Subtitle> iterator = subtitleCollection.iterator();
            while (iterator.hasNext()) {
                Subtitle subtitle = iterator.next();
                subtitle.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        Subtitle selected = this.selectedSubtitle;
        if (selected != null) {
            parcel.writeInt(1);
            selected.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
    }

    public static final Parcelable.Creator CREATOR = new Creator();

    public static final class Creator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            ArrayList<Subtitle> subtitles = null;
            Subtitle selectedSubtitle;

            // Reads must mirror writeToParcel exactly; changing the order or a flag on one side
            // shifts every later read.
            int hasSubtitles = in.readInt();

            if (hasSubtitles != 0) {
                int count = in.readInt();
                subtitles = new ArrayList<>(count);
                while (count != 0) {
                    subtitles.add((Subtitle) Subtitle.CREATOR.createFromParcel(in));
                    --count;
                }
            }
            selectedSubtitle = in.readInt() != 0 ? (Subtitle) Subtitle.CREATOR.createFromParcel(in) : null;
            return new SubtitleSelection(subtitles, selectedSubtitle);

        }

        @Override
        public Object[] newArray(int size) {
            return new SubtitleSelection[size];
        }
    }
}
