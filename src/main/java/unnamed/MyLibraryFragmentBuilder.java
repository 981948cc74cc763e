package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * Builder class for creating instances of {@link MyLibraryFragment}
 *
 */
public final class MyLibraryFragmentBuilder {

    /**
     * Bundle to hold fragment args
     */
    private final Bundle arguments;

    /**
     * Factory method to
     * create a {@link MyLibraryFragment} instance and
     * set the arguments.
     *
     * @return instance of {@link MyLibraryFragment}
     */
    @NonNull
    public final MyLibraryFragment build() {
        MyLibraryFragment fragment = new MyLibraryFragment();
        fragment.setArguments(this.arguments);
        return fragment;
    }

    /**
     * Initializes property.
     *
     */
    public MyLibraryFragmentBuilder() {
        // Created once per builder. Every fragment built from the same builder receives this one
        // Bundle instance, and nothing here fills it.
        this.arguments = new Bundle();;
    }
}
