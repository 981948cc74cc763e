/*
 * Carries a short view of a content item (id, title, artwork address and type name) and passes it
 * through an Android Parcel. Companion.fromNetwork fills it from a ContentNetworkModel, replacing
 * a missing title or artwork with an empty string and taking the type name from the model's
 * content type.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.drarafen.core.network.model.common.ContentNetworkModel;
import kotlin.jvm.internal.Intrinsics;

public final class ContentSummary implements Parcelable {

	public static final Creator CREATOR = new ParcelCreator();
	public static final Companion companion = new Companion((byte) 0);

	public final String artworkImageUrl;
	public final long id;
	public final String title;
	public final String type;

	public ContentSummary(final long id, final String title, final String artworkImageUrl, final String type) {
		super();
		this.id = id;
		Intrinsics.checkNotNullParameter(title, "title");
		this.title = title;
		Intrinsics.checkNotNullParameter(artworkImageUrl, "artworkImageUrl");
		this.artworkImageUrl = artworkImageUrl;
		Intrinsics.checkNotNullParameter(type, "type");
		this.type = type;
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final void writeToParcel(final Parcel parcel, final int flags) {
		Intrinsics.checkNotNullParameter(parcel, "parcel");
		parcel.writeLong(this.id);
		parcel.writeString(this.title);
		parcel.writeString(this.artworkImageUrl);
		parcel.writeString(this.type);
	}

	public static final class ParcelCreator implements Creator {
		@Override
		public final Object createFromParcel(final Parcel in) {
			Intrinsics.checkNotNullParameter(in, "in");
			// Java evaluates arguments left to right, so the long and the three readString calls
			// take id, title, artwork and type in the order writeToParcel wrote them.
			return new ContentSummary(in.readLong(), in.readString(), in.readString(), in.readString());
		}

		@Override
		public final Object[] newArray(final int size) {
			return new ContentSummary[size];
		}
	}

	public static final class Companion {
		public static ContentSummary fromNetwork(final ContentNetworkModel contentNetworkModel) {
			Intrinsics.checkNotNullParameter(contentNetworkModel, "contentNetworkModel");
			final long id = NumberUtils.orZero(contentNetworkModel.contentId);
			final String titleValue = contentNetworkModel.title;
			// Starts empty and is replaced only when the model has artwork.
			String artworkImageUrl = "";
			final String title;
			if (titleValue != null) {
				title = titleValue;
			} else {
				title = "";
			}

			final String artworkValue = contentNetworkModel.artwork;
			if (artworkValue != null) {
				artworkImageUrl = artworkValue;
			}

			// The type string comes from getContentType().typeName rather than from a raw field of
			// the model.
			return new ContentSummary(id, title, artworkImageUrl, contentNetworkModel.getContentType().typeName);
		}

		private Companion() {
			super();
		}

		public Companion(final byte ignored) {
			this();
		}

	}
}
