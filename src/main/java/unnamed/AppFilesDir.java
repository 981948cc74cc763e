/*
 * Caches the absolute path of the application's private files directory, resolved once in the
 * static initializer from the app instance's context.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public final class AppFilesDir {
    private static final String filesDirPath;

    public static final String getFilesDirPath() {
        return filesDirPath;
    }

    static {
        Context aPContext = App.Companion.getInstance().getApplicationContext();
        File filesDir = aPContext.getFilesDir();
        String path = filesDir.getAbsolutePath();
        filesDirPath = path;
    }
}
