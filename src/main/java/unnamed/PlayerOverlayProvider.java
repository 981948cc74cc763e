/*
 * Declares overlay plugin contracts: a plugin attaches to a PlayerContext and detaches, a view
 * factory binds a player and creates integer-paired views for a parent, and FullOverlayPlugin
 * combines both.
 */
package unnamed;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collection;

public interface PlayerOverlayProvider {

    interface OverlayViewFactory {

        void bindPlayer(PlayerContext player);

        Collection<Pair<Integer, View>> createViews(ViewGroup parent);

    }

    interface OverlayPlugin {

        void onAttach(PlayerContext playerContext);

        void onDetach();

        Class getPluginClass();
    }

    interface FullOverlayPlugin extends OverlayPlugin, OverlayViewFactory {

    }

    OverlayPlugin getOverlay();
}
