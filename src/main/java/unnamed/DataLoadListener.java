/*
 * Callback interface for the lifecycle of a data load: it is told when loading starts, then when
 * it completes, is canceled or fails, each time with the request spec, a reference count and a
 * data type code.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.DataSpec;

public interface DataLoadListener {
    void onLoadStarted(
            DataSpec dataSpec,
            int referenceCount,
            int dataType);

    void onLoadCompleted(
            DataSpec dataSpec,
            int referenceCount,
            int dataType);

    void onLoadCanceled(
            DataSpec dataSpec,
            int referenceCount,
            int dataType);

    void onLoadError(
            DataSpec dataSpec,
            int referenceCount,
            int dataType);
}
