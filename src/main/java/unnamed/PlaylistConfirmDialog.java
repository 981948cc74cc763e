/*
 * Shows a centered confirmation dialog: the close icon and close text dismiss it, and the confirm
 * button calls onConfirm on the host's ConfirmListener, when there is a host, and then dismisses.
 * Handlers are attached in setupContentView after the superclass call, and view lookups use an id
 * cache cleared in onDestroyView.
 */
package unnamed;

import android.view.View;

import com.drarafen.R;
import com.drarafen.core.ui.BaseButton;
import com.drarafen.core.ui.BaseImageView;
import com.drarafen.core.ui.BaseTextView;

import java.util.HashMap;

public final class PlaylistConfirmDialog extends CenterDialogFragment {
    private HashMap viewCache;

    /**
     * Returns the host uncast; a non-null host that does not implement ConfirmListener makes the
     * cast in the click handler throw ClassCastException.
     */
    public static final Object getListener(PlaylistConfirmDialog dialog) {
        return dialog.findHost();
    }

    @Override public final void setupContentView(View view) {
        // The confirm layout must define the close and create ids used below; a missing one makes
        // findViewCached return null and the listener assignment throw.
        super.setupContentView(view);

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

        ((BaseButton)findViewCached(R.ViewId.buttonPlaylistDialogCreate)).setOnClickListener(new View.OnClickListener() {
            @Override public final void onClick(View view) {
                // The host is fetched on each click; the dialog dismisses whether or not there is
                // one.
                Object layoutListener = getListener(PlaylistConfirmDialog.this);
                if (layoutListener != null) {
                    ((ConfirmListener)layoutListener).onConfirm();
                }
                dismiss();
            }
        });
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    @Override
    public final void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.dialog_fragment_playlist_confirm;
    }

    /**
     * Returns null, uncached, while no view exists; a stored null entry is looked up again because
     * only non-null entries count as hits.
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
        super.onDestroyView();
        clearViewCache();
    }
}
