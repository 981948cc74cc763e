/*
 * Shows a centered dialog with a title and message that closes itself two seconds after it starts,
 * then calls onTimeout on its host through DialogListener. onStart arms the timer and onStop
 * cancels every pending post, so a dialog stopped early never times out, and one that is restarted
 * waits a fresh two seconds. Views are found through findViewCached, whose map onDestroyView
 * empties.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.drarafen.R;
import com.drarafen.core.ui.BaseTextView;

import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;

public final class DialogFragmentBase extends CenterDialogFragment {

    /**
     * Built without a Looper argument, so it posts to the Looper of the thread that creates the
     * fragment.
     */
    private final Handler handler = new Handler();
    
    public String titleText;
    
    public String messageText;
    
    /**
     * Private and never assigned in this class, so it stays false and outside taps never dismiss
     * this dialog.
     */
    private boolean cancelable;
    private HashMap viewCache49;

    
    @Override
    protected final int getLayoutResId() {
        return 2131558484;
    }

    
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        BaseTextView textView = (BaseTextView)this.findViewCached(R.ViewId.textViewTitle);
        Intrinsics.checkExpressionValueIsNotNull(textView, "textViewTitle");
        TextViewKt.setTextIfAvailable((TextView)textView, (CharSequence)this.titleText);
        textView = (BaseTextView)this.findViewCached(R.ViewId.textViewMessage);
        Intrinsics.checkExpressionValueIsNotNull(textView, "textViewMessage");
        TextViewKt.setTextIfAvailable((TextView)textView, (CharSequence)this.messageText);
    }

    @Override
    public final boolean isDismissOnOutsideTap() {
        return this.cancelable;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Closes the dialog on its own after two seconds
        this.handler.postDelayed((Runnable)(new Runnable() {
            @Override
            public final void run() {
                dismiss();
                // The host must implement DialogListener or be null; a null host skips the
                // callback.
                DialogListener listener = (DialogListener)findHost();
                if(listener != null) {
                    listener.onTimeout();
                }

            }
        }), 2000L);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // A null token removes every pending callback, so the timeout cannot fire after the dialog
        // stops.
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final View findViewCached(int viewId) {
        if(this.viewCache49 == null) {
            this.viewCache49 = new HashMap();
        }

        View view = (View)this.viewCache49.get(Integer.valueOf(viewId));
        // A failed lookup is stored as null and reads back as a miss, so it is tried again on the
        // next call; with no root view, null is returned and nothing is stored.
        if(view == null) {
            View rootView = this.getView();
            if(rootView == null) {
                return null;
            }

            view = rootView.findViewById(viewId);
            this.viewCache49.put(Integer.valueOf(viewId), view);
        }

        return view;
    }

    @Override
    public final void clearViewCache() {
        HashMap viewCache = this.viewCache49;
        if(viewCache != null) {
            viewCache.clear();
        }
    }

    
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    public DialogFragmentBase() {
    }

    public interface DialogListener {
        void onTimeout();
    }
}
