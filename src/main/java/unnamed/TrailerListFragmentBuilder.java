/*
 * Packs a title and a trailer URL list into an argument Bundle under the keys "title" and
 * "trailerUrlList" and attaches it to a new TrailerListFragment.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;

public final class TrailerListFragmentBuilder {

    private final Bundle mArguments;

    public TrailerListFragmentBuilder(String title, ArrayList<String> trailerUrlList) {
        mArguments = new Bundle();
        mArguments.putString("title", title);
        mArguments.putStringArrayList("trailerUrlList", trailerUrlList);
    }

    /**
     * Each build attaches the same Bundle instance, so every fragment built by one builder shares
     * it.
     */
    public TrailerListFragment build() {
        TrailerListFragment f = new TrailerListFragment();
        f.setArguments(mArguments);
        return f;
    }

}
