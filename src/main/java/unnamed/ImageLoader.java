/*
 * Loads an image into an ImageView through the app's Glide request manager. It picks a local file
 * or a URI as the source and applies bitmap transformations only when some are given.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;
import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.load.Transformation;

public final class ImageLoader {
    public static final void loadImage(ImageView imageView, String path, Transformation<Bitmap>... transformations) {
        AppRequestBuilder<Drawable> loadUri;
        Intrinsics.checkParameterIsNotNull(imageView, "$this$loadGlideImage");
        Intrinsics.checkParameterIsNotNull(transformations, "transformations");
        AppRequestManager with = GlideAppKt.getAppRequestManager(imageView.getContext());
        Intrinsics.checkExpressionValueIsNotNull(with, "GlideApp.with(context)");
        // A null path becomes an empty file name, which does not exist, so the URI branch runs.
        File file = new File(path != null ? path : "");
        // Only a path that names an existing file is loaded as a file; anything else, such as a
        // remote address, is parsed as a URI.
        if (file.exists()) {
            loadUri = with.loadFile(file);
        } else {
            Uri parse;
            if (path != null) {
                parse = Uri.parse(path);
            } else {
                parse = Uri.parse("");
            }
            loadUri = with.loadUri(parse);
        }
        Intrinsics.checkExpressionValueIsNotNull(loadUri, "File(path.orEmpty()).let…Empty()))\n        }\n    }");
        // With no transformations the request keeps Glide's defaults; when there are some, a copy
        // of the array is passed on.
        if (!(transformations.length == 0)) {
            loadUri.transformBitmaps(Arrays.copyOf(transformations, transformations.length));
        }
        // Starts the load and binds the request to this view.
        loadUri.into(imageView);
    }
}
