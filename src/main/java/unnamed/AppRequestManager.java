package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.File;

public final class AppRequestManager extends ahs {
    @Override
    public final ahr b(final Drawable drawable) {
        return loadDrawable(drawable);
    }

    @Override
    public final ahr b(final Uri uri) {
        return loadUri(uri);
    }

    @Override
    public final ahr b(final File file) {
        return loadFile(file);
    }

    public AppRequestManager(final ahk glide, final aox lifecycle, final apc treeNode, final Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    public final AppRequestBuilder<Drawable> loadDrawable(final Drawable drawable) {
        return (AppRequestBuilder)super.b(drawable);
    }

    public final AppRequestBuilder<Drawable> loadUri(final Uri uri) {
        return (AppRequestBuilder)super.b(uri);
    }

    public final AppRequestBuilder<Drawable> loadFile(final File file) {
        return (AppRequestBuilder)super.b(file);
    }

    /**
     * Options that are not already AppRequestOptions are applied onto a new AppRequestOptions, so
     * the stored options are always the app type.
     */
    @Override
    public final void a(final apv options) {
        if(options instanceof AppRequestOptions) {
            super.a(options);
        }
        else {
            super.a(new AppRequestOptions().applyOptions(options));
        }
    }

    /**
     * Every builder this manager creates is an AppRequestBuilder, which is what makes the casts in
     * the load methods hold.
     */
    @Override
    public final ahr a(final Class resourceClass) {
        return new AppRequestBuilder(this.a, this, resourceClass, this.b);
    }
}
