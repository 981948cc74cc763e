/*
 * Packs ten filter flags and a content type into a Bundle and sets it as the arguments of a new
 * SearchFilterDialog.
 */
package unnamed;

import android.os.Bundle;

import com.drarafen.core.network.model.common.ContentType;

public final class SearchFilterDialogBuilder {
   private final Bundle args;

   /**
    * The Boolean parameters are in the same order as the list SearchFilterDialog reports on close.
    * Each Boolean is unboxed for putBoolean, so a null one throws a NullPointerException before
    * any dialog is created.
    */
   public static final SearchFilterDialog newInstance(Boolean breakerPicksSelected, Boolean channelSelected, Boolean comingSoonSelected, Boolean drmFreeSelected, Boolean exclusiveAccessSelected, Boolean movieSelected, Boolean musicSelected, Boolean seriesSelected, Boolean singularOriginalSelected, Boolean tikTokOriginalSelected, ContentType type) {
      SearchFilterDialogBuilder builder = new SearchFilterDialogBuilder(breakerPicksSelected, channelSelected, comingSoonSelected, drmFreeSelected, exclusiveAccessSelected, movieSelected, musicSelected, seriesSelected, singularOriginalSelected, tikTokOriginalSelected, type);
      SearchFilterDialog dialog = new SearchFilterDialog();
      dialog.setArguments(builder.args);
      return dialog;
   }

   /**
    * Anything reading these arguments must use the key strings exactly as written: the breaker
    * picks key is breakersPicksSelected, and the coming soon and DRM-free keys include the word
    * Content.
    */
   private SearchFilterDialogBuilder(Boolean breakerPicksSelected, Boolean channelSelected, Boolean comingSoonSelected, Boolean drmFreeSelected, Boolean exclusiveAccessSelected, Boolean movieSelected, Boolean musicSelected, Boolean seriesSelected, Boolean singularOriginalSelected, Boolean tikTokOriginalSelected, ContentType type) {
      this.args = new Bundle();
      this.args.putBoolean("breakersPicksSelected", breakerPicksSelected);
      this.args.putBoolean("channelSelected", channelSelected);
      this.args.putBoolean("comingSoonContentSelected", comingSoonSelected);
      this.args.putBoolean("drmFreeContentSelected", drmFreeSelected);
      this.args.putBoolean("exclusiveAccessSelected", exclusiveAccessSelected);
      this.args.putBoolean("movieSelected", movieSelected);
      this.args.putBoolean("musicSelected", musicSelected);
      this.args.putBoolean("seriesSelected", seriesSelected);
      this.args.putBoolean("singularOriginalSelected", singularOriginalSelected);
      this.args.putBoolean("tikTokOriginalSelected", tikTokOriginalSelected);
      // The type is stored as a Serializable, so a null type is accepted here, unlike the flags.
      this.args.putSerializable("type", type);
   }
}
