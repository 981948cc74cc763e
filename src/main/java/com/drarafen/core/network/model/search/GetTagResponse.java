/*
 * A Parcelable list of TagNetworkModel with the same type-checked lookups as the other list
 * responses. writeToParcel and the Creator must agree on one layout: an int marker, an int count,
 * then id, name and description per tag. A list of two tags is written as 1, 2, then six values;
 * reading takes them back in that same order.
 */
package com.drarafen.core.network.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.drarafen.core.network.model.common.TagNetworkModel;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class GetTagResponse extends ArrayList<TagNetworkModel> implements Parcelable {
    /**
     * Parcelable requires this public static field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new Creator();

    @Override
    public final boolean contains(Object element) {
        return element instanceof TagNetworkModel ? super.contains((TagNetworkModel) element) : false;
    }

    @Override
    public final int indexOf(Object element) {
        return element instanceof TagNetworkModel ? super.indexOf((TagNetworkModel) element) : -1;
    }

    @Override
    public final int lastIndexOf(Object element) {
        return element instanceof TagNetworkModel ? super.lastIndexOf((TagNetworkModel) element) : -1;
    }

    @Override
    public final boolean remove(Object element) {
        return element instanceof TagNetworkModel ? super.remove((TagNetworkModel) element) : false;
    }

    @Override
    public final int size() {
        return super.size();
    }

    @Override
    public final int describeContents() {
        // Zero tells Parcelable that no file descriptors are written.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // This method writes 1 every time, so data it produces never reaches the Creator's null
        // branch.
        parcel.writeInt(1);
        // TagNetworkModel is not Parcelable, so each tag's fields are written out.
        parcel.writeInt(size());
        for (TagNetworkModel tag : this) {
            // writeValue tags the value with its type, so a null id round-trips as null.
            parcel.writeValue(tag.id);
            parcel.writeString(tag.name);
            parcel.writeString(tag.description);
        }
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // Reads the marker int; nonzero yields a GetTagResponse filled with the tags that
            // follow, and zero yields null.
            if (in.readInt() == 0) {
                return null;
            }
            // Tags are appended in parcel order, keeping the list order written by writeToParcel.
            GetTagResponse response = new GetTagResponse();
            // A count of zero or less produces an empty list.
            for (int count = in.readInt(); count > 0; count--) {
                TagNetworkModel tag = new TagNetworkModel();
                // Must read with readValue to match writeValue in writeToParcel; the cast expects
                // a Long or null.
                tag.id = (Long) in.readValue(Long.class.getClassLoader());
                tag.name = in.readString();
                tag.description = in.readString();
                response.add(tag);
            }
            return response;
        }

        @Override
        public final Object[] newArray(int size) {
            return new GetTagResponse[size];
        }
    }

}
