/*
 * Tracks the media route and the attached displays, and reports a DisplayState to a player context
 * whenever it changes. MediaRouteCallback reacts to route selection and route changes. It counts
 * the displays that report a non-zero size via filterDisplays and checks whether all of them
 * support secure, protected output.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.display.DisplayManager;
import android.media.MediaRouter;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

final class DisplayHelper {
    /**
     * Drops displays that report a zero width or height, using the real size from API 17 and the
     * rect size below it; the order of the rest is kept.
     */
    static List<Display> filterDisplays(Display[] displays) {
        List<Display> screenSizeDisplays = new ArrayList<Display>();
        Point size = new Point();
        Rect rectSize = new Rect();
        for (Display d : displays) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                d.getRealSize(size);
                if (size.x == 0 || size.y == 0) {
                    SubtitleLog.info("DisplayHelper",
                            "Exclude Display '" + d.getName() + "' from check cause the real display size is reported as 0x0");
                    continue;
                }
            } else {
                d.getRectSize(rectSize);
                if (rectSize.width() == 0 || rectSize.height() == 0) {
                    SubtitleLog.info("DisplayHelper",
                            "Exclude Display from check cause the display rect size is reported as " + rectSize);
                    continue;
                }
            }
            screenSizeDisplays.add(d);
        }
        return screenSizeDisplays;
    }

    /** The application context of a context, for the display and window services. */
    static final class ContextProvider {
        final Context context;

        private ContextProvider(Context context) {
            // Falls back to the given context when it has no application context.
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        static ContextProvider of(Context context) {
            return new ContextProvider(context);
        }
    }

    static final class MediaRouteCallback extends MediaRouter.SimpleCallback {
        private final Context context;
        private final PlayerContext playerController;
        /**
         * The state computed last, null until the first update; it is used to suppress repeated
         * reports of an equal state.
         */
        private DisplayState lastState;

        public MediaRouteCallback(Context context, PlayerContext playerController) {
            this.context = context;
            this.playerController = playerController;
            lastState = null;
        }

        final void updateState(MediaRouter.RouteInfo route) {
            DisplayState newState;
            // A null route means the selected route is queried from the system MediaRouter. If
            // that is also null, the state is not external and not secure, with one main display
            // and no presentation display.
            if (route == null) {
                MediaRouter mediaRouter = (MediaRouter) context.getSystemService("media_router");
                route = mediaRouter.getSelectedRoute(8388615);
            }

            if (route == null) {
                newState = new DisplayState(false, false, 1, 0);
            } else {
                ContextProvider contextProvider = ContextProvider.of(context);
                // From API 17, all displays and presentation displays are listed separately. Below
                // API 17, both lists hold only the default display, so each count is at most 1.
                List<Display> mainScreens = filterDisplays(Build.VERSION.SDK_INT >= 17 ? ((DisplayManager) contextProvider.context.getSystemService("display")).getDisplays() : new Display[]{((WindowManager) contextProvider.context.getSystemService("window")).getDefaultDisplay()});
                List<Display> presentationScreens = filterDisplays(Build.VERSION.SDK_INT >= 17 ? ((DisplayManager) contextProvider.context.getSystemService("display")).getDisplays("android.hardware.display.category.PRESENTATION") : new Display[]{((WindowManager) contextProvider.context.getSystemService("window")).getDefaultDisplay()});
                boolean external = (route.getPlaybackType() & 1) != 0;
                // Secure output is assumed only from API 17 and is cleared by the first display
                // lacking either flag; if no displays remain after filtering, it stays true.
                boolean hdcpEnabled = false;
                if (Build.VERSION.SDK_INT >= 17) {
                    hdcpEnabled = true;
                    for (Display sc : mainScreens) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            continue;
                        }
                        // Every display must be secure and support protected buffers.
                        int flags = sc.getFlags();
                        boolean prot = (flags & Display.FLAG_SECURE) != 0;
                        boolean hdcp = (flags & Display.FLAG_SUPPORTS_PROTECTED_BUFFERS) != 0;
                        if (!prot || !hdcp) {

                            hdcpEnabled = false;
                            break;
                        }
                    }
                }

                newState = new DisplayState(external, hdcpEnabled, mainScreens.size(), presentationScreens.size());
            }

            // The controller hears only changes, as judged by DisplayState.equals, but lastState
            // is updated on every call.
            if (lastState == null || !lastState.equals(newState)) {
                if (this.playerController != null) {
                    this.playerController.setDisplayState(newState);
                }
            }

            lastState = newState;
        }

        @Override
        public final void onRouteSelected(MediaRouter router, int type, MediaRouter.RouteInfo route) {
            updateState(route);
        }

        /**
         * A change carries no selected route, so the current one is looked up again.
         */
        @Override
        public final void onRouteChanged(MediaRouter router, MediaRouter.RouteInfo route) {
            updateState(null);
        }
    }
}
