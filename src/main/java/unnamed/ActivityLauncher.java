/*
 * Starts an activity as the root of a new task, clearing the caller's task, then replaces the
 * default transition with two fixed animation resources.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import kotlin.jvm.internal.Intrinsics;

/**
 * Static activity launcher
 */
public final class ActivityLauncher {
    public static final void startTask(Activity activity, Intent intent) {
        Intrinsics.checkParameterIsNotNull(activity, "$this$startTask");
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        // setFlags overwrites any flags already on the intent, and CLEAR_TASK only takes effect
        // together with NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        // This call has to come right after startActivity so that it applies to this launch as the
        // enter and exit animations.
        activity.overridePendingTransition(2130772004, 2130772005);
    }
}
