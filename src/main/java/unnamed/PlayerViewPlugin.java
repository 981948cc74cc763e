/*
 * A plugin supplies a PlayerViewComponent that names its class and attaches views to a PlayerView.
 * BasePlayerViewComponent creates a single view lazily, reuses it on later attaches, and sets its
 * id and binds it on each attach.
 */
package unnamed;

import android.view.View;

import com.branovex.android.player.PlayerView;

import java.util.Collection;
import java.util.Collections;

public interface PlayerViewPlugin {

    PlayerViewComponent getViewComponent();

    interface PlayerViewComponent {

        Class getComponentClass();

        Collection<? extends View> attachViews(PlayerView playerView);

    }

    public abstract static class BasePlayerViewComponent<ViewType extends View> implements PlayerViewComponent {

        public ViewType view;

        protected abstract ViewType createView(PlayerView playerView);

        protected abstract void bindView(PlayerView playerView, ViewType view);

        protected abstract int getViewId();

        @Override
        public Class getComponentClass() {
            // Returns the runtime subclass, so PlayerViewPluginProxy treats two instances of one
            // component subclass as duplicates.
            return getClass();
        }

        @Override
        public final Collection<? extends View> attachViews(PlayerView playerView) {

            // If createView returns null, the field stays null, a warning is logged, an empty list
            // is returned, and the next attach tries again.
            if (this.view == null) {
                this.view = createView(playerView);
            }

            if (this.view != null) {
                this.view.setId(getViewId());
                bindView(playerView, view);
                return Collections.singletonList(view);
            } else {
                SubtitleLog.warn(getClass().getSimpleName(), "Could not create view");
                return Collections.emptyList();
            }

        }
    }
}
