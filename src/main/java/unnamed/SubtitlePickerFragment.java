/*
 * Shows a dialog that lists subtitles after a leading none row, lets the user tap one, and reports
 * the choice to the host when Save is tapped. onViewCreated builds a SubtitleAdapter from
 * subtitleList and seeds it with selectedSubtitle. It also installs a click handler that maps a
 * row position to a Subtitle, stores it in selectedSubtitle and pushes it back to the adapter for
 * a redraw. The Save button hands selectedSubtitle, null for none, to OnSubtitleSelectedListener
 * and dismisses. subtitleList has to be assigned before onViewCreated runs.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarafen.R;
import com.drarafen.core.ui.BaseButton;
import com.drarafen.core.ui.BaseTextView;

import java.util.ArrayList;
import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A [CenterDialogFragment] class which provides a list of subtitles that we can choose from
 */
public final class SubtitlePickerFragment extends CenterDialogFragment {
    /**
     * subtitleList: list of available subtitles to choose from
     * selectedSubtitle: a [Subtitle] that should be marked as selected
     */
    public ArrayList<Subtitle> subtitleList;
    /**
     * Null stands for the none row; updated on every row tap and read by Save.
     */
    public Subtitle selectedSubtitle;

    /**
     * Call sites cast this result to OnSubtitleSelectedListener; a non-null host that does not
     * implement it fails with ClassCastException.
     */
    public static final Object getListener(SubtitlePickerFragment fragment) {
        return fragment.findHost();
    }

    /**
     * An interface which will be called when we select a subtitle
     */
    public interface OnSubtitleSelectedListener {
        /**
         * Called with null when the none row was selected at Save time.
         */
        public void onSubtitleSelected(Subtitle subtitle);
    }

    /**
     * An adapter which is displaying list of subtitles
     * It also compares and marks [selectedSubtitle] as selected; the first row stands for no subtitle
     *
     * @property subtitleList A list of subtitles to display
     */
    public final static class SubtitleAdapter extends BaseRecyclerAdapter {
        /**
         * Throws if subtitleList is null; the list is kept by reference, so later changes to it
         * show up on the next bind.
         */
        public SubtitleAdapter(final ArrayList<Subtitle> subtitleList) {
            super();
            Intrinsics.checkParameterIsNotNull(subtitleList, "subtitleList");

            this.subtitleList = subtitleList;
        }

        private final ArrayList<Subtitle> subtitleList;
        /**
         * Starts null, which marks the none row as selected until setSelectedSubtitle is called.
         */
        private Subtitle selectedSubtitle;

        /**
         * Both bind entry points route to the private overload, so a row renders the same
         * whichever path binds it.
         */
        @Override
        public final void bindItem(ClickableViewHolder holder, int position) {
            onBindViewHolder((SubtitleViewHolder) holder, position);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            onBindViewHolder((SubtitleViewHolder) holder, position);
        }

        /**
         * Redraws every row because both the previously selected row and the new one change their
         * icon.
         */
        public final void setSelectedSubtitle(Subtitle subtitle) {
            this.selectedSubtitle = subtitle;
            this.notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Intrinsics.checkParameterIsNotNull(parent, "parent");
            SubtitleViewHolder viewHolder = new SubtitleViewHolder(parent);
            return viewHolder;
        }

        @Override
        public final int getItemCount() {
            // One extra row for none: 3 subtitles give 4 rows, and positions 1 to 3 map to list
            // indices 0 to 2.
            return this.subtitleList.size() + 1;
        }

        /**
         * Calls super.bindItem first. Row 0 then shows the none label and is selected only when
         * selectedSubtitle is null. Other rows compare ids, so a different Subtitle object with
         * the same id still counts as selected.
         */
        private void onBindViewHolder(SubtitleViewHolder holder, int position) {
            Intrinsics.checkParameterIsNotNull(holder, "holder");
            super.bindItem((ClickableViewHolder) holder, position);
            boolean isSelected;
            ResourceHelper resources;
            if (position == 0) {
                resources = ResourceHelper.INSTANCE;
                String noneLabel = resources.getString2(2131820883);
                Intrinsics.checkExpressionValueIsNotNull(noneLabel, "SHResources.getString(R.\u2026ng.player_subtitles_none)");
                isSelected = this.selectedSubtitle == null;
                holder.setSubtitleLanguage(noneLabel, isSelected);
            } else {
                // Offset by one for the none row: position 2 reads subtitleList index 1.
                Subtitle subtitle = this.subtitleList.get(position - 1);
                long subtitleId = subtitle.id;
                Subtitle selected = this.selectedSubtitle;
                boolean matches = selected != null && subtitleId == selected.id;
                String language = subtitle.language;
                holder.setSubtitleLanguage(language, matches);
            }

        }

        /**
         * One row built from a fixed layout resource, with its own lazily created view lookup
         * cache.
         */
        public static final class SubtitleViewHolder extends BaseViewHolder {
            private HashMap viewCache;

            public SubtitleViewHolder(ViewGroup parent) {
                super(parent, 2131558557);
                Intrinsics.checkParameterIsNotNull(parent, "parent");
            }

            /**
             * Sets the language text and swaps between two fixed left drawables for the selected
             * and unselected states; the other drawable slots are passed as 0.
             */
            public final void setSubtitleLanguage(String language, boolean isSelected) {
                Intrinsics.checkParameterIsNotNull(language, "language");
                BaseTextView textViewSubtitle = (BaseTextView) this.findCachedView(R.ViewId.textViewSubtitle);
                Intrinsics.checkExpressionValueIsNotNull(textViewSubtitle, "textViewSubtitle");
                textViewSubtitle.setText((CharSequence) language);
                if (isSelected) {
                    textViewSubtitle = (BaseTextView) this.findCachedView(R.ViewId.textViewSubtitle);
                    Intrinsics.checkExpressionValueIsNotNull(textViewSubtitle, "textViewSubtitle");
                    TextViewKt.setCompoundDrawables((TextView) textViewSubtitle, 2131231013, 0, 0, 0, 14);
                } else {
                    textViewSubtitle = (BaseTextView) this.findCachedView(R.ViewId.textViewSubtitle);
                    Intrinsics.checkExpressionValueIsNotNull(textViewSubtitle, "textViewSubtitle");
                    TextViewKt.setCompoundDrawables((TextView) textViewSubtitle, 2131231014, 0, 0, 0, 14);
                }

            }

            /**
             * Same lazy cache as the fragment's, but rooted at getContainerView(). Returns null
             * when there is no container.
             */
            @Override
            public View findCachedView(final int id) {
                if (this.viewCache == null) {
                    this.viewCache = new HashMap();
                }

                View cached = (View) this.viewCache.get(id);
                if (cached == null) {
                    View container = this.getContainerView();
                    if (container == null) {
                        return null;
                    }

                    cached = container.findViewById(id);
                    this.viewCache.put(id, cached);
                }

                return cached;
            }
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // Throws an uninitialized-property exception here if subtitleList was never assigned.
        ArrayList<Subtitle> subtitles = this.subtitleList;
        if (subtitles == null) {
            Intrinsics.throwUninitializedPropertyAccessException("subtitleList");
        }
        final SubtitleAdapter adapter = new SubtitleAdapter(subtitles);
        adapter.setSelectedSubtitle(selectedSubtitle);

        // Receives the tapped position from the adapter. Position 0 clears the selection, and any
        // other position picks subtitleList[position - 1]. The choice stays in memory and reaches
        // the host only on Save.
        class SubtitleSelectionHandler extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object value) {
                int position = ((Number) value).intValue();
                Subtitle subtitle;
                if (position == 0) {
                    subtitle = (Subtitle) null;
                } else {
                    ArrayList<Subtitle> list = SubtitlePickerFragment.this.subtitleList;
                    if (list == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("subtitleList");
                    }

                    int index = position - 1;
                    subtitle = (Subtitle) list.get(index);
                }

                // Updates the fragment field first and then the adapter, so Save reports exactly
                // what the list marks as selected.
                SubtitlePickerFragment.this.selectedSubtitle = subtitle;
                adapter.setSelectedSubtitle(SubtitlePickerFragment.this.selectedSubtitle);
                return Unit.INSTANCE;

            }

            public SubtitleSelectionHandler() {
                super(1);
            }
        }

        BaseRecyclerAdapter baseAdapter = (BaseRecyclerAdapter) adapter;
        // Row clicks reach the handler through BaseRecyclerAdapter's onItemClickListener field.
        baseAdapter.onItemClickListener = (Function1) (new SubtitleSelectionHandler());
        RecyclerView recyclerView = (RecyclerView) this.findViewCached(R.ViewId.recyclerViewSubtitles);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerViewSubtitles");
        recyclerView.setAdapter((RecyclerView.Adapter) adapter);
        RecyclerView subtitlesView = (RecyclerView) this.findViewCached(R.ViewId.recyclerViewSubtitles);
        Intrinsics.checkExpressionValueIsNotNull(subtitlesView, "recyclerViewSubtitles");
        ViewUtils.setupVerticalList(subtitlesView);
        BaseButton saveButton = (BaseButton) this.findViewCached(R.ViewId.buttonSave);
        // Reports the selection even when it is null, and dismisses whether or not a listener was
        // found.
        View.OnClickListener saveListener = (View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                OnSubtitleSelectedListener listener = (OnSubtitleSelectedListener) getListener(SubtitlePickerFragment.this);
                if (listener != null) {
                    listener.onSubtitleSelected(SubtitlePickerFragment.this.selectedSubtitle);
                }

                SubtitlePickerFragment.this.dismiss();
            }
        });
        saveButton.setOnClickListener(saveListener);
    }

    /**
     * Returns a fixed layout resource id for the dialog content.
     */
    @Override
    public int getLayoutResId() {
        return 2131558483;
    }

    /**
     * Empties the cache so views from a destroyed hierarchy are not handed out later.
     */
    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    private HashMap viewCache;

    /**
     * Returns the cached view or finds it under getView() and stores it; returns null without
     * caching when there is no view.
     */
    @Override
    public View findViewCached(final int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cached = (View) this.viewCache.get(id);
        if (cached == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            View found = root.findViewById(id);
            this.viewCache.put(id, found);
            cached = found;
        }

        return cached;
    }

    /**
     * Clearing after super means a recreated view starts with fresh lookups.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

}
