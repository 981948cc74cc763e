/*
 * Dialog that hands its content, view lookup, title and several lifecycle steps to an AppDelegate,
 * which is created lazily on first use. The theme id is resolved once for the Dialog superclass
 * and once more for the delegate, falling back to the dialogTheme attribute. Key events go through
 * KeyEventDispatcher with a callback that reaches Dialog's own dispatchKeyEvent.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import androidx.core.view.KeyEventDispatcher;

public class DelegatingDialog extends Dialog implements DialogHost {
    private AppDelegate delegate;
    /**
     * The callback must call dispatchKeyEventSuper and not dispatchKeyEvent. The override below
     * routes back into KeyEventDispatcher, so calling it would recurse.
     */
    private final KeyEventDispatcher.Component keyCallback = new KeyEventDispatcher.Component() {
        @Override
        public final boolean superDispatchKeyEvent(KeyEvent event) {
            return DelegatingDialog.this.dispatchKeyEventSuper(event);
        }
    };

    @Override
    public void setContentView(int i) {
        getDelegate().setContentView(i);
    }

    @Override
    public void setContentView(View view) {
        getDelegate().setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        getDelegate().setContentViewWithParams(view, layoutParams);
    }

    @Override
    public <T extends View> T findViewById(int i) {
        return getDelegate().findViewById(i);
    }

    @Override
    public void setTitle(CharSequence charSequence) {
        super.setTitle(charSequence);
        // Both the Dialog's own title and the delegate's title are set, so the two stay in step.
        getDelegate().setTitle(charSequence);
    }

    @Override
    public void setTitle(int i) {
        super.setTitle(i);
        // The delegate takes a CharSequence, so the resource id is resolved to a string first.
        getDelegate().setTitle(getContext().getString(i));
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams layoutParams) {
        getDelegate().addContentView(view, layoutParams);
    }

    @Override
    protected void onStop() {
        super.onStop();
        getDelegate().onPause();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        getDelegate().onSaveInstanceState();
        super.onCreate(bundle);
        getDelegate().invalidateOptionsMenu();
    }

    @Override
    public void invalidateOptionsMenu() {
        getDelegate().onPostCreate();
    }

    public final AppDelegate getDelegate() {
        // The delegate is created on the first call, so the constructor and every later override
        // share one instance for the dialog's whole life.
        if (this.delegate == null) {
            this.delegate = AppDelegate.create(this, this);
        }
        return this.delegate;
    }

    // Falls back to the theme's dialogTheme attribute when no theme id is given.
    private static int resolveThemeId(Context context, int i) {
        // Example: i = 0 reads the dialogTheme attribute from the context's theme and returns its
        // resourceId; any nonzero id is returned as given.
        if (i == 0) {
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(ThemeResources.ThemeAttrs.dialogTheme, typedValue, true);
            i = typedValue.resourceId;
        }
        return i;
    }

    public DelegatingDialog(Context context, int i) {
        // resolveThemeId runs twice with the same inputs: once here for super, which must come
        // first, and once for the delegate below.
        super(context, resolveThemeId(context, i));
        AppDelegate delegate = getDelegate();
        delegate.setTheme(resolveThemeId(context, i));
        delegate.invalidateOptionsMenu();
    }

    final boolean dispatchKeyEventSuper(KeyEvent keyEvent) {
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        View decorView = getWindow().getDecorView();
        return KeyEventDispatcher.dispatchKeyEvent(this.keyCallback, decorView, this, keyEvent);
    }
}
