/*
 * Shows a warning dialog with cancel and confirm buttons and reports the choice to the host.
 * setupContentView wires both buttons: cancel calls onCancel, confirm passes warningType to
 * onWarningConfirmed, and each then dismisses the dialog. warningType has to be assigned before
 * confirm is tapped. Views come from a per-fragment cache that is cleared when the view is
 * destroyed.
 */
package unnamed;

import android.view.View;

import com.drarafen.R;
import com.drarafen.core.ui.BaseButton;

import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;

/**
 * A [CenterDialogFragment] class which shows a network warning before playback or download
 */
public final class WarningDialogFragment extends CenterDialogFragment {
    /**
     * @property warningType Type of the warning that we should display
     */
    public WarningType warningType;

    /**
     * Call sites cast this result to OnWarningListener; a non-null host without that interface
     * fails with ClassCastException.
     */
    public static final Object getListener(WarningDialogFragment fragment) {
        return fragment.findHost();
    }

    /**
     * Defines a type of warning that needs to be provided
     */
    public enum WarningType {
        Playback(0),
        Download(1);

        private final int code;

        private WarningType(int code) {
            this.code = code;
        }
    }

    /**
     * Receives the user's choice in the warning dialog
     */
    public interface OnWarningListener {
        public void onWarningConfirmed(WarningDialogFragment.WarningType warningType);
        public void onCancel();
    }

    /**
     * Buttons are found through findViewCached, which reads getView(), so the fragment's view has
     * to exist when this runs.
     */
    @Override
    public void setupContentView(View contentView) {
        Intrinsics.checkParameterIsNotNull(contentView, "contentView");
        super.setupContentView(contentView);

        BaseButton button = (BaseButton) this.findViewCached(R.ViewId.buttonNetworkWarningCancel);
        class CancelClickListener extends Object implements View.OnClickListener {
            public CancelClickListener() {
            }

            @Override
            public final void onClick(View clickedView) {
                OnWarningListener listener = (OnWarningListener) getListener(WarningDialogFragment.this);
                if (listener != null) {
                    listener.onCancel();
                }

                // Dismisses even when no listener is found.
                WarningDialogFragment.this.dismiss();
            }
        }

        View.OnClickListener clickListener = new CancelClickListener();
        button.setOnClickListener(clickListener);
        button = (BaseButton) this.findViewCached(R.ViewId.buttonNetworkWarningYep);

        class ConfirmClickListener extends Object implements View.OnClickListener {
            public ConfirmClickListener() {
            }

            @Override
            public final void onClick(View clickedView) {
                OnWarningListener listener = (OnWarningListener) getListener(WarningDialogFragment.this);
                if (listener != null) {
                    // An unassigned warningType throws here, but only when a listener exists; with
                    // no listener the dialog just dismisses.
                    WarningType type = WarningDialogFragment.this.warningType;
                    if (type == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("warningType");
                    }
                    listener.onWarningConfirmed(type);
                }

                WarningDialogFragment.this.dismiss();
            }
        }

        clickListener = (View.OnClickListener) (new ConfirmClickListener());
        button.setOnClickListener(clickListener);
    }

    @Override
    public int getLayoutResId() {
        return 2131558476;
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    private HashMap viewCache;

    /**
     * Lazy id-to-view cache under getView(); returns null without caching when there is no view
     * yet.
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
     * Dropping cached views after super keeps a recreated view from reusing old ones.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

}
