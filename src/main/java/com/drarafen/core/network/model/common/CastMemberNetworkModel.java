/*
 * Cast or crew entry with a name and a raw role string, mapped from JSON and parcelable. getRole
 * turns the raw string into a Role by exact match against each constant's value. The parcel
 * carries the name and then the role, and they are read back in that order.
 */
package com.drarafen.core.network.model.common;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public class CastMemberNetworkModel implements Parcelable {
    @SerializedName("name")
    public final String name;
    @SerializedName("role")
    private final String role;

    public CastMemberNetworkModel(String name, String role) {
        this.name = name;
        this.role = role;
    }

    // Kotlin default-arguments constructor; every field starts out null
    private CastMemberNetworkModel(String name, String role, int mask) {
        this(null, null);
    }

    /**
     * Exact, case-sensitive match: "ACTOR" gives ACTOR, while "actor", an unlisted role or a null
     * role gives null.
     */
    public final CastMemberNetworkModel.Role getRole() {
        CastMemberNetworkModel.Role[] roles = CastMemberNetworkModel.Role.values();
        int length = roles.length;

        for (int index = 0; index < length; ++index) {
            CastMemberNetworkModel.Role type = roles[index];
            if (Intrinsics.areEqual((Object) type.value, (Object) this.role)) {
                return type;
            }
        }

        return null;
    }

    public CastMemberNetworkModel() {
        // 3 sets one bit per field, so both start null.
        this((String)null, (String)null, 3);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");

        // Creator reads two strings in this same order; swapping either side would swap name and
        // role.
        parcel.writeString(this.name);
        parcel.writeString(this.role);
    }

    public static final Parcelable.Creator CREATOR = new CastMemberNetworkModel.Creator();

    public static final class Creator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            return new CastMemberNetworkModel(in.readString(), in.readString());
        }

        @Override
        public Object[] newArray(int size) {
            return new CastMemberNetworkModel[size];
        }
    }

    public enum Role {
        DIRECTOR("DIRECTOR"),
        PRODUCER("PRODUCER"),
        WRITER("WRITER"),
        ACTOR("ACTOR");

        final String value;

        Role(String value) {
            this.value = value;
        }
    }
}
