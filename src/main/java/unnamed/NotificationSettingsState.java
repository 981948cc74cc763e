/*
 * Parcelable view state holding the five notification flags that the presenter loads and the
 * fragment shows. The no-argument and six-argument constructors both end in the all-off state; the
 * five-argument one sets each flag directly and is the one the parcel creator uses. Each flag is
 * written as an int, 1 or 0, and read back in the same order, any nonzero int counting as true.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationSettingsState extends BaseViewState {
    public static final Parcelable.Creator CREATOR = new NotificationSettingsStateCreator();
    /**
     * Master flag; the fragment passes it as the enabled value of the other four switches.
     */
    boolean notifyAll;
    boolean notifyOtherDevice;
    boolean notifyChannelRelease;
    boolean notifyAvailableForDownload;
    boolean notifyContentReviewRequest;

    // The passed values are ignored; this always builds the all-off state.
    public NotificationSettingsState(boolean z, boolean z2, boolean z3, boolean z4, boolean z5, int i) {
        this(false, false, false, false, false);
    }

    public NotificationSettingsState(boolean z, boolean z2, boolean z3, boolean z4, boolean z5) {
        this.notifyAll = z;
        this.notifyOtherDevice = z2;
        this.notifyChannelRelease = z3;
        this.notifyAvailableForDownload = z4;
        this.notifyContentReviewRequest = z5;
    }

    public NotificationSettingsState() {
        this(false, false, false, false, false, 31);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // Write order must match the read order in createFromParcel: master, other device, channel
        // release, available for download, content review request.
        parcel.writeInt(this.notifyAll ? 1 : 0);
        parcel.writeInt(this.notifyOtherDevice ? 1 : 0);
        parcel.writeInt(this.notifyChannelRelease ? 1 : 0);
        parcel.writeInt(this.notifyAvailableForDownload ? 1 : 0);
        parcel.writeInt(this.notifyContentReviewRequest ? 1 : 0);
    }

    public static final class NotificationSettingsStateCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "in");
            return new NotificationSettingsState(parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0);
        }

        @Override
        public final Object[] newArray(int i) {
            return new NotificationSettingsState[i];
        }
    }
}
