/*
 * Glide request builder that returns its own type from chainable calls, so app code can keep
 * chaining. Each override calls the Glide method and casts the result back. The casts rely on
 * Glide returning this builder or a clone of it, and cloning keeps the runtime class.
 * AppRequestManager.as creates the instances, and the public apply, transform and transforms
 * overrides go through named helpers so both spellings behave the same.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.File;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

public final class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Delegates to applyRequestOptions, which does the super call and the cast.
     */
    @Override
    public final RequestBuilder<TranscodeType> apply(final BaseRequestOptions<?> options) {
        return applyRequestOptions(options);
    }

    /**
     * Same route as apply: transformBitmap makes the super call and casts.
     */
    @Override
    public final RequestBuilder<TranscodeType> transform(final Transformation<Bitmap> transformation) {
        return transformBitmap(transformation);
    }

    @Override
    @Deprecated
    public final RequestBuilder<TranscodeType> transforms(final Transformation<Bitmap>... transformations) {
        return transformBitmaps(transformations);
    }

    /**
     * Package-private; AppRequestManager.as is the shown caller, passing its own Glide, itself and
     * its context.
     */
    AppRequestBuilder(final Glide glide, final RequestManager requestManager, final Class transcodeClass, final Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Same effect as the dontAnimate override below, under another name.
     */
    public final AppRequestBuilder<TranscodeType> withoutTransition() {
        return (AppRequestBuilder<TranscodeType>)super.dontAnimate();
    }

    public final AppRequestBuilder<TranscodeType> transformBitmap(final Transformation<Bitmap> transformation) {
        // This must be super, not this. A call to this.transform would come back here and recurse
        // until the stack overflows.
        return (AppRequestBuilder<TranscodeType>)super.transform(transformation);
    }

    @Deprecated
    public final AppRequestBuilder<TranscodeType> transformBitmaps(final Transformation<Bitmap>... transformations) {
        // Uses super for the same reason as transformBitmap; this.transforms would loop back into
        // this helper.
        return (AppRequestBuilder<TranscodeType>)super.transforms(transformations);
    }

    private AppRequestBuilder<TranscodeType> applyRequestOptions(final BaseRequestOptions<?> options) {
        // This must be super. A call to this.apply would call applyRequestOptions again and never
        // return.
        return (AppRequestBuilder<TranscodeType>)super.apply(options);
    }

    /**
     * The cast relies on super.clone producing an object of this runtime class.
     */
    @Override
    public final RequestBuilder<TranscodeType> clone() {
        return (AppRequestBuilder) super.clone();
    }

    /**
     * The load overloads keep the declared return type RequestBuilder but hand back this subclass,
     * so callers can cast the result.
     */
    @Override
    public final RequestBuilder<TranscodeType> load(final File file) {
        return (AppRequestBuilder) super.load(file);
    }

    @Override
    public final RequestBuilder<TranscodeType> load(final Uri uri) {
        return (AppRequestBuilder) super.load(uri);
    }

    @Override
    public final RequestBuilder<TranscodeType> load(final Drawable drawable) {
        return (AppRequestBuilder) super.load(drawable);
    }

    @Override
    public final RequestBuilder<TranscodeType> load(final Object model) {
        return (AppRequestBuilder) super.load(model);
    }

    @Override
    public final RequestBuilder<TranscodeType> listener(final RequestListener listener) {
        return (AppRequestBuilder) super.listener(listener);
    }

    @Override
    public final RequestBuilder<TranscodeType> centerCrop() {
        return (AppRequestBuilder) super.centerCrop();
    }

    @Override
    public final RequestBuilder<TranscodeType> dontAnimate() {
        return (AppRequestBuilder) super.dontAnimate();
    }

    @Override
    public final RequestBuilder<TranscodeType> centerInside() {
        return (AppRequestBuilder) super.centerInside();
    }

    @Override
    public final RequestBuilder<TranscodeType> fitCenter() {
        return (AppRequestBuilder) super.fitCenter();
    }

    @Override
    public final RequestBuilder<TranscodeType> downsample(final DownsampleStrategy strategy) {
        return (AppRequestBuilder) super.downsample(strategy);
    }

    @Override
    public final RequestBuilder<TranscodeType> decode(final Class resourceClass) {
        return (AppRequestBuilder) super.decode(resourceClass);
    }

    @Override
    public final RequestBuilder<TranscodeType> set(final Option option, final Object value) {
        return (AppRequestBuilder) super.set(option, value);
    }

    @Override
    public final RequestBuilder<TranscodeType> signature(final Key key) {
        return (AppRequestBuilder) super.signature(key);
    }

    @Override
    public final RequestBuilder<TranscodeType> override(final int width, final int height) {
        return (AppRequestBuilder) super.override(width, height);
    }

    @Override
    public final RequestBuilder<TranscodeType> skipMemoryCache(final boolean flag) {
        return (AppRequestBuilder) super.skipMemoryCache(flag);
    }

    @Override
    public final RequestBuilder<TranscodeType> priority(final Priority priority) {
        return (AppRequestBuilder) super.priority(priority);
    }

    @Override
    public final RequestBuilder<TranscodeType> diskCacheStrategy(final DiskCacheStrategy cacheStrategy) {
        return (AppRequestBuilder) super.diskCacheStrategy(cacheStrategy);
    }

    @Override
    public final RequestBuilder<TranscodeType> onlyRetrieveFromCache(final boolean flag) {
        return (AppRequestBuilder) super.onlyRetrieveFromCache(flag);
    }

    @Override
    public final RequestBuilder<TranscodeType> sizeMultiplier(final float multiplier) {
        return (AppRequestBuilder) super.sizeMultiplier(multiplier);
    }

}
