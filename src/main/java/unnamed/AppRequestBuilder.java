package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.File;

/**
 * Each override only narrows the return type to AppRequestBuilder, so chained calls keep this
 * subclass. None of them changes the behaviour of the superclass call. When the superclass gains a
 * new chainable method, add a matching override here, or chains will drop back to the base type.
 */
public final class AppRequestBuilder<TranscodeType> extends ahr implements Cloneable {

    @Override
    public final ahr a(final apq options) {
        return applyRequestOptions(options);
    }

    /**
     * Routes to the typed single-transformation method so the result stays an AppRequestBuilder.
     */
    @Override
    public final apq a(final aip transformation) {
        return transformBitmap(transformation);
    }

    /**
     * Routes to the typed varargs method, which is deprecated in the same way.
     */
    @Override
    @Deprecated
    public final apq a(final aip[] transformations) {
        return transformBitmaps(transformations);
    }

    /**
     * This b(apq) overload applies options through super.a, the same path as a(apq).
     */
    @Override
    public final apq b(final apq options) {
        return applyRequestOptions(options);
    }

    AppRequestBuilder(final ahk glide, final ahs requestManager, final Class transcodeClass, final Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Delegates to super.d(); the cast keeps chaining on this subclass.
     */
    public final AppRequestBuilder<TranscodeType> withoutTransition() {
        return (AppRequestBuilder<TranscodeType>)super.d();
    }

    public final AppRequestBuilder<TranscodeType> transformBitmap(final aip<Bitmap> transformation) {
        return (AppRequestBuilder<TranscodeType>)super.a(transformation);
    }

    @Deprecated
    public final AppRequestBuilder<TranscodeType> transformBitmaps(final aip<Bitmap>... transformations) {
        return (AppRequestBuilder<TranscodeType>)super.a(transformations);
    }

    /**
     * Both a(apq) and b(apq) end up here, so options applied either way take the same path.
     */
    private AppRequestBuilder<TranscodeType> applyRequestOptions(final apq<?> options) {
        return (AppRequestBuilder<TranscodeType>)super.a(options);
    }

    @Override
    public final ahr i() {
        return (AppRequestBuilder) super.i();
    }

    @Override
    public final ahr a(final File file) {
        return (AppRequestBuilder) super.a(file);
    }

    @Override
    public final ahr a(final Uri uri) {
        return (AppRequestBuilder) super.a(uri);
    }

    @Override
    public final ahr a(final Drawable drawable) {
        return (AppRequestBuilder) super.a(drawable);
    }

    @Override
    public final ahr a(final Object model) {
        return (AppRequestBuilder) super.a(model);
    }

    @Override
    public final ahr a(final apu listener) {
        return (AppRequestBuilder) super.a(listener);
    }

    @Override
    public final apq c() {
        return (AppRequestBuilder) super.c();
    }

    @Override
    public final apq d() {
        return (AppRequestBuilder) super.d();
    }

    @Override
    public final apq e() {
        return (AppRequestBuilder) super.e();
    }

    @Override
    public final apq f() {
        return (AppRequestBuilder) super.f();
    }

    @Override
    public final apq a(final ana strategy) {
        return (AppRequestBuilder) super.a(strategy);
    }

    @Override
    public final apq a(final Class resourceClass) {
        return (AppRequestBuilder) super.a(resourceClass);
    }

    @Override
    public final apq a(final aik option, final Object value) {
        return (AppRequestBuilder) super.a(option, value);
    }

    /**
     * Delegates to super.i(), the same call that clone() uses below.
     */
    @Override
    public final apq g() {
        return (AppRequestBuilder) super.i();
    }

    @Override
    public final apq a(final aii key) {
        return (AppRequestBuilder) super.a(key);
    }

    @Override
    public final apq a(final int width, final int height) {
        return (AppRequestBuilder) super.a(width, height);
    }

    @Override
    public final apq a(final boolean flag) {
        return (AppRequestBuilder) super.a(flag);
    }

    @Override
    public final apq a(final aho priority) {
        return (AppRequestBuilder) super.a(priority);
    }

    @Override
    public final apq a(final ajs cacheStrategy) {
        return (AppRequestBuilder) super.a(cacheStrategy);
    }

    @Override
    public final apq b(final boolean flag) {
        return (AppRequestBuilder) super.b(flag);
    }

    @Override
    public final apq a(final float multiplier) {
        return (AppRequestBuilder) super.a(multiplier);
    }

    @Override
    public final Object clone() {
        // Cloning goes through super.i(), so a clone is also an AppRequestBuilder.
        return (AppRequestBuilder) super.i();
    }
}
