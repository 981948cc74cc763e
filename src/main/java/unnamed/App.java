/*
 * Keeps a process-wide reference to the running Application so code without a Context can reach
 * it. onCreate stores this in the static instance field, and Companion.getInstance reads it back.
 * Companion.getInstance throws an uninitialized-property exception if it is called before onCreate
 * has run.
 */
package unnamed;

import android.app.Application;
import kotlin.jvm.internal.Intrinsics;

public abstract class App extends Application {
    public static final Companion Companion = new Companion((byte) 0);
    public static App instance;

    public static final App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = (App) this;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }

        public static App getInstance() {
            App app = App.getInstance();
            if (app == null) {
                Intrinsics.throwUninitializedPropertyAccessException("instance");
            }
            return app;
        }
    }
}
