/*
 * Shows a centered dialog where the user types a playlist name and confirms it, with a text
 * watcher switching the create button on and off as the name changes. The two close controls only
 * dismiss. The create button passes the typed text to whatever host findHost returns, cast to
 * CreatePlaylistListener, and then dismisses. View lookups go through findViewCached, whose
 * id-to-view map fills lazily while the view exists and is emptied in onDestroyView so a recreated
 * view is never served references from the destroyed one.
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

public final class CreatePlaylistDialog extends CenterDialogFragment {
    private final TextWatcher nameWatcher;
    private HashMap viewCache;

    /**
     * Returns the host with no type check; the click handler casts it, so a non-null host that
     * does not implement CreatePlaylistListener makes that cast throw ClassCastException.
     */
    public static final Object getListener(CreatePlaylistDialog dialog) {
        return dialog.findHost();
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.dialog_fragment_playlist_create;
    }

    public CreatePlaylistDialog() {
        // the create button is only enabled for names of at least 3 characters
        this.nameWatcher = (TextWatcher) new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // A null sequence counts as length 0 through orZero and disables the button; for
                // example "ab" (2) disables it and "abc" (3) enables it.
                if (NumberUtils.orZero(charSequence != null ? Integer.valueOf(charSequence.length()) : null) < 3) {
                    ViewStateHelper.setViewEnabled((View)findViewCached(R.ViewId.buttonPlaylistDialogCreate), false);
                } else {
                    ViewStateHelper.setViewEnabled((View)findViewCached(R.ViewId.buttonPlaylistDialogCreate), true);
                }
            }

            @Override public void afterTextChanged(Editable editable) {
            }
        };
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        // Set explicitly because the watcher only fires on text changes, so before any typing the
        // button's state would otherwise depend on the layout alone.
        ViewStateHelper.setViewEnabled((View)findViewCached(R.ViewId.buttonPlaylistDialogCreate), false);

        ((BaseImageView)findViewCached(R.ViewId.imageViewPlayListDialogClose)).setOnClickListener(new View.OnClickListener() {
            @Override public final void onClick(View view) {
                dismiss();
            }
        });

        ((BaseTextView)findViewCached(R.ViewId.textViewPlaylistDialogClose)).setOnClickListener(new View.OnClickListener() {
            @Override public final void onClick(View view) {
                dismiss();
            }
        });

        ((BaseEditText)findViewCached(R.ViewId.editTextPlaylistDialogName)).addTextChangedListener(this.nameWatcher);

        ((BaseButton)findViewCached(R.ViewId.buttonPlaylistDialogCreate)).setOnClickListener(new View.OnClickListener() {
            @Override public final void onClick(View view) {
                // The host is looked up at click time, not at creation; with no host nothing is
                // reported but the dialog still dismisses.
                Object layoutListener = getListener(CreatePlaylistDialog.this);
                if (layoutListener != null) {
                    // The name is read from the field when clicked, so it is the same text the
                    // watcher last checked against the length rule.
                    BaseEditText editTextPlaylistDialogName = (BaseEditText)findViewCached(R.ViewId.editTextPlaylistDialogName);
                    ((CreatePlaylistListener)layoutListener).onPlaylistCreated(String.valueOf(editTextPlaylistDialogName.getText()));
                }
                dismiss();
            }
        });
    }

    public interface CreatePlaylistListener {
        void onPlaylistCreated(String name);
    }



    @Override
    public final void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * Returns null, and caches nothing, while the fragment has no view; a null result from
     * findViewById is stored but looked up again next call, because only non-null entries count as
     * hits.
     */
    @Override
    public final View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View rootView = getView();
        if (rootView == null) {
            return null;
        }
        view = rootView.findViewById(i);
        this.viewCache.put(Integer.valueOf(i), view);
        return view;
    }

    @Override
    public final void onDestroyView() {
        // The cache is cleared after the superclass tears down the view, because every cached view
        // belongs to the destroyed hierarchy.
        super.onDestroyView();
        clearViewCache();
    }
}
