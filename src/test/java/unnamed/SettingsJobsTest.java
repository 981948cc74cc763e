package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static backend.RunningBackend.screen;
import static backend.RunningBackend.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drarafen.R;
import com.drarafen.feature.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;


import backend.RunningBackend;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;

/**
 * Settings and notification settings as Home's toolbar opens them for a logged-in
 * user, and the analytics event help reports, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    private HomeActivity home;
    private SettingsFragment settings;

    @Before
    public void openSettings() throws Exception {
        home = RunningBackend.home();
        RunningBackend.waitUntil(() -> home.findViewById(R.ViewId.imageViewSettings) != null);
        home.findViewById(R.ViewId.imageViewSettings).performClick();
        settings = screen(home, SettingsFragment.class);
        assertNotNull(settings);
    }

    private static <V> V view(Fragment screen, int id) {
        return (V) screen.requireView().findViewById(id);
    }

    /** Settings: the cellular switches are stored, the audio language is picked, help opens the contact page and reports the contact event. */
    @Test
    public void settingsStoreSwitchesPickAudioLanguageAndOpenContact() throws Exception {
        CompoundButton playback = view(settings, R.ViewId.switchPlayback);
        assertTrue(playback.isChecked());
        playback.performClick();
        assertFalse(UserPreferences.INSTANCE.isPlaybackEnabled());
        ((CompoundButton) view(settings, R.ViewId.switchDownload)).performClick();
        assertFalse(UserPreferences.INSTANCE.isDownloadEnabled());

        ((TextView) view(settings, R.ViewId.textViewSettingsAudioLanguageSelected)).performClick();
        LanguagePickerDialog picker = waitFor(() -> (LanguagePickerDialog) settings.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LanguagePickerDialog && f.getView() != null).findFirst().orElse(null));
        assertNotNull(picker);
        ((NumberPicker) view(picker, R.ViewId.pickerSettingsLanguage)).setValue(2);
        picker.requireView().findViewById(R.ViewId.buttonSettingsDialogDone).performClick();
        assertEquals(home.getResources().getStringArray(2130903043)[2],
                ((TextView) view(settings, R.ViewId.textViewSettingsAudioLanguageSelected)).getText().toString());

        // Help also reports the contact event, with the install's id, to the analytics SDKs
        // (Facebook's debug log shows what it received).
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        ((TextView) view(settings, R.ViewId.textViewSettingsHelp)).performClick();
        Intent contact = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, contact.getAction());
        assertEquals("https://www.app.example/contact", contact.getDataString());
        String deviceId = "\"device_id\":\"" + InstallIdentifier.getOrCreateInstallId() + "\"";
        assertTrue(ShadowLog.getLogsForTag("FacebookSDK.AppEvents").stream()
                .anyMatch(item -> item.msg.contains("\"_eventName\":\"contact\"") && item.msg.contains(deviceId)));
    }

    /** Notification settings: the switches show the server's settings; turning one off saves all five and reloads them. */
    @Test
    public void notificationSettingsLoadAndSave() throws Exception {
        ((TextView) view(settings, R.ViewId.textViewSettingsNotifications)).performClick();
        NotificationSettingsFragment notifications = screen(home, NotificationSettingsFragment.class);
        assertNotNull(notifications);
        CompoundButton channelRelease = view(notifications, R.ViewId.switchSettingsNotificationsChannelRelease);
        assertNotNull(waitFor(channelRelease::isChecked));
        channelRelease.performClick();
        assertNotNull(waitFor(() -> {
            try {
                return Boolean.FALSE.equals(ApiClient.instance.getSettingsApi().getNotificationSettings().execute().body().channelRelease);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        }));
        assertFalse(channelRelease.isChecked());
        assertTrue(((CompoundButton) view(notifications, R.ViewId.switchSettingsNotificationsAll)).isChecked());
    }

    /** Notification settings refused: a save the server refuses puts the switch back to the last loaded value. */
    @Test
    public void refusedNotificationSaveRevertsTheSwitch() throws Exception {
        ((TextView) view(settings, R.ViewId.textViewSettingsNotifications)).performClick();
        NotificationSettingsFragment notifications = screen(home, NotificationSettingsFragment.class);
        CompoundButton channelRelease = view(notifications, R.ViewId.switchSettingsNotificationsChannelRelease);
        assertNotNull(waitFor(channelRelease::isChecked));
        // Without a stored session the request goes out without its token, and the server refuses it.
        UserPreferences.INSTANCE.clear();
        channelRelease.performClick();
        assertFalse(channelRelease.isChecked());
        assertNotNull(waitFor(channelRelease::isChecked));
    }

    /** App language: the picked language is stored for the next start, and Home restarts in a new task as the process ends. */
    @Test
    @SuppressWarnings("removal")
    public void appLanguageIsStoredAndHomeRestarts() throws Exception {
        ((TextView) view(settings, R.ViewId.textViewSettingsAppLanguageSelected)).performClick();
        LanguagePickerDialog picker = waitFor(() -> (LanguagePickerDialog) settings.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LanguagePickerDialog && f.getView() != null).findFirst().orElse(null));
        assertNotNull(picker);
        String[] languages = home.getResources().getStringArray(2130903042);
        int japanese = java.util.Arrays.asList(languages).indexOf(home.getString(2131820945));
        ((NumberPicker) view(picker, R.ViewId.pickerSettingsLanguage)).setValue(japanese);
        // The app ends its process here to restart in the new language: the test's JVM stays.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            picker.requireView().findViewById(R.ViewId.buttonSettingsDialogDone).performClick();
            throw new AssertionError("the process was not ended");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        assertEquals("ja", ((com.drarafen.core.BreakerApp) App.getInstance()).localeManager.preferences.getString("language_key", null));
        Intent restart = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
