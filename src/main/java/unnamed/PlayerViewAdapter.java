/*
 * Connects an overlay plugin to a view factory that may be set later, holding both only through
 * weak references. When views are requested before the factory exists, the view group is
 * remembered, and the views are created and added to the attached player once setOverlayListener
 * supplies the factory.
 */
package unnamed;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.Collection;

public abstract class PlayerViewAdapter implements PlayerOverlayProvider.FullOverlayPlugin {
   private WeakReference<PlayerOverlayProvider.OverlayViewFactory> listenerRef;
   private WeakReference<ViewGroup> viewGroupRef;
   private PlayerContext player;

   @Override
   public final void onDetach() {
      this.viewGroupRef = null;
      this.player = null;
   }

   @Override
   public final void onAttach(PlayerContext player) {
      this.player = player;
   }

   @Override
   public final void bindPlayer(PlayerContext player) {
      // If no factory is set, or it has been collected, binding is silently skipped.
      if (this.listenerRef != null && this.listenerRef.get() != null) {
         ((PlayerOverlayProvider.OverlayViewFactory)this.listenerRef.get()).bindPlayer(player);
      }

   }

   @Override
   public final Collection<Pair<Integer, View>> createViews(ViewGroup viewGroup) {
      if (this.listenerRef != null && this.listenerRef.get() != null) {
         return ((PlayerOverlayProvider.OverlayViewFactory)this.listenerRef.get()).createViews(viewGroup);
      } else {
         // remember the group so the views can be created once a listener is set
         this.viewGroupRef = new WeakReference<>(viewGroup);
         return null;
      }
   }

   public final void setOverlayListener(PlayerOverlayProvider.OverlayViewFactory overlayListener) {
      this.listenerRef = new WeakReference<>(overlayListener);
      // A group pending from an earlier createViews call gets its views added straight to the
      // player. The pending group is then dropped so they are not added twice.
      if (this.viewGroupRef != null && this.viewGroupRef.get() != null) {
          Collection<Pair<Integer, View>> views = overlayListener.createViews((ViewGroup)this.viewGroupRef.get());
         if (views != null) {
             for (Pair<Integer, View> viewPair : views) {
                this.player.addOverlayView((viewPair.first), (viewPair.second));
            }
         }

         this.viewGroupRef = null;
      }

   }
}
