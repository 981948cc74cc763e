package unnamed;

/**
 * The settings screen calls SettingsFragment implements: the two language pickers, the contact
 * page, the audio label and the two switches.
 */
public interface SettingsView extends LoadingErrorView {

   void showAppLanguagePicker();

   void openContactPage();

   void showAudioLanguagePicker(String language);

   void onAppLanguageSelected(String language);

   void setAudioLanguageText(String language);

   void setPlaybackSwitch(boolean isActive);

   void setDownloadSwitch(boolean isActive);
}
