/*
 * Describes one piece of content with its channel, audio tracks and trailer addresses, and
 * converts it from network models and through an Android Parcel. Companion.fromNetwork joins the
 * content model with the product list and an optional user-specific copy of the content. It
 * decides for each track whether it is free, purchased or a favourite, and replaces missing
 * strings with empty ones. writeToParcel and ParcelCreator must keep the same order: scalar and
 * string fields, a counted list of AudioTrack objects parceled by AudioTrack itself, a counted
 * list of trailer strings, then the share text and the purchase flag.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.drarafen.core.network.model.common.AudioNetworkModel;
import com.drarafen.core.network.model.common.BuyNetworkModel;
import com.drarafen.core.network.model.common.ChannelNetworkModel;
import com.drarafen.core.network.model.common.ContentNetworkModel;
import com.drarafen.core.network.model.common.FavoriteNetworkModel;
import com.drarafen.core.network.model.common.ProductNetworkModel;
import com.drarafen.core.network.model.common.TrailerNetworkModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class ContentDetail implements Parcelable {

	public static final Creator CREATOR = new ParcelCreator();
	public static final Companion companion = new Companion((byte) 0);

	public final String coverImageUrl;
	public final String artworkImageUrl;
	public final ArrayList<String> trailerUrlList;
	public final String artist;
	public final ArrayList<AudioTrack> songList;
	public final long channelId;
	public final String channelName;
	public final long contentId;
	public final String description;
	public final long productId;
	public final String title;
	public final String shareText;

	/**
	 * fromNetwork takes this from its caller's argument; it is not derived from the network models
	 * there.
	 */
	public final boolean purchased;

	public ContentDetail(final long contentId, final long productId, final String title, final String artist,
						 final String description, final String coverImageUrl, final String artworkImageUrl,
						 final long channelId, final String channelName, final ArrayList<AudioTrack> songList,
						 final ArrayList<String> trailerUrlList, final String shareText, final boolean purchased) {
		super();
		this.contentId = contentId;
		this.productId = productId;
		Intrinsics.checkNotNullParameter(title, "title");
		this.title = title;
		Intrinsics.checkNotNullParameter(artist, "artist");
		this.artist = artist;
		Intrinsics.checkNotNullParameter(description, "description");
		this.description = description;
		Intrinsics.checkNotNullParameter(coverImageUrl, "coverImageUrl");
		this.coverImageUrl = coverImageUrl;
		Intrinsics.checkNotNullParameter(artworkImageUrl, "artworkImageUrl");
		this.artworkImageUrl = artworkImageUrl;
		this.channelId = channelId;
		Intrinsics.checkNotNullParameter(channelName, "channelName");
		this.channelName = channelName;
		Intrinsics.checkNotNullParameter(songList, "songList");
		this.songList = songList;
		Intrinsics.checkNotNullParameter(trailerUrlList, "trailerUrlList");
		this.trailerUrlList = trailerUrlList;
		Intrinsics.checkNotNullParameter(shareText, "shareText");
		this.shareText = shareText;
		this.purchased = purchased;
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final void writeToParcel(final Parcel parcel, final int flags) {
		Intrinsics.checkNotNullParameter(parcel, "parcel");
		parcel.writeLong(this.contentId);
		parcel.writeLong(this.productId);
		parcel.writeString(this.title);
		parcel.writeString(this.artist);
		parcel.writeString(this.description);
		parcel.writeString(this.coverImageUrl);
		parcel.writeString(this.artworkImageUrl);
		parcel.writeLong(this.channelId);
		parcel.writeString(this.channelName);
		// Each list is written as its size followed by its elements so the reader can rebuild it;
		// each AudioTrack writes itself, and its CREATOR reads it back from the same position.
		parcel.writeInt(this.songList.size());
		for (final AudioTrack song : this.songList) {
			song.writeToParcel(parcel, 0);
		}

		parcel.writeInt(this.trailerUrlList.size());
		for (final String trailerUrl : this.trailerUrlList) {
			parcel.writeString(trailerUrl);
		}

		parcel.writeString(this.shareText);
		// Booleans travel as 1 or 0, and the reader treats any nonzero int as true.
		parcel.writeInt(this.purchased ? 1 : 0);
	}

	public static final class ParcelCreator implements Creator {
		@Override
		public final Object createFromParcel(final Parcel in) {
			Intrinsics.checkNotNullParameter(in, "in");
			final long contentId = in.readLong();
			final long productId = in.readLong();
			final String title = in.readString();
			final String artist = in.readString();
			final String description = in.readString();
			final String coverImageUrl = in.readString();
			final String artworkImageUrl = in.readString();
			final long channelId = in.readLong();
			final String channelName = in.readString();
			int songCount = in.readInt();
			final ArrayList<AudioTrack> songList = new ArrayList<>(songCount);

			// Loops exactly songCount times; songs must be read before the trailer count because
			// they come first in the parcel.
			for (; songCount != 0; --songCount) {
				songList.add((AudioTrack) AudioTrack.CREATOR.createFromParcel(in));
			}

			int trailerCount = in.readInt();
			final ArrayList<String> trailerUrlList = new ArrayList<>(trailerCount);

			for (; trailerCount != 0; --trailerCount) {
				trailerUrlList.add(in.readString());
			}

			final String shareText = in.readString();
			final boolean purchased = in.readInt() != 0;
			return new ContentDetail(contentId, productId, title, artist, description, coverImageUrl, artworkImageUrl,
					channelId, channelName, songList, trailerUrlList, shareText, purchased);
		}

		@Override
		public final Object[] newArray(final int size) {
			return new ContentDetail[size];
		}
	}

	public static final class Companion {

		/**
		 * userModel may be null, in which case no track is marked purchased or favourite, though
		 * tracks can still be free through the product list.
		 */
		public static ContentDetail fromNetwork(final ContentNetworkModel contentDetails, final ArrayList<ProductNetworkModel> productList,
												final ContentNetworkModel userModel, final boolean purchased) {
			Intrinsics.checkNotNullParameter(contentDetails, "contentDetails");
			Intrinsics.checkNotNullParameter(productList, "productList");

			ProductNetworkModel product = null;
			// Takes the first product whose contentId equals the content's id; Intrinsics.areEqual
			// also counts two nulls as equal. With no match the content cannot be free and its
			// product id comes from orZero of null.
			for (final ProductNetworkModel candidate : productList) {
				if (Intrinsics.areEqual(candidate.contentId, contentDetails.contentId)) {
					product = candidate;
					break;
				}
			}

			// A non-empty purchase list on the user model means the whole content is owned
			final Collection<?> userBuys = userModel != null ? userModel.buys : null;
			final boolean isUserPurchase = userBuys != null && !userBuys.isEmpty();
			// Only an explicit Boolean.TRUE counts as free; a null or false flag, or a missing
			// product, gives false.
			final boolean isFree = Intrinsics.areEqual(product != null ? product.isFree : null, Boolean.TRUE);
			final Collection<?> userFavorites = userModel != null ? userModel.favorites : null;
			// A non-empty favourites list on the user model marks every track as a favourite, in
			// the same way as the purchase rule above.
			final boolean isUserFavorite = userFavorites != null && !userFavorites.isEmpty();
			final long contentId = NumberUtils.orZero(contentDetails.contentId);
			final long productId = NumberUtils.orZero(product != null ? product.id : null);

			final String titleValue = contentDetails.title;
			final String title = titleValue == null ? "" : titleValue;
			final String artistValue = contentDetails.artist;
			final String artist = artistValue == null ? "" : artistValue;
			final String descriptionValue = contentDetails.description;
			final String description = descriptionValue == null ? "" : descriptionValue;
			final String coverValue = contentDetails.cover;
			final String coverImageUrl = coverValue == null ? "" : coverValue;
			final String artworkValue = contentDetails.artwork;
			final String artworkImageUrl = artworkValue == null ? "" : artworkValue;

			final ChannelNetworkModel channel = contentDetails.channel;
			final long channelId = NumberUtils.orZero(channel != null ? channel.channelId : null);
			final ChannelNetworkModel channelForName = contentDetails.channel;
			final String channelNameValue = channelForName != null ? channelForName.channelName : null;
			final String channelName = channelNameValue == null ? "" : channelNameValue;

			final ArrayList<AudioNetworkModel> audioList = contentDetails.audios;
			List<AudioTrack> songs;
			if (audioList != null) {
				// Pre-sizes the list to the audio count, because an ArrayList is a Collection and
				// its size is used instead of the default 10.
				songs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(audioList, 10));
				for (final AudioNetworkModel audio : audioList) {
					ProductNetworkModel audioProduct = null;
					// Track products are matched by comparing the product's contentId with the
					// track's audioId, so one product list serves both the content lookup and the
					// track lookups.
					for (final ProductNetworkModel candidate : productList) {
						if (Intrinsics.areEqual(candidate.contentId, audio.audioId)) {
							audioProduct = candidate;
							break;
						}
					}

					// Finds the user's own record of this track by audioId; it stays null when
					// userModel or its audio list is null.
					AudioNetworkModel userAudio = null;
					final ArrayList<AudioNetworkModel> userAudioList = userModel != null ? userModel.audios : null;
					if (userAudioList != null) {
						for (final AudioNetworkModel candidate : userAudioList) {
							if (Intrinsics.areEqual(candidate.audioId, audio.audioId)) {
								userAudio = candidate;
								break;
							}
						}
					}

					boolean isAudioPurchased;
					// A track counts as purchased whenever the whole content is owned; otherwise
					// only if the user's copy of the track has at least one buy. For example, with
					// empty content buys and a user track holding one buy it is purchased, and
					// with no matching user track it is not.
					if (!isUserPurchase) {
						if (userAudio != null) {
							final Collection<BuyNetworkModel> audioBuys = userAudio.buys;
							isAudioPurchased = audioBuys != null && !audioBuys.isEmpty();
						} else {
							isAudioPurchased = false;
						}
					} else {
						isAudioPurchased = true;
					}

					// A track is free if the content's product is free or its own product is free.
					final boolean isAudioFree = isFree
							|| Intrinsics.areEqual(audioProduct != null ? audioProduct.isFree : null, Boolean.TRUE);

					boolean isAudioFavorite;
					if (!isUserFavorite) {
						if (userAudio != null) {
							final Collection<FavoriteNetworkModel> audioFavorites = userAudio.favorites;
							isAudioFavorite = audioFavorites != null && !audioFavorites.isEmpty();
						} else {
							isAudioFavorite = false;
						}
					} else {
						isAudioFavorite = true;
					}

					final AudioTrack.AudioTrackCompanion audioTrackCompanion = AudioTrack.companion;
					// Tracks take the content's artist and artwork, not values from the audio
					// model, with the same empty-string fallback.
					final String songArtistValue = contentDetails.artist;
					final String songArtist = songArtistValue == null ? "" : songArtistValue;
					final String songArtworkValue = contentDetails.artwork;
					songs.add(AudioTrack.AudioTrackCompanion.fromAudioModel(songArtist,
							songArtworkValue == null ? "" : songArtworkValue, audio,
							NumberUtils.orZero(audioProduct != null ? audioProduct.id : null),
							isAudioFree, isAudioPurchased, isAudioFavorite));
				}
			} else {
				// songs stays null here and is passed to ListUtils.toArrayList in the same way as
				// a built list.
				songs = null;
			}

			final ArrayList songList = ListUtils.toArrayList(songs);

			final ArrayList<TrailerNetworkModel> trailers = contentDetails.trailers;
			List<String> trailerUrls;
			if (trailers != null) {
				// Each trailer gives its url, or an empty string when that is missing, so the
				// positions match the trailer list.
				trailerUrls = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(trailers, 10));
				for (final TrailerNetworkModel trailer : trailers) {
					String url = trailer.url;
					if (url == null) {
						url = "";
					}

					trailerUrls.add(url);
				}
			} else {
				trailerUrls = null;
			}

			final ArrayList trailerUrlList = ListUtils.toArrayList(trailerUrls);
			// The content's uniqueLink becomes the share text.
			final String shareTextValue = contentDetails.uniqueLink;
			final String shareText = shareTextValue == null ? "" : shareTextValue;

			return new ContentDetail(contentId, productId, title, artist, description, coverImageUrl, artworkImageUrl,
					channelId, channelName, songList, trailerUrlList, shareText, purchased);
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
