/*
 * Shows a sheet of ten filter checkboxes, sets their ticks from the public Boolean fields when the
 * view is built, and on close reports every tick state to the host. onViewCreated first uses
 * contentType to force one type box on and block the other type boxes. Without such a type, it
 * copies the four type fields into their boxes, and the six other boxes always come from their
 * fields. The close listener is built in the constructor and reads the boxes, not the fields, so
 * ticks the user changed reach the host even though nothing here writes the fields back. View
 * lookups go through a per-hierarchy cache that onDestroyView empties.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;

import com.drarafen.R;
import com.drarafen.core.network.model.common.ContentType;
import com.drarafen.core.ui.BaseCheckBox;
import com.drarafen.core.ui.BaseImageView;

import java.util.ArrayList;
import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class SearchFilterDialog extends TopSheetFragment {
   /**
    * Content type the dialog was opened for. It decides which type box is locked, and it is handed
    * back unchanged to the host with the filters. Null means no lock.
    */
   public ContentType contentType;
   /**
    * Maps boxed view ids to views of the current view hierarchy. findCachedViewById creates it on
    * first use, and clearViewCache empties it when the view is destroyed.
    */
   private HashMap viewCache;
   /**
    * Starting tick states that onViewCreated copies into the checkboxes. They default to false,
    * and a field set to null makes onViewCreated throw through Intrinsics.throwNpe when its box is
    * reached.
    */
   public Boolean movieChecked = false;
   public Boolean musicChecked = false;
   public Boolean seriesChecked = false;
   public Boolean channelChecked = false;
   public Boolean tikTokOriginalChecked = false;
   public Boolean singularOriginalChecked = false;
   public Boolean exclusiveAccessChecked = false;
   public Boolean breakerPicksChecked = false;
   public Boolean drmFreeChecked = false;
   public Boolean comingSoonChecked = false;
   /**
    * Shared by the close icon and, when allowed, the outer container, so both ways of closing send
    * the filters and dismiss.
    */
   private OnClickListener closeListener;

   @Override
   public int getLayoutResId() {
      return 2131558472;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      super.onViewCreated(view, savedInstanceState);
      ContentType type = this.contentType;
      BaseCheckBox checkBox;
      // A known content type locks its own checkbox; otherwise the stored type selection is restored.
      restoreTypeSelection:
      {
         // A null type skips the switch and goes straight to restoring the stored type ticks, as
         // does any type the switch does not list.
         if (type != null) {
            switch(type) {
            // Audio content: music is ticked and disabled with setEnabled, while series, movie and
            // channel are passed to ViewStateHelper.setViewEnabled with false. The four stored
            // type fields are not used in this case.
            case MUSIC:
            case AUDIO:
               checkBox = (BaseCheckBox)this.findCachedViewById(R.ViewId.checkBoxSearchFilterSeries);
               Intrinsics.checkExpressionValueIsNotNull((Object)checkBox, "checkBoxSearchFilterSeries");
               ViewStateHelper.setViewEnabled((View)checkBox, false);
               checkBox = (BaseCheckBox)this.findCachedViewById(R.ViewId.checkBoxSearchFilterMovie);
               Intrinsics.checkExpressionValueIsNotNull((Object)checkBox, "checkBoxSearchFilterMovie");
               ViewStateHelper.setViewEnabled((View)checkBox, false);
               checkBox = (BaseCheckBox)this.findCachedViewById(R.ViewId.checkBoxSearchFilterMusic);
               Intrinsics.checkExpressionValueIsNotNull((Object)checkBox, "checkBoxSearchFilterMusic");
               checkBox.setChecked(true);
               checkBox = (BaseCheckBox)this.findCachedViewById(R.ViewId.checkBoxSearchFilterMusic);
               Intrinsics.checkExpressionValueIsNotNull((Object)checkBox, "checkBoxSearchFilterMusic");
               checkBox.setEnabled(false);
               checkBox = (BaseCheckBox)this.findCachedViewById(R.ViewId.checkBoxSearchFilterChannel);
               Intrinsics.checkExpressionValueIsNotNull((Object)checkBox, "checkBoxSearchFilterChannel");
               ViewStateHelper.setViewEnabled((View)checkBox, false);
               // Leaving the labelled block skips the restore of the four type fields, but the six
               // non-type restores after the block still run.
               break restoreTypeSelection;
            // Series, season or episode: the same pattern with series as the locked, ticked box.
            // Example: EPISODE ticks series and blocks movie, music and channel, and a stored
            // movieChecked of true is not shown.
            case SERIES:
            case SEASON:
            case EPISODE:
               checkBox = (BaseCheckBox)this.findCachedViewById(R.ViewId.checkBoxSearchFilterMovie);
               Intrinsics.checkExpressionValueIsNotNull((Object)checkBox, "checkBoxSearchFilterMovie");
               ViewStateHelper.setViewEnabled((View)checkBox, false);
               checkBox = (BaseCheckBox)this.findCachedViewById(R.ViewId.checkBoxSearchFilterMusic);
               Intrinsics.checkExpressionValueIsNotNull((Object)checkBox, "checkBoxSearchFilterMusic");
               ViewStateHelper.setViewEnabled((View)checkBox, false);
               checkBox = (BaseCheckBox)this.findCachedViewById(R.ViewId.checkBoxSearchFilterSeries);
               Intrinsics.checkExpressionValueIsNotNull((Object)checkBox, "checkBoxSearchFilterSeries");
               checkBox.setChecked(true);
               checkBox = (BaseCheckBox)this.findCachedViewById(R.ViewId.checkBoxSearchFilterSeries);
               Intrinsics.checkExpressionValueIsNotNull((Object)checkBox, "checkBoxSearchFilterSeries");
               checkBox.setEnabled(false);
               checkBox = (BaseCheckBox)this.findCachedViewById(R.ViewId.checkBoxSearchFilterChannel);
               Intrinsics.checkExpressionValueIsNotNull((Object)checkBox, "checkBoxSearchFilterChannel");
               ViewStateHelper.setViewEnabled((View)checkBox, false);
               break restoreTypeSelection;
            // Movie or video: movie becomes the locked, ticked box, and series, music and channel
            // are blocked.
            case MOVIE:
            case VIDEO:
               checkBox = (BaseCheckBox)this.findCachedViewById(R.ViewId.checkBoxSearchFilterSeries);
               Intrinsics.checkExpressionValueIsNotNull((Object)checkBox, "checkBoxSearchFilterSeries");
               ViewStateHelper.setViewEnabled((View)checkBox, false);
               checkBox = (BaseCheckBox)this.findCachedViewById(R.ViewId.checkBoxSearchFilterMusic);
               Intrinsics.checkExpressionValueIsNotNull((Object)checkBox, "checkBoxSearchFilterMusic");
               ViewStateHelper.setViewEnabled((View)checkBox, false);
               checkBox = (BaseCheckBox)this.findCachedViewById(R.ViewId.checkBoxSearchFilterMovie);
               Intrinsics.checkExpressionValueIsNotNull((Object)checkBox, "checkBoxSearchFilterMovie");
               checkBox.setChecked(true);
               checkBox = (BaseCheckBox)this.findCachedViewById(R.ViewId.checkBoxSearchFilterMovie);
               Intrinsics.checkExpressionValueIsNotNull((Object)checkBox, "checkBoxSearchFilterMovie");
               checkBox.setEnabled(false);
               checkBox = (BaseCheckBox)this.findCachedViewById(R.ViewId.checkBoxSearchFilterChannel);
               Intrinsics.checkExpressionValueIsNotNull((Object)checkBox, "checkBoxSearchFilterChannel");
               ViewStateHelper.setViewEnabled((View)checkBox, false);
               break restoreTypeSelection;
            // Any other type falls out of the switch into the restore of the four type fields
            // below.
            default:
               break;
            }
         }

         // Restores the type boxes from their fields. Only reached when no type lock was applied.
         checkBox = (BaseCheckBox)this.findCachedViewById(R.ViewId.checkBoxSearchFilterMusic);
         Intrinsics.checkExpressionValueIsNotNull((Object)checkBox, "checkBoxSearchFilterMusic");
         Boolean checked = this.musicChecked;
         // A null field throws here instead of being unboxed. The fields start as false, so this
         // only fires if a caller stored null.
         if (checked == null) {
            Intrinsics.throwNpe();
         }

         checkBox.setChecked(checked);
         checkBox = (BaseCheckBox)this.findCachedViewById(R.ViewId.checkBoxSearchFilterSeries);
         Intrinsics.checkExpressionValueIsNotNull((Object)checkBox, "checkBoxSearchFilterSeries");
         checked = this.seriesChecked;
         if (checked == null) {
            Intrinsics.throwNpe();
         }

         checkBox.setChecked(checked);
         checkBox = (BaseCheckBox)this.findCachedViewById(R.ViewId.checkBoxSearchFilterMovie);
         Intrinsics.checkExpressionValueIsNotNull((Object)checkBox, "checkBoxSearchFilterMovie");
         checked = this.movieChecked;
         if (checked == null) {
            Intrinsics.throwNpe();
         }

         checkBox.setChecked(checked);
         checkBox = (BaseCheckBox)this.findCachedViewById(R.ViewId.checkBoxSearchFilterChannel);
         Intrinsics.checkExpressionValueIsNotNull((Object)checkBox, "checkBoxSearchFilterChannel");
         checked = this.channelChecked;
         if (checked == null) {
            Intrinsics.throwNpe();
         }

         checkBox.setChecked(checked);
      }

      // These six boxes are restored from their fields for every content type, locked or not.
      checkBox = (BaseCheckBox)this.findCachedViewById(R.ViewId.checkBoxSearchFilterTokitOriginal);
      Intrinsics.checkExpressionValueIsNotNull((Object)checkBox, "checkBoxSearchFilterTokitOriginal");
      Boolean checked = this.tikTokOriginalChecked;
      if (checked == null) {
         Intrinsics.throwNpe();
      }

      checkBox.setChecked(checked);
      checkBox = (BaseCheckBox)this.findCachedViewById(R.ViewId.checkBoxSearchFilterExclusiveAccess);
      Intrinsics.checkExpressionValueIsNotNull((Object)checkBox, "checkBoxSearchFilterExclusiveAccess");
      checked = this.exclusiveAccessChecked;
      if (checked == null) {
         Intrinsics.throwNpe();
      }

      checkBox.setChecked(checked);
      checkBox = (BaseCheckBox)this.findCachedViewById(R.ViewId.checkBoxSearchFilterDrmFreeContent);
      Intrinsics.checkExpressionValueIsNotNull((Object)checkBox, "checkBoxSearchFilterDrmFreeContent");
      checked = this.drmFreeChecked;
      if (checked == null) {
         Intrinsics.throwNpe();
      }

      checkBox.setChecked(checked);
      checkBox = (BaseCheckBox)this.findCachedViewById(R.ViewId.checkBoxSearchFilterSingularOriginal);
      Intrinsics.checkExpressionValueIsNotNull((Object)checkBox, "checkBoxSearchFilterSingularOriginal");
      checked = this.singularOriginalChecked;
      if (checked == null) {
         Intrinsics.throwNpe();
      }

      checkBox.setChecked(checked);
      checkBox = (BaseCheckBox)this.findCachedViewById(R.ViewId.checkBoxSearchFilterBreakerPicks);
      Intrinsics.checkExpressionValueIsNotNull((Object)checkBox, "checkBoxSearchFilterBreakerPicks");
      checked = this.breakerPicksChecked;
      if (checked == null) {
         Intrinsics.throwNpe();
      }

      checkBox.setChecked(checked);
      checkBox = (BaseCheckBox)this.findCachedViewById(R.ViewId.checkBoxSearchFilterComingSoon);
      Intrinsics.checkExpressionValueIsNotNull((Object)checkBox, "checkBoxSearchFilterComingSoon");
      checked = this.comingSoonChecked;
      if (checked == null) {
         Intrinsics.throwNpe();
      }

      checkBox.setChecked(checked);
      ((BaseImageView)this.findCachedViewById(R.ViewId.imageViewSearchFilterClose)).setOnClickListener(this.closeListener);
      // Tapping the outer container sends the same filter report and closes, but only when the
      // base class allows dismissal on an outside tap.
      if (this.isDismissOnOutsideTap()) {
         ((FrameLayout)this.findCachedViewById(R.ViewId.frameLayoutDialogContainer)).setOnClickListener(this.closeListener);
      }

   }

   @Override
   public void clearViewCache() {
      // A cache that was never created stays null. Otherwise the map is kept but emptied, so later
      // lookups search the current view again.
      HashMap cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }

   }

   /**
    * Returns the cached view for id, or searches the fragment's root view and stores what it
    * finds. With no root view (before creation or after destruction) it returns null and stores
    * nothing. A miss that findViewById cannot resolve is stored as null, and because a null entry
    * reads like a miss, the search repeats on the next call.
    */
   public View findCachedViewById(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View cached = (View)this.viewCache.get(id);
      View view = cached;
      if (cached == null) {
         View root = this.getView();
         if (root != null) {
            view = root.findViewById(id);
            this.viewCache.put(id, view);
         } else {
            view = null;
         }
      }

      return view;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Emptied after the base teardown so views from the destroyed hierarchy are not returned
      // once the view is created again.
      clearViewCache();
   }

   public SearchFilterDialog() {
      // Created in the constructor, so the listener already exists when onViewCreated attaches it.
      this.closeListener = (OnClickListener)(new OnClickListener() {
         @Override
         public final void onClick(View it) {
            // Fixed positions: 0 breaker picks, 1 channel, 2 coming soon, 3 DRM-free, 4 exclusive
            // access, 5 movie, 6 music, 7 series, 8 singular original, 9 the last box. This
            // matches the order of the Boolean parameters of
            // SearchFilterDialogBuilder.newInstance, so a received list can be passed back index
            // by index.
            ArrayList filters = CollectionsKt.arrayListOf((Object)((BaseCheckBox)SearchFilterDialog.this.findCachedViewById(R.ViewId.checkBoxSearchFilterBreakerPicks)).isChecked(), (Object)((BaseCheckBox)SearchFilterDialog.this.findCachedViewById(R.ViewId.checkBoxSearchFilterChannel)).isChecked(), (Object)((BaseCheckBox)SearchFilterDialog.this.findCachedViewById(R.ViewId.checkBoxSearchFilterComingSoon)).isChecked(), (Object)((BaseCheckBox)SearchFilterDialog.this.findCachedViewById(R.ViewId.checkBoxSearchFilterDrmFreeContent)).isChecked(), (Object)((BaseCheckBox)SearchFilterDialog.this.findCachedViewById(R.ViewId.checkBoxSearchFilterExclusiveAccess)).isChecked(), (Object)((BaseCheckBox)SearchFilterDialog.this.findCachedViewById(R.ViewId.checkBoxSearchFilterMovie)).isChecked(), (Object)((BaseCheckBox)SearchFilterDialog.this.findCachedViewById(R.ViewId.checkBoxSearchFilterMusic)).isChecked(), (Object)((BaseCheckBox)SearchFilterDialog.this.findCachedViewById(R.ViewId.checkBoxSearchFilterSeries)).isChecked(), (Object)((BaseCheckBox)SearchFilterDialog.this.findCachedViewById(R.ViewId.checkBoxSearchFilterSingularOriginal)).isChecked(), (Object)((BaseCheckBox)SearchFilterDialog.this.findCachedViewById(R.ViewId.checkBoxSearchFilterTokitOriginal)).isChecked());

            // When findHost yields null, the filters are dropped, but the dialog is still
            // dismissed.
            SearchFilterListener listener = (SearchFilterListener)SearchFilterDialog.this.findHost();
            if (listener != null) {
               // contentType is passed back unchanged so the host knows which type lock was in
               // force.
               listener.onSearchFiltersApplied(filters, SearchFilterDialog.this.contentType);
            }

            SearchFilterDialog.this.dismiss();
         }
      });
   }

   /**
    * Implemented by the host to receive the ten tick states, in the index order the close listener
    * builds, together with the dialog's content type.
    */
   public interface SearchFilterListener {
      void onSearchFiltersApplied(ArrayList<Boolean> filters, ContentType type);
   }
}
