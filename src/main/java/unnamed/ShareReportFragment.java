/*
 * A bottom sheet with Share and Report buttons. Each click first dismisses the sheet and then
 * notifies the host, obtained through findHost and cast to ShareReportListener, with the call
 * skipped when there is no host. Buttons are looked up through a view cache cleared when the view
 * is destroyed.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.drarafen.R;
import com.drarafen.core.ui.BaseButton;

import java.util.HashMap;

public final class ShareReportFragment extends BottomSheetFragment {
    private HashMap<Integer, View> viewCache;

    /**
     * The host must implement ShareReportListener, otherwise the cast throws ClassCastException; a
     * null host passes through the cast.
     */
    private ShareReportListener getListener() {
        return (ShareReportListener) findHost();
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_dialog_share_report;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final var buttonShare = (BaseButton) findViewCached(R.id.buttonShare);
        final var buttonReport = (BaseButton) findViewCached(R.id.buttonReport);

        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View it) {
                // Dismisses before calling back, so the sheet closes even when no listener is
                // present.
                dismiss();
                final var listener = getListener();
                if (listener != null)
                    listener.onShareClick();
            }
        });
        buttonReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View it) {
                dismiss();
                final var listener = getListener();
                if (listener != null)
                    listener.onReportClick();
            }
        });
    }

    @Override
    public final void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Returns null without caching while getView is null.
     */
    @Override
    public final View findViewCached(final int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            final View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Implemented by the host that opens this sheet; each method matches one button.
     */
    public interface ShareReportListener {
        void onShareClick();
        void onReportClick();
    }
}
