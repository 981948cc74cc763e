/*
 * Shows a preview thumbnail for a trailer link inside an inflated item layout. loadTrailer checks
 * the link type: a YouTube link gets its thumbnail URL straight from UrlUtils, and a Vimeo link
 * triggers an asynchronous request through TrailerApi whose callback later fills the same preview
 * image. Any other link, and any failed Vimeo request, clears the image. Child views are reached
 * through findCachedView, which remembers each lookup in viewCache.
 */
package com.drarafen.feature.home.content.common.trailer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.drarafen.R;
import com.drarafen.core.ui.BaseImageView;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ImageLoader;
import unnamed.UrlUtils;
import unnamed.VideoUrlUtilsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.converter.gson.GsonConverterFactory;
import com.google.gson.annotations.SerializedName;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TrailerLayout extends FrameLayout {
    /**
     * Map from view id to the child view found for it; created lazily on the first lookup.
     */
    private HashMap viewCache;

    // Bits in i2 select which of the trailing arguments fall back to their defaults.
    public TrailerLayout(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        // Kotlin-style default-argument constructor: bit 2 replaces attributeSet with null and bit
        // 4 replaces the style with 0, so i2 = 6 yields (context, null, 0).
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }

    // Looks up a child view by id once and caches it.
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        // A missing id stores null, and since a null from the map falls through to here, that id
        // is searched again on every call.
        view = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), view);
        return view;
    }

    public TrailerLayout(Context context) {
        // Mask 6 sets both bits 2 and 4, giving (context, null, 0).
        this(context, null, 0, 6, null);
    }

    /**
     * Sets the preview image for the given trailer link; for Vimeo the image arrives only after a
     * network round trip.
     */
    public void loadTrailer(String str) {
        Intrinsics.checkParameterIsNotNull(str, "trailerUrl");
        // A YouTube thumbnail URL is derived from the link itself, so it loads with no request.
        if (UrlUtils.isYoutubeUrl(str)) {
            BaseImageView baseImageView = (BaseImageView) findCachedView(R.ViewId.imageViewTrailerPreview);
            Intrinsics.checkExpressionValueIsNotNull(baseImageView, "imageViewTrailerPreview");
            ImageLoader.loadImage(baseImageView, UrlUtils.getThumbnailUrl(str), new CenterCrop());
            return;
        } else if (VideoUrlUtilsKt.isVimeoUrl(str)) {
            // Vimeo thumbnails are fetched from the video info API.
            new Retrofit.Builder().baseUrl("https://vimeo.com/api/v2/").addConverterFactory((Converter.Factory) GsonConverterFactory.create()).build().create(TrailerApi.class).fetchVideo(VideoUrlUtilsKt.parseVimeoId(str)).enqueue(new Callback<ArrayList<TrailerApi.VideoInfo>>() {
                @Override
                public void onResponse(Call<ArrayList<TrailerApi.VideoInfo>> call, Response<ArrayList<TrailerApi.VideoInfo>> response) {
                    Intrinsics.checkParameterIsNotNull(call, "call");
                    Intrinsics.checkParameterIsNotNull(response, "response");
                    // Only a successful HTTP status reaches the thumbnail path; any other status
                    // clears the preview.
                    if (response.isSuccessful()) {
                        BaseImageView baseImageView = (BaseImageView) findCachedView(R.ViewId.imageViewTrailerPreview);
                        Intrinsics.checkExpressionValueIsNotNull(baseImageView, "imageViewTrailerPreview");
                        String thumbnailUrl = null;
                        ArrayList<TrailerApi.VideoInfo> videos = response.body();
                        // A null body or an empty list leaves thumbnailUrl null, and that null is
                        // still passed to ImageLoader.
                        if (videos != null) {
                            TrailerApi.VideoInfo videoInfo = (TrailerApi.VideoInfo) CollectionsKt.firstOrNull(videos);
                            if (videoInfo != null) {
                                thumbnailUrl = videoInfo.thumbnailUrl;
                            }
                        }
                        ImageLoader.loadImage(baseImageView, thumbnailUrl, new CenterCrop());
                        return;
                    }
                    ((BaseImageView) findCachedView(R.ViewId.imageViewTrailerPreview)).setImageDrawable(null);
                }

                // Network or parsing failures clear the preview the same way an unsuccessful
                // status does.
                @Override
                public void onFailure(Call<ArrayList<TrailerApi.VideoInfo>> call, Throwable t) {
                    Intrinsics.checkParameterIsNotNull(call, "call");
                    Intrinsics.checkParameterIsNotNull(t, "t");
                    ((BaseImageView) findCachedView(R.ViewId.imageViewTrailerPreview)).setImageDrawable(null);
                }
            });
            // Returns before the request completes; the callback above updates the image later.
            return;
        } else {
            ((BaseImageView) findCachedView(R.ViewId.imageViewTrailerPreview)).setImageDrawable(null);
            return;
        }
    }

    /**
     * Retrofit description of the Vimeo video info endpoint, built anew on each Vimeo call to
     * loadTrailer.
     */
    public interface TrailerApi {
        /**
         * The numeric id parsed from the link is substituted into the path; the endpoint returns a
         * JSON array, hence the list type.
         */
        @GET(value = "video/{videoId}.json")
        Call<ArrayList<VideoInfo>> fetchVideo(@Path(value = "videoId") int i);

        public static final class VideoInfo {
            /**
             * Gson fills this field from the JSON key thumbnail_large; only this key is read.
             */
            @SerializedName(value = "thumbnail_large")
            String thumbnailUrl;
        }
    }

    public TrailerLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public TrailerLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // Every constructor path ends here, so the item layout is always inflated into this view
        // before any lookup.
        inflate(context, R.layout.feature_home_content_item_trailer, this);
    }
}
