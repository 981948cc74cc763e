/*
 * Holds a channel's identity, texts, image addresses, creation time and the ids of its contents,
 * and moves them through an Android Parcel. The constructor rejects null for every reference
 * field. writeToParcel writes the fields in a fixed order, ending with the content-id count
 * followed by each id. ParcelCreator reads them back in that same order to rebuild the instance.
 * Companion has no members beyond its constructors.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelInfo implements Parcelable {

	/**
	 * Android finds this public static field to rebuild instances from a Parcel.
	 */
	public static final Creator CREATOR = new ParcelCreator();
	public static final Companion companion = new Companion((byte) 0);

	public final String aboutInfo;
	public final String artworkImageUrl;
	private final String logo;
	public final String coverImageUrl;
	public final ArrayList<Long> contentIds;
	public final long createdAt;
	public final long id;
	public final String name;
	public final String shareText;

	public ChannelInfo(final long id, final String name, final String logo, final String coverImageUrl, final String artworkImageUrl, final String aboutInfo, final long createdAt, final String shareText, final ArrayList<Long> contentIds) {
		super();
		this.id = id;
		Intrinsics.checkNotNullParameter(name, "name");
		this.name = name;
		Intrinsics.checkNotNullParameter(logo, "logo");
		this.logo = logo;
		Intrinsics.checkNotNullParameter(coverImageUrl, "coverImageUrl");
		this.coverImageUrl = coverImageUrl;
		Intrinsics.checkNotNullParameter(artworkImageUrl, "artworkImageUrl");
		this.artworkImageUrl = artworkImageUrl;
		Intrinsics.checkNotNullParameter(aboutInfo, "aboutInfo");
		this.aboutInfo = aboutInfo;
		this.createdAt = createdAt;
		Intrinsics.checkNotNullParameter(shareText, "shareText");
		this.shareText = shareText;
		// The check message names contentIdList, so a null list is reported under that name rather
		// than the field's name.
		Intrinsics.checkNotNullParameter(contentIds, "contentIdList");
		this.contentIds = contentIds;
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final void writeToParcel(final Parcel parcel, final int flags) {
		Intrinsics.checkNotNullParameter(parcel, "parcel");
		parcel.writeLong(this.id);
		parcel.writeString(this.name);
		parcel.writeString(this.logo);
		parcel.writeString(this.coverImageUrl);
		parcel.writeString(this.artworkImageUrl);
		parcel.writeString(this.aboutInfo);
		parcel.writeLong(this.createdAt);
		parcel.writeString(this.shareText);
		// The size goes before the ids so the reader knows how many longs follow; an empty list
		// writes only 0.
		parcel.writeInt(this.contentIds.size());
		for (final Long contentId : this.contentIds) {
			// Each Long is unboxed when written, so a null element in the list throws
			// NullPointerException here.
			parcel.writeLong(contentId);
		}

	}

	public static final class ParcelCreator implements Creator {
		@Override
		public final Object createFromParcel(final Parcel in) {
			Intrinsics.checkNotNullParameter(in, "in");
			final long id = in.readLong();
			final String name = in.readString();
			final String logo = in.readString();
			final String coverImageUrl = in.readString();
			final String artworkImageUrl = in.readString();
			final String aboutInfo = in.readString();
			final long createdAt = in.readLong();
			final String shareText = in.readString();
			int contentCount = in.readInt();
			final ArrayList<Long> contentIdList = new ArrayList<>(contentCount);

			// Counts down from the stored size and reads one long per step, so a count of 0 adds
			// nothing; this must stay in step with the loop in writeToParcel.
			for (; contentCount != 0; --contentCount) {
				contentIdList.add(Long.valueOf(in.readLong()));
			}

			return new ChannelInfo(id, name, logo, coverImageUrl, artworkImageUrl, aboutInfo, createdAt, shareText, contentIdList);
		}

		@Override
		public final Object[] newArray(final int size) {
			return new ChannelInfo[size];
		}
	}

	public static final class Companion {

		private Companion() {
			super();
		}

		/**
		 * The static companion field is built through this public constructor; the byte argument
		 * is not read.
		 */
		public Companion(final byte ignored) {
			this();
		}

	}
}
