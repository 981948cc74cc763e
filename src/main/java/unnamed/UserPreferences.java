/*
 * Provides a single preference store for the signed-in user's id, public key and auth token, plus
 * playback and download switches. Login state is defined by whether the user id key is present.
 * saveUser and clear both notify Analytics after changing the stored user.
 */
package unnamed;

public final class UserPreferences extends PreferenceStore {
    public static final UserPreferences INSTANCE;

    public final void saveUser(long userId, String publicKey, String authToken) {
        // The id goes straight through the editor and is applied, while the key and token go
        // through putString. Analytics is told only after all three are written.
        super.getSharedPreferences2().edit().putLong("KEY_USER_ID", userId).apply();
        this.putString("KEY_PUBLIC_KEY", publicKey);
        this.putString("KEY_AUTH_TOKEN", authToken);

        Analytics.onUserChanged();
    }

    public final boolean isLoggedIn() {
        // This checks only that the key is present, so a saved user id of 0 still counts as logged
        // in.
        return super.getSharedPreferences2().contains("KEY_USER_ID");
    }

    public final long getUserId() {
        // Returns 0 when no user id has been saved.
        return getLong$default(this, "KEY_USER_ID", 0L, 2, null);
    }

    public final String getAuthToken() {
        return getString$default(this, "KEY_AUTH_TOKEN", null, 2, null);
    }

    public final void clear() {
        // Removes every key in these preferences, so isLoggedIn reports false afterwards.
        super.getSharedPreferences2().edit().clear().apply();
        Analytics.onUserChanged();
    }

    public final void setPlaybackEnabled(boolean enabled) {
        this.putBoolean("KEY_PLAYBACK", enabled);
    }

    public final void setDownloadEnabled(boolean enabled) {
        this.putBoolean("KEY_DOWNLOAD", enabled);
    }

    public final boolean isPlaybackEnabled() {
        // Reads as true until a value has been stored.
        return this.getBoolean("KEY_PLAYBACK", true);
    }

    public final boolean isDownloadEnabled() {
        return this.getBoolean("KEY_DOWNLOAD", true);
    }

    private UserPreferences() {
        super("UserPreferences");
    }

    static {
        INSTANCE = new UserPreferences();
    }
}
