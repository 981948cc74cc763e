/*
 * Handles the view-all text of a single-row section: a click opens the bound section through
 * onSectionClick, and is ignored when no listener was set.
 */
package unnamed;

import android.view.View;

final class SingleRowViewAllClickListener implements View.OnClickListener {
    final SectionListAdapter.SectionListener listener;
    final Section section;

    public final void onClick(View it) {
        SectionListAdapter.SectionListener sectionListener = this.listener;
        if (sectionListener != null) {
            sectionListener.onSectionClick(this.section);
        }

    }

    SingleRowViewAllClickListener(SectionListAdapter.SectionListener listener, Section section) {
        this.listener = listener;
        this.section = section;
    }
}
