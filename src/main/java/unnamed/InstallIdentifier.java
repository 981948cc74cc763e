/*
 * Returns an identifier for this installation: a random UUID created on the first call, stored in
 * a private preferences file, and read back on every later call.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.UUID;

public final class InstallIdentifier {
    public static final InstallIdentifier INSTANCE = new InstallIdentifier();

    private InstallIdentifier() {
    }

    public static String getOrCreateInstallId() {
        SharedPreferences sharedPreferencesVar = App.Companion.getInstance().getApplicationContext().getSharedPreferences("ZMMBLnXhxyDHRKLvXXnd", 0);
        String installId = sharedPreferencesVar.getString("gruUjFSgfEqRmSLkAapG", null);
        if (installId == null) {
            installId = UUID.randomUUID().toString();
            // apply saves in the background, but later reads already see the value.
            sharedPreferencesVar.edit().putString("gruUjFSgfEqRmSLkAapG", installId).apply();
        }
        return installId;
    }
}
