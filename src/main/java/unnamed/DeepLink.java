/*
 * Represents a link target parsed from a Uri: the first path segment as the content id, an
 * optional second segment, and whether the host names a channel. Companion.parse builds it, and
 * the Parcelable members copy the three fields in a fixed order.
 */
package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;

public final class DeepLink implements Parcelable {

	public static final Creator CREATOR = new ParcelCreator();
	public static final Companion companion = new Companion((byte) 0);

	public final String contentId;
	private final String secondaryId;
	/**
	 * True only when the Uri host is exactly channels.
	 */
	public final boolean isChannel;

	public DeepLink(final String contentId, final String secondaryId, final boolean isChannel) {
		super();
		Intrinsics.checkParameterIsNotNull(contentId, "contentId");
		this.contentId = contentId;
		// secondaryId may be null, unlike contentId.
		this.secondaryId = secondaryId;
		this.isChannel = isChannel;
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final void writeToParcel(final Parcel parcel, final int flags) {
		Intrinsics.checkParameterIsNotNull(parcel, "parcel");
		parcel.writeString(this.contentId);
		parcel.writeString(this.secondaryId);
		parcel.writeInt(this.isChannel ? 1 : 0);
	}

	public static final class ParcelCreator implements Creator {
		@Override
		public final Object createFromParcel(final Parcel in) {
			Intrinsics.checkParameterIsNotNull(in, "in");
			return new DeepLink(in.readString(), in.readString(), in.readInt() != 0);
		}

		@Override
		public final Object[] newArray(final int size) {
			return new DeepLink[size];
		}
	}

	public static final class Companion {
		/**
		 * Returns null for a null Uri or whenever reading the segments throws, for example when
		 * the Uri has no path segments. For host channels and path /42/7 the result has contentId
		 * 42, secondaryId 7 and isChannel true; with path /42 alone, secondaryId is null.
		 */
		public static DeepLink parse(final Uri uri) {
			if (uri == null) {
				return null;
			} else {
				DeepLink deepLink;
				try {
					final String firstSegment = uri.getPathSegments().get(0);
					// Throws if the first segment is null, and the catch below turns that into a
					// null result.
					Intrinsics.checkExpressionValueIsNotNull(firstSegment, "uri.pathSegments[0]");
					String secondId;
					if (uri.getPathSegments().size() > 1) {
						secondId = uri.getPathSegments().get(1);
					} else {
						secondId = null;
					}

					deepLink = new DeepLink(firstSegment, secondId, Intrinsics.areEqual(uri.getHost(), "channels"));
				} catch (Exception e) {
					// Malformed links are treated as no link
					deepLink = null;
				}

				return deepLink;
			}
		}

		private Companion() {
			super();
		}

		public Companion(final byte ignored) {
			this();
		}

	}
}
