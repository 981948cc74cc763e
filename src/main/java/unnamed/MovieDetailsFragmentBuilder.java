/*
 * Stores the movie details as a Parcelable under the key "movieDetails" and attaches that argument
 * Bundle to each MovieDetailsFragment it builds.
 */
package unnamed;

import android.os.Bundle;

public final class MovieDetailsFragmentBuilder {

    private final Bundle mArguments;

    public MovieDetailsFragmentBuilder(MovieDetails movieDetails) {
        mArguments = new Bundle();
        mArguments.putParcelable("movieDetails", movieDetails);
    }

    public MovieDetailsFragment build() {
        MovieDetailsFragment f = new MovieDetailsFragment();
        f.setArguments(mArguments);
        return f;
    }

}
