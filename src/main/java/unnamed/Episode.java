/*
 * Holds one episode as shown in a list: its ids, number, texts, formatted duration, an
 * OfflineContent player item, and flags for availability, buying, renting, favourite, download and
 * lock state. Companion.fromNetwork derives these from an EpisodeNetworkModel plus caller-supplied
 * availability, buy record, favourite flag, file size, product id and HD choice, and builds the
 * player item from the episode's MP4 media file. writeToParcel and ParcelCreator share a fixed
 * field order. OfflineContent parcels the player item itself, and the nullable position is written
 * as a presence flag followed by its value.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.drarafen.core.network.model.common.BuyNetworkModel;
import com.drarafen.core.network.model.common.BuyPaidTypeModel;
import com.drarafen.core.network.model.common.ContentType;
import com.drarafen.core.network.model.common.EpisodeNetworkModel;
import com.drarafen.core.network.model.common.FileNetworkModel;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class Episode implements Parcelable {

	public static final Creator CREATOR = new ParcelCreator();
	public static final Companion companion = new Companion((byte) 0);

	public final String description;
	public final int episodeNumber;
	public final long id;
	public final boolean isAvailable;
	/**
	 * isDownloaded, isFavorite, isPurchasable and playbackPosition are not final, so they can
	 * change after construction; the other fields cannot.
	 */
	public boolean isDownloaded;
	public boolean isFavorite;
	public final boolean isLocked;
	public boolean isPurchasable;
	public final boolean isRentable;
	public final String duration;
	public final OfflineContent playerItem;
	public final String priceText;
	/**
	 * May be null; the parcel format records whether a value is present.
	 */
	public Integer playbackPosition;
	public final long productId;
	public final String thumbnailImageUrl;
	public final String title;

	public Episode(final long id, final long productId, final int episodeNumber, final String title,
				   final String description, final String thumbnailImageUrl, final String duration,
				   final OfflineContent playerItem, final boolean isAvailable, final boolean isPurchasable,
				   final boolean isRentable, final String priceText, final boolean isFavorite,
				   final boolean isDownloaded, final boolean isLocked, final Integer playbackPosition) {
		super();
		this.id = id;
		this.productId = productId;
		this.episodeNumber = episodeNumber;
		Intrinsics.checkNotNullParameter(title, "title");
		this.title = title;
		Intrinsics.checkNotNullParameter(description, "description");
		this.description = description;
		Intrinsics.checkNotNullParameter(thumbnailImageUrl, "thumbnailImageUrl");
		this.thumbnailImageUrl = thumbnailImageUrl;
		Intrinsics.checkNotNullParameter(duration, "duration");
		this.duration = duration;
		// Must be non-null because writeToParcel calls its writeToParcel directly.
		Intrinsics.checkNotNullParameter(playerItem, "playerItem");
		this.playerItem = playerItem;
		this.isAvailable = isAvailable;
		this.isPurchasable = isPurchasable;
		this.isRentable = isRentable;
		// priceText is the only String field that is not null-checked, so it may be null.
		this.priceText = priceText;
		this.isFavorite = isFavorite;
		this.isDownloaded = isDownloaded;
		this.isLocked = isLocked;
		this.playbackPosition = playbackPosition;
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final void writeToParcel(final Parcel parcel, final int flags) {
		Intrinsics.checkNotNullParameter(parcel, "parcel");
		parcel.writeLong(this.id);
		parcel.writeLong(this.productId);
		parcel.writeInt(this.episodeNumber);
		parcel.writeString(this.title);
		parcel.writeString(this.description);
		parcel.writeString(this.thumbnailImageUrl);
		parcel.writeString(this.duration);
		this.playerItem.writeToParcel(parcel, 0);
		parcel.writeInt(this.isAvailable ? 1 : 0);
		parcel.writeInt(this.isPurchasable ? 1 : 0);
		parcel.writeInt(this.isRentable ? 1 : 0);
		parcel.writeString(this.priceText);
		parcel.writeInt(this.isFavorite ? 1 : 0);
		parcel.writeInt(this.isDownloaded ? 1 : 0);
		parcel.writeInt(this.isLocked ? 1 : 0);
		// A leading 1 or 0 tells the reader whether an int follows: a position of 120 writes 1 and
		// then 120, and null writes only 0.
		if (this.playbackPosition != null) {
			parcel.writeInt(1);
			parcel.writeInt(this.playbackPosition);
		} else {
			parcel.writeInt(0);
		}

	}

	public static final class ParcelCreator implements Creator {
		@Override
		public final Object createFromParcel(final Parcel in) {
			Intrinsics.checkNotNullParameter(in, "in");
			// Arguments are evaluated left to right, so each read matches the write order; the
			// final ternary reads the presence flag and reads the position int only when that flag
			// is nonzero.
			return new Episode(in.readLong(), in.readLong(), in.readInt(), in.readString(), in.readString(),
					in.readString(), in.readString(), (OfflineContent) OfflineContent.CREATOR.createFromParcel(in),
					in.readInt() != 0, in.readInt() != 0, in.readInt() != 0, in.readString(), in.readInt() != 0,
					in.readInt() != 0, in.readInt() != 0, in.readInt() != 0 ? in.readInt() : null);
		}

		@Override
		public final Object[] newArray(final int size) {
			return new Episode[size];
		}
	}

	public static final class Companion {
		/**
		 * isDownloaded always starts false here, whatever the network model holds.
		 */
		public static Episode fromNetwork(final EpisodeNetworkModel episodeNetworkModel, final boolean isAvailable,
										  final BuyNetworkModel buy, final boolean isFavorite, final long fileSize,
										  final long productId, final boolean isHD) {
			Intrinsics.checkNotNullParameter(episodeNetworkModel, "episodeNetworkModel");
			// The display title puts the episode number in front, so number 3 with title Pilot
			// gives 3. Pilot; the player item gets this same title.
			final String title = new StringBuilder().append(NumberUtils.orZero(episodeNetworkModel.episodeNumber)).append(". ").append(episodeNetworkModel.title).toString();
			long episodeId = NumberUtils.orZero(episodeNetworkModel.episodeId);
			int episodeNumber = NumberUtils.orZero(episodeNetworkModel.episodeNumber);
			String description = episodeNetworkModel.description;
			if (description == null) {
				description = "";
			}

			String thumbnailImageUrl = episodeNetworkModel.cover;
			if (thumbnailImageUrl == null) {
				thumbnailImageUrl = "";
			}

			String duration = DateUtilsKt.formatMinutes(NumberUtils.orZero(episodeNetworkModel.duration));
			final OfflineContent.Companion offlineContentCompanion = OfflineContent.Companion;
			String playerThumbnailUrl = episodeNetworkModel.cover;
			if (playerThumbnailUrl == null) {
				playerThumbnailUrl = "";
			}

			String internalUrl = episodeNetworkModel.internalUrl;
			if (internalUrl == null) {
				internalUrl = "";
			}

			// Prefer the MP4 media file; fall back to an empty file model
			final ArrayList<FileNetworkModel> episodeFiles = episodeNetworkModel.files;
			FileNetworkModel mediaFile = null;
			if (episodeFiles != null) {
				for (final FileNetworkModel file : episodeFiles) {
					// Needs both type MEDIA and extension MP4; the first such file is used and any
					// later match is ignored.
					if (file.getType() == FileNetworkModel.Type.MEDIA && file.getExtension() == FileNetworkModel.Extension.MP4) {
						mediaFile = file;
						break;
					}
				}
			}

			if (mediaFile == null) {
				mediaFile = new FileNetworkModel(null, null, null, null, null, 31);
			}

			// The second argument is an empty string; the player item otherwise gets the numbered
			// title, the cover, the internal url, the chosen file, the HD flag, the file size and
			// the EPISODE content type.
			final OfflineContent playerItem = OfflineContent.Companion.create(title, "", playerThumbnailUrl, internalUrl,
					mediaFile, isHD, fileSize, ContentType.EPISODE);
			// With no buy record both flags are false; a paid type of Buy makes the episode
			// purchasable and Rent makes it rentable, so at most one of them is true.
			final boolean isPurchasable = (buy != null ? buy.paidType : null) == BuyPaidTypeModel.Buy;
			final boolean isRentable = (buy != null ? buy.paidType : null) == BuyPaidTypeModel.Rent;
			final String priceText = buy != null ? buy.rentExpiresAt : null;
			// The network model's comingSoon flag becomes isLocked.
			final boolean isLocked = episodeNetworkModel.comingSoon;
			final Integer playbackPosition = episodeNetworkModel.duration;
			return new Episode(episodeId, productId, episodeNumber, title, description, thumbnailImageUrl, duration,
					playerItem, isAvailable, isPurchasable, isRentable, priceText, isFavorite, false, isLocked,
					playbackPosition);
		}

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
