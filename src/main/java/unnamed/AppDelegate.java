/*
 * Declares the lifecycle, content, title and menu operations that an activity or dialog forwards
 * to a delegate, plus static factories that build the concrete delegate from either host. A static
 * list of weak references tracks delegates, and every access goes through one lock. Removing a
 * delegate also purges entries whose delegate has already been garbage collected. The night mode
 * accessors are defaults that subclasses can override.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public abstract class AppDelegate {
    /**
     * Every read and write of activeDelegates in this class happens while holding this lock.
     */
    static final Object delegatesLock = new Object();
    /**
     * Weak references let a listed delegate still be garbage collected; the cleared entries are
     * dropped later in cleanupDelegates.
     */
    static final el<WeakReference<AppDelegate>> activeDelegates = new el<>();

    /**
     * Starts at -100, the same value getLocalNightMode returns by default.
     */
    static int localNightMode = -100;

    public abstract void onDestroy();

    public abstract void onPostResume();

    public abstract void onConfigurationChanged(Configuration newConfig);

    public abstract void setContentView(View v);

    public abstract void setContentViewWithParams(View v, ViewGroup.LayoutParams lp);

    public abstract void setTitle(CharSequence cs);

    public abstract u getActionBarDriver();

    public abstract MenuInflater getMenuInflater();

    public abstract <T extends View> T findViewById(int id);

    public abstract void addContentView(View v, ViewGroup.LayoutParams lp);

    public abstract void onSaveInstanceState();

    public abstract void invalidateOptionsMenu();

    public abstract void setTheme(int themeResId);

    public abstract void onStart();

    public abstract boolean requestFeature(int featureId);

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onStop();

    public abstract void onPostCreate();

    public void setLocalNightMode(int mode) {
    }

    /**
     * Returns the constant whatever was passed to setLocalNightMode and whatever the static field
     * holds.
     */
    public int getLocalNightMode() {
        return -100;
    }

    /**
     * Both overloads build the same delegate type; they differ only in whether an Activity or a
     * Dialog is passed along with the host.
     */
    public static AppDelegate create(Activity activity, x host) {
        return new z(activity, host);
    }

    public static AppDelegate create(Dialog dialog, x host) {
        return new z(dialog, host);
    }

    public void attachBaseContext(Context context) {
    }

    AppDelegate() {
    }

    /**
     * Takes the lock and then calls cleanupDelegates, which takes it again; Java monitors are
     * reentrant, so this does not block.
     */
    static void removeDelegate(AppDelegate delegate) {
        synchronized (delegatesLock) {
            cleanupDelegates(delegate);
        }
    }

    // Drops the given delegate and any already collected ones
    static void cleanupDelegates(AppDelegate toRemove) {
        synchronized (delegatesLock) {
            final Iterator<WeakReference<AppDelegate>> it = activeDelegates
                    .iterator();
            while (it.hasNext()) {
                final AppDelegate delegate = it.next().get();
                // A null referent means that delegate was collected, so its entry is dead; entries
                // are removed through the iterator while looping, not through the list itself.
                if (delegate == toRemove || delegate == null) {
                    it.remove();
                }
            }
        }
    }
}
