/*
 * Purchase record for a content item, mapped from JSON by Gson and passed between Android
 * components as a Parcelable. writeToParcel and Creator.createFromParcel must handle the same
 * fields in the same order. That order is a presence flag plus a long for the id, a presence flag
 * plus the enum name for the paid type, then the paidAt and rentExpiresAt strings.
 */
package com.drarafen.core.network.model.common;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public class BuyNetworkModel implements Parcelable {
    @SerializedName("id")
    public final Long buyId;
    @SerializedName("paid_type")
    public final BuyPaidTypeModel paidType;
    @SerializedName("paid_at")
    private final String paidAt;
    @SerializedName("rent_expires_at")
    public final String rentExpiresAt;

    public BuyNetworkModel(Long buyId, BuyPaidTypeModel paidType, String paidAt, String rentExpiresAt) {
        this.buyId = buyId;
        this.paidType = paidType;
        this.paidAt = paidAt;
        this.rentExpiresAt = rentExpiresAt;
    }

    // Kotlin default-arguments constructor; every field starts out null
    private BuyNetworkModel(Long buyId, BuyPaidTypeModel paidType, String paidAt, String rentExpiresAt, int mask) {
        this(null, null, null, null);
    }

    public BuyNetworkModel() {
        // 15 sets the four low bits, one per field, so all four start null.
        this((Long)null, (BuyPaidTypeModel)null, (String)null, (String)null, 15);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The 1/0 int before each boxed value lets null survive the round trip, since writeLong
        // alone cannot carry null.
        if (this.buyId != null) {
            parcel.writeInt(1);
            parcel.writeLong(this.buyId);
        } else {
            parcel.writeInt(0);
        }

        if (this.paidType != null) {
            parcel.writeInt(1);
            // The constant's Java name (Buy or Rent) is written, not its JSON value, and valueOf
            // on the reading side expects that same name.
            parcel.writeString(this.paidType.name());
        } else {
            parcel.writeInt(0);
        }

        // writeString accepts null, so these two strings need no presence flag.
        parcel.writeString(this.paidAt);
        parcel.writeString(this.rentExpiresAt);
    }

    public static final Parcelable.Creator CREATOR = new BuyNetworkModel.Creator();
    public static final class Creator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");

            // Arguments are evaluated left to right, matching the write order: flag then long,
            // flag then enum name, then paidAt and rentExpiresAt.
            return new BuyNetworkModel(
                    in.readInt() != 0 ? Long.valueOf(in.readLong()) : null,
                    in.readInt() != 0 ? BuyPaidTypeModel.valueOf(in.readString()) : null,
                    in.readString(), in.readString());
        }

        @Override
        public Object[] newArray(int size) {
            return new BuyNetworkModel[size];
        }
    }
}
