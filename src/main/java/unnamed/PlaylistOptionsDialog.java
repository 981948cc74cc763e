/*
 * Bottom sheet offering rename and delete for a playlist. Each button tells the host, found as a
 * PlaylistOptionsListener at click time, which action was picked and then dismisses the sheet,
 * even when no host is found. View lookups go through a per-fragment cache that is emptied when
 * the view is destroyed.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.drarafen.R;
import com.drarafen.core.ui.BaseButton;

import java.util.HashMap;

public final class PlaylistOptionsDialog extends BottomSheetFragment {
    private HashMap viewCache;

    @Override
    public final int getLayoutResId() {
        return 2131558480;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ((BaseButton)this.findViewCached(R.id.buttonPlaylistRename)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View it) {
                // Rename and delete share this pattern: the host is resolved on each click rather
                // than once, so it reflects the current host.
                PlaylistOptionsListener listener = (PlaylistOptionsListener)PlaylistOptionsDialog.this.findHost();
                if (listener != null) {
                    listener.onRenameClicked();
                }

                PlaylistOptionsDialog.this.dismiss();
            }
        }));
        ((BaseButton)this.findViewCached(R.id.buttonPlaylistDelete)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View it) {
                PlaylistOptionsListener listener = (PlaylistOptionsListener)PlaylistOptionsDialog.this.findHost();
                if (listener != null) {
                    listener.onDeleteClicked();
                }

                PlaylistOptionsDialog.this.dismiss();
            }
        }));
    }

    /**
     * Finds each view once under the fragment's root and keeps it by id; returns null while the
     * fragment has no view.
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
     * Clearing after teardown stops later lookups from returning views of the destroyed hierarchy.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    public interface PlaylistOptionsListener {
        void onRenameClicked();

        void onDeleteClicked();
    }
}
