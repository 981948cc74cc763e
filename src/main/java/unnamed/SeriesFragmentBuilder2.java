package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * Builder class for creating instances of {@link SeriesFragment}
 *
 */
public final class SeriesFragmentBuilder2 {

    /**
     * bundle created to put the argument for the new fragment
     */
    private final Bundle arguments = new Bundle();;

    /**
     * Factory method to
     * create a {@link SeriesFragment} instance and
     * set the arguments.
     *
     * @return instance of {@link SeriesFragment}
     */
    @NonNull
    public final SeriesFragment build() {
        SeriesFragment fragment = new SeriesFragment();
        // Every fragment built from this builder gets the same Bundle instance, and nothing here
        // ever puts an argument in it.
        fragment.setArguments(this.arguments);
        return fragment;
    }

}
