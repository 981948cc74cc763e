/*
 * Provides a single preference store named TutorialPreferences that records, under
 * KEY_TUTORIAL_SHOWN, whether the tutorial has been shown; this class only writes that flag.
 */
package unnamed;

public final class TutorialPreferences extends PreferenceStore {
    public static final TutorialPreferences INSTANCE;

    public final void setTutorialShown(boolean shown) {
        this.putBoolean("KEY_TUTORIAL_SHOWN", shown);
    }

    private TutorialPreferences() {
        super("TutorialPreferences");
    }

    static {
        // Created once, when the class loads; the private constructor prevents any other instance.
        INSTANCE = new TutorialPreferences();
    }
}
