package unnamed;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * A builder which creates [SubtitlePickerFragment] with its arguments
 *
 * @param newSubtitleList A list of subtitles
 */
public final class SubtitlePickerBuilder {
    public SubtitlePickerBuilder(ArrayList<Subtitle> newSubtitleList) {
        // Subtitle must be Parcelable; the key matches the fragment field name subtitleList.
        arguments.putParcelableArrayList("subtitleList", newSubtitleList);
    }

    private final Bundle arguments = new Bundle();

    /**
     * An argument which should update default selectedSubtitle value
     *
     * @param newSelectedSubtitle A [Subtitle] that should be marked as selected
     */
    public final SubtitlePickerBuilder setSelectedSubtitle(Subtitle newSelectedSubtitle) {
        // Optional; if this is never called, the key is absent from the arguments.
        arguments.putParcelable("selectedSubtitle", newSelectedSubtitle);

        return this;
    }

    public final SubtitlePickerFragment build() {
        SubtitlePickerFragment fragment = new SubtitlePickerFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
