/*
 * Glide request manager that hands out AppRequestBuilder and keeps its stored options as
 * AppRequestOptions. Glide's load calls reach as, which here always constructs an
 * AppRequestBuilder. That is what lets the typed load helpers cast their results.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.File;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public final class AppRequestManager extends RequestManager {
    @Override
    public final RequestBuilder<Drawable> load(final Drawable drawable) {
        // The public overrides call the typed helpers, and those use super.load, so they never
        // loop back into these methods.
        return loadDrawable(drawable);
    }

    @Override
    public final RequestBuilder<Drawable> load(final Uri uri) {
        return loadUri(uri);
    }

    @Override
    public final RequestBuilder<Drawable> load(final File file) {
        return loadFile(file);
    }

    public AppRequestManager(final Glide glide, final Lifecycle lifecycle, final RequestManagerTreeNode treeNode, final Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    public final AppRequestBuilder<Drawable> loadDrawable(final Drawable drawable) {
        return (AppRequestBuilder)super.load(drawable);
    }

    public final AppRequestBuilder<Drawable> loadUri(final Uri uri) {
        return (AppRequestBuilder)super.load(uri);
    }

    public final AppRequestBuilder<Drawable> loadFile(final File file) {
        return (AppRequestBuilder)super.load(file);
    }

    @Override
    protected final void setRequestOptions(final RequestOptions options) {
        // Options already of the app type are kept. Any other options are first applied onto a
        // fresh AppRequestOptions, so the stored options are always the app type.
        if(options instanceof AppRequestOptions) {
            super.setRequestOptions(options);
        }
        else {
            super.setRequestOptions(new AppRequestOptions().applyOptions(options));
        }
    }

    /**
     * Creates a new builder on each call, tied to this manager's Glide and context.
     */
    @Override
    public final RequestBuilder as(final Class resourceClass) {
        return new AppRequestBuilder(this.glide, this, resourceClass, this.context);
    }
}
