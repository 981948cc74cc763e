/*
 * Centered dialog for naming a playlist: an edit field prefilled from playlistName, two close
 * controls, and a create button that hands the entered text to the host as a CreateListener. A
 * text watcher keeps the create button enabled only for names of at least three characters. Views
 * are found through a per-dialog cache that onDestroyView empties, so lookups after the view is
 * recreated reach the new views.
 */
package unnamed;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.drarafen.R;
import com.drarafen.core.ui.BaseButton;
import com.drarafen.core.ui.BaseEditText;
import com.drarafen.core.ui.BaseImageView;
import com.drarafen.core.ui.BaseTextView;

import java.util.HashMap;

public final class PlaylistCreateDialog extends CenterDialogFragment {
    private HashMap viewCache;
    /**
     * Text placed in the name field when the view is created; empty by default.
     */
    public String playlistName = "";
    /**
     * Runs on every edit: "ab" disables the create button, while "abc" enables it.
     */
    private final TextWatcher nameWatcher = (TextWatcher)(new TextWatcher() {
        public final void afterTextChanged(Editable s) {
        }

        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public final void onTextChanged(CharSequence s, int start, int before, int count) {
            // Names shorter than 3 characters cannot be submitted
            if (NumberUtils.orZero(s != null ? s.length() : null) < 3) {
                BaseButton button = (BaseButton)PlaylistCreateDialog.this.findViewCached(R.id.buttonPlaylistDialogCreate);
                ViewStateHelper.setViewEnabled((View)button, false);
            } else {
                BaseButton button = (BaseButton)PlaylistCreateDialog.this.findViewCached(R.id.buttonPlaylistDialogCreate);
                ViewStateHelper.setViewEnabled((View)button, true);
            }

        }
    });

    @Override
    public final int getLayoutResId() {
        return 2131558481;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // The prefilled name is set before the watcher is attached, so that text does not pass
        // through the length check and the button keeps its prior state.
        super.onViewCreated(view, bundle);
        ((BaseEditText)this.findViewCached(R.id.editTextPlaylistDialogName)).setText((CharSequence)this.playlistName);
        ((BaseImageView)this.findViewCached(R.id.imageViewPlayListDialogClose)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View it) {
                PlaylistCreateDialog.this.dismiss();
            }
        }));
        ((BaseTextView)this.findViewCached(R.id.textViewPlaylistDialogClose)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View it) {
                PlaylistCreateDialog.this.dismiss();
            }
        }));
        ((BaseEditText)this.findViewCached(R.id.editTextPlaylistDialogName)).addTextChangedListener(this.nameWatcher);
        ((BaseButton)this.findViewCached(R.id.buttonPlaylistDialogCreate)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            // The host is looked up at click time; when none is found the name is dropped, and the
            // dialog closes either way.
            public final void onClick(View it) {
                CreateListener listener = (CreateListener)PlaylistCreateDialog.this.findHost();
                if (listener != null) {
                    BaseEditText nameText = (BaseEditText)PlaylistCreateDialog.this.findViewCached(R.id.editTextPlaylistDialogName);
                    listener.onPlaylistCreated(String.valueOf(nameText.getText()));
                }

                PlaylistCreateDialog.this.dismiss();
            }
        }));
    }

    /**
     * Keeps each found view by id under the fragment's root view; returns null while the fragment
     * has no view, and a null search result is searched again on the next call.
     */
    @Override
    public final View findViewCached(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(viewId);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    @Override
    public final void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    /**
     * Empties the cache after the view is torn down, so a later view does not get views from the
     * old hierarchy.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    /**
     * Implemented by the host that findHost returns; receives the field's text as a String.
     */
    public interface CreateListener {
        void onPlaylistCreated(String name);
    }
}
