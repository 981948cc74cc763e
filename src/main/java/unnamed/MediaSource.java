package unnamed;

import com.google.android.exoplayer2.upstream.Loader;

/**
 * The source whose segment loads an adaptive track selection may abort: it exposes the loader of
 * the load in progress (null when none).
 */
interface MediaSource {
    Loader getLoader();
}
