package unnamed;

import com.google.android.exoplayer2.source.MediaSource;

/**
 * The SDK's view of a media source: a MediaSource, plus the listener a playback module may hand a
 * source to decide what to do when its manifest fails to load.
 */
public interface MediaSource2 extends MediaSource {

    interface MediaSourceListener {
        enum ErrorAction {
            Report, Restart
        }

        /** What to do after a failed manifest load: report it under a name, or restart. */
        final class ErrorResult {
            public final ErrorAction action;
            public final String name;

            public ErrorResult(ErrorAction action, String name) {
                this.action = action;
                this.name = name;
            }

            public ErrorResult(String name) {
                this(ErrorAction.Report, name);
            }
        }

        ErrorResult onError(String version, Exception e);
    }
}
