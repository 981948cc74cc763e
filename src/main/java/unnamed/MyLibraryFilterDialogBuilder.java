/*
 * Packs five selection flags into an argument Bundle under fixed string keys and attaches it to a
 * new MyLibraryFilterDialog. The constructor is private, so newInstance is the sole way in.
 */
package unnamed;

import android.os.Bundle;

public final class MyLibraryFilterDialogBuilder {
    private final Bundle args = new Bundle();

    /**
     * Each Boolean is unboxed for putBoolean, so passing null throws NullPointerException here.
     */
    private MyLibraryFilterDialogBuilder(Boolean followingsChecked,
                                         Boolean movieChecked,
                                         Boolean musicChecked,
                                         Boolean playlistChecked,
                                         Boolean seriesChecked) {
        this.args.putBoolean("followedChannelSelected", followingsChecked);
        this.args.putBoolean("movieSelected", movieChecked);
        this.args.putBoolean("musicSelected", musicChecked);
        this.args.putBoolean("playlistSelected", playlistChecked);
        this.args.putBoolean("seriesSelected", seriesChecked);
    }

    /**
     * Argument order is followings, movie, music, playlist, series; the builder is discarded once
     * its Bundle is attached.
     */
    public static MyLibraryFilterDialog newInstance(Boolean followingsChecked, Boolean movieChecked, Boolean musicChecked, Boolean playlistChecked, Boolean seriesChecked) {
        MyLibraryFilterDialogBuilder myLibraryFilterDialogBuilder = new MyLibraryFilterDialogBuilder(followingsChecked, movieChecked, musicChecked, playlistChecked, seriesChecked);
        MyLibraryFilterDialog myLibraryFilterDialog = new MyLibraryFilterDialog();
        myLibraryFilterDialog.setArguments(myLibraryFilterDialogBuilder.args);
        return myLibraryFilterDialog;
    }
}
