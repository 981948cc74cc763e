/*
 * Packs content details into a Bundle under "seriesDetails" and hands that Bundle to a new
 * SeriesDetailsFragment as its arguments.
 */
package unnamed;

import android.os.Bundle;

public final class SeriesDetailsArgsBuilder {
    private final Bundle arguments = new Bundle();

    public SeriesDetailsArgsBuilder(ContentDetails contentDetails) {
        this.arguments.putParcelable("seriesDetails", contentDetails);
    }

    public final SeriesDetailsFragment build() {
        SeriesDetailsFragment objectSeriesDetailsFragment = new SeriesDetailsFragment();
        // Every build call passes this same Bundle instance.
        objectSeriesDetailsFragment.setArguments(this.arguments);
        return objectSeriesDetailsFragment;
    }
}
