package unnamed;

/**
 * Base of the app's screens: a BaseActivity (loading dialog, error dialog, fragment navigator)
 * whose view and presenter types each screen picks through its createPresenter. Each screen keeps
 * its own view cache (Kotlin screens get theirs from the synthetic-views plugin, so the base
 * declares none).
 */
@SuppressWarnings("rawtypes")
public abstract class BaseLoadingActivity extends BaseActivity {
}
