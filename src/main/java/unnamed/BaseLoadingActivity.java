package unnamed;

import android.view.View;

/**
 * Base of the app's screens: a BaseActivity (loading dialog, error dialog, fragment navigator)
 * whose view and presenter types each screen picks through its createPresenter.
 */
@SuppressWarnings("rawtypes")
public abstract class BaseLoadingActivity extends BaseActivity {
    /**
     * Looks a view up in the activity's layout. Screens that cache their views override this.
     */
    public View _$_findCachedViewById(int id) {
        return findViewById(id);
    }
}
