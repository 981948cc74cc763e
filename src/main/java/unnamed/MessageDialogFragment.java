/*
 * Shows a centered dialog with a message and left and right action labels taken from its public
 * fields. Both actions dismiss the dialog first, and only then look up the host, and only when
 * callback is non-null. Views are found through a per-fragment cache that onDestroyView empties.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.drarafen.R;
import com.drarafen.core.ui.BaseTextView;

import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;

public final class MessageDialogFragment extends CenterDialogFragment {

    
    public String messageText;
    
    public String actionLeftText;
    
    public String actionRightText;
    
    public String callback;
    private HashMap viewCache48;

    
    @Override
    public final View findViewCached(int viewId) {
        // The map is created on the first lookup.
        if(this.viewCache48 == null) {
            this.viewCache48 = new HashMap();
        }

        View view = (View)this.viewCache48.get(Integer.valueOf(viewId));
        // A failed lookup is stored as null and reads back as a miss, so it is tried again later;
        // with no root view yet, null is returned and nothing is stored.
        if(view == null) {
            View rootView = this.getView();
            if(rootView == null) {
                return null;
            }

            view = rootView.findViewById(viewId);
            this.viewCache48.put(Integer.valueOf(viewId), view);
        }

        return view;
    }

    @Override
    public final void clearViewCache() {
        HashMap viewCache = this.viewCache48;
        if(viewCache != null) {
            viewCache.clear();
        }
    }

    
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache once the view is gone stops a later view from being handed references
        // to the old hierarchy's views.
        this.clearViewCache();
    }

    
    @Override
    protected final int getLayoutResId() {
        return 2131558475;
    }

    
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        BaseTextView textView = (BaseTextView)this.findViewCached(R.ViewId.textViewMessage);
        // Throws if the layout lacks this view, so a wrong layout fails while the view is being
        // created.
        Intrinsics.checkExpressionValueIsNotNull(textView, "textViewMessage");
        TextViewKt.setTextIfAvailable((TextView)textView, (CharSequence)this.messageText);
        textView = (BaseTextView)this.findViewCached(R.ViewId.textViewActionLeft);
        Intrinsics.checkExpressionValueIsNotNull(textView, "textViewActionLeft");
        TextViewKt.setTextIfAvailable((TextView)textView, (CharSequence)this.actionLeftText);
        ((BaseTextView)this.findViewCached(R.ViewId.textViewActionLeft)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The dialog is dismissed before the callback check, so either action always
                // closes it.
                dismiss();
                if(callback != null) {
                    findHost();
                }

            }
        }));
        textView = (BaseTextView)this.findViewCached(R.ViewId.textViewActionRight);
        Intrinsics.checkExpressionValueIsNotNull(textView, "textViewActionRight");
        TextViewKt.setTextIfAvailable((TextView)textView, (CharSequence)this.actionRightText);
        ((BaseTextView)this.findViewCached(R.ViewId.textViewActionRight)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                dismiss();
                if(callback != null) {
                    findHost();
                }

            }
        }));
    }

    public MessageDialogFragment() {
    }
}
