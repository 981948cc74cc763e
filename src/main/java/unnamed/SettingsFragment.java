/*
 * Runs the settings screen: it wires taps to a LanguagePresenter, shows the current app language,
 * opens language picker dialogs and passes choices on. A picker result arrives in
 * onLanguageSelected with a label, which picks the presenter's content or app language setter.
 * onAppLanguageSelected, from SettingsView, turns a display name into a tag for the
 * LanguageListener resolved in onAttach. The playback and download switches write straight to
 * UserPreferences through shared listeners, so once the view exists, calls to the switch setters
 * also write preferences.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CompoundButton;

import com.drarafen.R;
import com.drarafen.core.ui.BaseImageView;
import com.drarafen.core.ui.BaseTextView;
import com.drarafen.core.ui.SmallToolbarLayout;
import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.HashMap;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public final class SettingsFragment extends BaseHomeFragment implements SettingsView, LanguagePickerDialog.LanguageSelectedListener {
   /**
    * Cache of looked-up views for the current hierarchy. It is created on first lookup and emptied
    * in onDestroyView.
    */
   private HashMap viewCache;
   /**
    * The three click listeners are created in the constructor so each can be attached to two views
    * in onViewCreated.
    */
   private final OnClickListener notificationClickListener;
   private final OnClickListener appLanguageClickListener;
   private final OnClickListener audioLanguageClickListener;
   /**
    * Host callback, set in onAttach and cleared in onDetach. It is null when no host implements
    * LanguageListener, and app language choices are then dropped.
    */
   private SettingsFragment.LanguageListener listener;

   @Override
   public int getLayoutId() {
      return 2131558516;
   }

   @Override
   public BasePresenter createPresenter() {
      // Every getPresenter() use in this class casts to LanguagePresenter, so changing the type
      // created here breaks those casts.
      return (BasePresenter)(new LanguagePresenter());
   }

   @Override
   public void onAttach(Context context) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      super.onAttach(context);
      // The language callback comes from the parent fragment if it implements it, otherwise from the activity.
      Object candidate;
      Fragment parent;
      // A parent fragment is chosen only if it implements LanguageListener. A parent that does not
      // falls through to the activity check, and the repeated instanceof steps resolve to that
      // same parent.
      if (this.getParentFragment() != null) {
         parent = this.getParentFragment();
         if (parent != null) {
            parent = (Fragment)(parent instanceof SettingsFragment.LanguageListener ? parent : null);
            candidate = parent != null ? parent : null;
            parent = (Fragment)candidate;
            if (candidate != null) {
               parent = (Fragment)(parent instanceof SettingsFragment.LanguageListener ? parent : null);
               candidate = parent != null ? parent : null;
               this.listener = (SettingsFragment.LanguageListener)candidate;
               return;
            }
         }
      }

      // Once an activity exists, its answer is final: an activity that does not implement
      // LanguageListener leaves listener null and returns.
      if (this.getActivity() != null) {
         FragmentActivity activity = this.getActivity();
         if (activity != null) {
            activity = (FragmentActivity)(activity instanceof SettingsFragment.LanguageListener ? activity : null);
            candidate = activity != null ? activity : null;
            this.listener = (SettingsFragment.LanguageListener)candidate;
            return;
         }
      }

      // Reached only when neither a parent fragment nor an activity is available.
      this.listener = (SettingsFragment.LanguageListener)null;
   }

   @Override
   public void onDetach() {
      // Cleared before the base detach so no callback reaches the old host after detachment.
      this.listener = (SettingsFragment.LanguageListener)null;
      super.onDetach();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      super.onViewCreated(view, savedInstanceState);
      // Each listener below calls one presenter method. The notification, audio and app language
      // listeners are each shared by a text view and an image view, so tapping either view
      // triggers the same call.
      BaseTextView textViewSettingsLogout = (BaseTextView)this.findCachedViewById(R.ViewId.textViewSettingsLogout);
      textViewSettingsLogout.setOnClickListener((OnClickListener)(new OnClickListener() {
         @Override
         public final void onClick(View it) {
            ((LanguagePresenter)SettingsFragment.this.getPresenter()).onBackPressed();
         }
      }));
      ((BaseImageView)this.findCachedViewById(R.ViewId.imageViewSettingsMainNotification)).setOnClickListener(this.notificationClickListener);
      ((BaseTextView)this.findCachedViewById(R.ViewId.textViewSettingsNotifications)).setOnClickListener(this.notificationClickListener);
      ((BaseTextView)this.findCachedViewById(R.ViewId.textViewSettingsAudioLanguageSelected)).setOnClickListener(this.audioLanguageClickListener);
      ((BaseImageView)this.findCachedViewById(R.ViewId.imageViewSettingsAudioLanguageArrow)).setOnClickListener(this.audioLanguageClickListener);
      ((BaseTextView)this.findCachedViewById(R.ViewId.textViewSettingsAppLanguageSelected)).setOnClickListener(this.appLanguageClickListener);
      ((BaseImageView)this.findCachedViewById(R.ViewId.imageViewSettingsAppLanguageArrow)).setOnClickListener(this.appLanguageClickListener);
      ((SmallToolbarLayout)this.findCachedViewById(R.ViewId.toolbarLayout)).setToolbarState(this.getString(2131820956), 17, true, false);
      ((BaseTextView)this.findCachedViewById(R.ViewId.textViewSettingsHelp)).setOnClickListener((OnClickListener)(new OnClickListener() {
         @Override
         public final void onClick(View it) {
            ((LanguagePresenter)SettingsFragment.this.getPresenter()).onRetry();
         }
      }));
      // The default locale's tag becomes a display string only on an exact match. Example: a
      // locale with tag en-US matches none of the three cases, so the app language text keeps
      // whatever the layout set.
      String languageTag = Locale.getDefault().toLanguageTag();
      if (languageTag != null) {
         CharSequence languageName = null;
         // The switch on hashCode only narrows the choice, and the equals call in each case
         // confirms the tag. A different tag with the same hash leaves languageName null.
         switch(languageTag.hashCode()) {
         case 3241:
            if (languageTag.equals("en")) {
               languageName = (CharSequence)this.getString(2131820943);
            }
            break;
         case 3383:
            if (languageTag.equals("ja")) {
               languageName = (CharSequence)this.getString(2131820945);
            }
            break;
         case 3886:
            if (languageTag.equals("zh")) {
               languageName = (CharSequence)this.getString(2131820941);
            }
            break;
         default:
            break;
         }

         // A null name means no tag matched, and the text view is left as it is.
         if (languageName != null) {
            BaseTextView textViewSettingsAppLanguageSelected = (BaseTextView)this.findCachedViewById(R.ViewId.textViewSettingsAppLanguageSelected);
            Intrinsics.checkExpressionValueIsNotNull((Object)textViewSettingsAppLanguageSelected, "textViewSettingsAppLanguageSelected");
            textViewSettingsAppLanguageSelected.setText(languageName);
         }
      }

      ((SwitchMaterial)this.findCachedViewById(R.ViewId.switchPlayback)).setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)PlaybackSwitchListener.instance);
      ((SwitchMaterial)this.findCachedViewById(R.ViewId.switchDownload)).setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)DownloadSwitchListener.instance);
   }

   @Override
   public void clearViewCache() {
      HashMap cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }

   }

   /**
    * Same caching rules as the view cache above: without a root view it returns null and stores
    * nothing, and an unresolved id is searched again on the next call.
    */
   public View findCachedViewById(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      Object cached = this.viewCache.get(id);
      Object view = cached;
      if (cached == null) {
         View root = this.getView();
         if (root != null) {
            view = root.findViewById(id);
            this.viewCache.put(id, view);
         } else {
            view = null;
         }
      }

      return (View)view;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Emptied after the base teardown so a recreated view does not get stale views from the old
      // hierarchy.
      clearViewCache();
   }

   @Override
   public void showAppLanguagePicker() {
      // Uses the same tag match as onViewCreated, but an unmatched or null tag becomes an empty
      // string. That string is passed to the picker as the current selection.
      String languageTag = Locale.getDefault().toLanguageTag();
      String selectedLanguage;
      if (languageTag != null) {
         String languageName;
         switch(languageTag.hashCode()) {
         case 3241:
            if (languageTag.equals("en")) {
               languageName = this.getString(2131820943);
               Intrinsics.checkExpressionValueIsNotNull(languageName, "getString(R.string.settings_english)");
               break;
            }

            languageName = "";
            break;
         case 3383:
            if (languageTag.equals("ja")) {
               languageName = this.getString(2131820945);
               Intrinsics.checkExpressionValueIsNotNull(languageName, "getString(R.string.settings_japanese)");
               break;
            }

            languageName = "";
            break;
         case 3886:
            if (languageTag.equals("zh")) {
               languageName = this.getString(2131820941);
               Intrinsics.checkExpressionValueIsNotNull(languageName, "getString(R.string.settings_chinese)");
               break;
            }

            languageName = "";
            break;
         default:
            languageName = "";
         }

         selectedLanguage = languageName;
      } else {
         selectedLanguage = "";
      }

      // The choices come from a string array resource. The APP_LANGUAGE label given to the builder
      // is what onLanguageSelected later checks to route the result.
      String[] languages = this.getResources().getStringArray(2130903042);
      Intrinsics.checkExpressionValueIsNotNull(languages, "resources.getStringArray\u2026ay.settings_app_language)");
      FragmentNavigator navigator = this.getFragmentHelper();
      LanguagePickerDialog dialog = (new LanguagePickerDialogBuilder(languages, selectedLanguage, LanguagePickerDialog.LanguageType.APP_LANGUAGE.label)).build();
      Intrinsics.checkExpressionValueIsNotNull(dialog, "SettingsLanguagePickerDi\u2026age\n            ).build()");
      FragmentNavigator.showDialog$default(navigator, (DialogFragment)dialog, null, 2);
   }

   @Override
   public void showAudioLanguagePicker(String language) {
      Intrinsics.checkParameterIsNotNull(language, "language");
      String[] languages = this.getResources().getStringArray(2130903043);
      Intrinsics.checkExpressionValueIsNotNull(languages, "resources.getStringArray\u2026.settings_audio_language)");
      FragmentNavigator navigator = this.getFragmentHelper();
      LanguagePickerDialog dialog = (new LanguagePickerDialogBuilder(languages, language, LanguagePickerDialog.LanguageType.AUDIO_LANGUAGE.label)).build();
      Intrinsics.checkExpressionValueIsNotNull(dialog, "SettingsLanguagePickerDi\u2026age\n            ).build()");
      FragmentNavigator.showDialog$default(navigator, (DialogFragment)dialog, null, 2);
   }

   @Override
   public void setPlaybackSwitch(boolean isActive) {
      // CompoundButton.setChecked calls its OnCheckedChangeListener when the state changes, so
      // once onViewCreated has attached PlaybackSwitchListener this also writes the value to
      // UserPreferences. Before the view exists the lookup returns null, and the not-null check
      // throws.
      SwitchMaterial playbackSwitch = (SwitchMaterial)this.findCachedViewById(R.ViewId.switchPlayback);
      Intrinsics.checkExpressionValueIsNotNull((Object)playbackSwitch, "switchPlayback");
      playbackSwitch.setChecked(isActive);
   }

   @Override
   public void setDownloadSwitch(boolean isActive) {
      // As with playback, a state change here also reaches DownloadSwitchListener and writes the
      // download preference.
      SwitchMaterial downloadSwitch = (SwitchMaterial)this.findCachedViewById(R.ViewId.switchDownload);
      Intrinsics.checkExpressionValueIsNotNull((Object)downloadSwitch, "switchDownload");
      downloadSwitch.setChecked(isActive);
   }

   @Override
   public void onAppLanguageSelected(String language) {
      Intrinsics.checkParameterIsNotNull(language, "language");
      SettingsFragment.LanguageListener languageListener;
      if (Intrinsics.areEqual((Object)language, (Object)this.getString(2131820943))) {
         languageListener = this.listener;
         if (languageListener != null) {
            languageListener.onLanguageSelected("en");
            return;
         }
      } else if (Intrinsics.areEqual((Object)language, (Object)this.getString(2131820941))) {
         languageListener = this.listener;
         if (languageListener != null) {
            languageListener.onLanguageSelected("zh");
         }
      } else if (Intrinsics.areEqual((Object)language, (Object)this.getString(2131820945))) {
         languageListener = this.listener;
         if (languageListener != null) {
            languageListener.onLanguageSelected("ja");
         }
      }

   }

   @Override
   public void setAudioLanguageText(String language) {
      Intrinsics.checkParameterIsNotNull(language, "language");
      BaseTextView audioLanguageText = (BaseTextView)this.findCachedViewById(R.ViewId.textViewSettingsAudioLanguageSelected);
      Intrinsics.checkExpressionValueIsNotNull((Object)audioLanguageText, "textViewSettingsAudioLanguageSelected");
      audioLanguageText.setText((CharSequence)language);
   }

   @Override
   public void onLanguageSelected(String language, String label) {
      Intrinsics.checkParameterIsNotNull(language, "language");
      Intrinsics.checkParameterIsNotNull(label, "type");
      if (Intrinsics.areEqual((Object)label, (Object)LanguagePickerDialog.LanguageType.AUDIO_LANGUAGE.label)) {
         ((LanguagePresenter)this.getPresenter()).setContentLanguage(language);
      } else if (Intrinsics.areEqual((Object)label, (Object)LanguagePickerDialog.LanguageType.APP_LANGUAGE.label)) {
         ((LanguagePresenter)this.getPresenter()).setAppLanguage(language);
      }

   }

   @Override
   public void openContactPage() {
      // Starts an activity from the intent IntentUtils builds for the contact page address.
      this.startActivity(IntentUtils.createUrlIntent("https://www.app.example/contact"));
   }

   public SettingsFragment() {
      this.notificationClickListener = (OnClickListener)(new OnClickListener() {
         @Override
         public final void onClick(View it) {
            ((LanguagePresenter)SettingsFragment.this.getPresenter()).openPreferences();
         }
      });
      this.appLanguageClickListener = (OnClickListener)(new OnClickListener() {
         @Override
         public final void onClick(View it) {
            ((LanguagePresenter)SettingsFragment.this.getPresenter()).hideProgress();
         }
      });
      this.audioLanguageClickListener = (OnClickListener)(new OnClickListener() {
         @Override
         public final void onClick(View it) {
            ((LanguagePresenter)SettingsFragment.this.getPresenter()).showLanguage();
         }
      });
   }

   /**
    * Implemented by the host to receive a language tag (en, zh or ja) from onAppLanguageSelected.
    */
   public interface LanguageListener {
      void onLanguageSelected(String language);
   }
}
