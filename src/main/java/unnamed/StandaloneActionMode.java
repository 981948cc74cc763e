/*
 * Action mode that shows its title, subtitle and custom view in an ActionBarContextView and routes
 * menu events to a callback. It creates its own MenuBuilder and registers itself as that menu's
 * callback, so item selection and mode changes come back here. finish takes effect at most once
 * per instance.
 */
package unnamed;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public final class StandaloneActionMode extends ActionModeBase implements MenuBuilder.MenuBuilderCallback {

    /**
     * Used for string resources, while the menu and the inflater use the context view's context
     * instead.
     */
    private Context context;
    private ActionBarContextView actionBarContextView;
    private WeakReference<View> customViewRef;
    private ActionModeBase.Callback callback;
    private MenuBuilder menu;
    private boolean titleOptional;
    /**
     * Set by the first finish call and never cleared.
     */
    private boolean finished;

    public StandaloneActionMode(Context context, ActionBarContextView actionBarContextView, ActionModeBase.Callback callback, boolean isFocusable) {
        this.context = context;
        this.actionBarContextView = actionBarContextView;
        this.callback = callback;
        MenuBuilder menu = new MenuBuilder(actionBarContextView.getContext());
        // Items in this menu default to show-as-action value 1.
        menu.defaultShowAsAction = 1;
        this.menu = menu;
        this.menu.setCallback(this);
        // Stored only; isTitleOptional reads field g_3 of the context view instead.
        this.titleOptional = isFocusable;
    }

    @Override
    public void setTitle(CharSequence title) {
        actionBarContextView.setTitle(title);
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        actionBarContextView.setSubtitle(subtitle);
    }

    @Override
    public void setTitle(int resId) {
        setTitle(context.getString(resId));
    }

    @Override
    public void setSubtitle(int resId) {
        setSubtitle(context.getString(resId));
    }

    @Override
    public void setTitleOptionalHint(boolean titleOptional) {
        // Updates the base hint first and then the view, so both hold the same value.
        super.setTitleOptionalHint(titleOptional);
        actionBarContextView.setTitleOptional(titleOptional);
    }

    @Override
    public boolean isTitleOptional() {
        return actionBarContextView.g_3;
    }

    @Override
    public void setCustomView(View view) {
        actionBarContextView.setCustomView(view);
        // Held weakly so this mode does not keep the view alive; passing null clears the
        // reference.
        customViewRef = view != null ? new WeakReference<>(view) : null;
    }

    @Override
    public void callbackOnFinish() {
        // Asks the callback to prepare the menu again, using this mode's own menu.
        callback.onPrepareMenu(this, menu);
    }

    @Override
    public void finish() {
        // Repeat calls return early, so accessibility event type 32 and onFinished each fire only
        // once.
        if (finished) {
            return;
        }
        finished = true;
        actionBarContextView.sendAccessibilityEvent(32);
        callback.onFinished(this);
    }

    @Override
    public Menu getMenu() {
        return menu;
    }

    @Override
    public CharSequence getTitle() {
        return actionBarContextView.getTitle();
    }

    @Override
    public CharSequence getSubtitle() {
        return actionBarContextView.getSubtitle();
    }

    @Override
    public View getCustomView() {
        WeakReference<View> ref = customViewRef;
        // Returns null if no view was set or if the view has been collected.
        return ref != null ? ref.get() : null;
    }

    @Override
    public MenuInflater getMenuInflater() {
        // Builds a new inflater on every call.
        return new AppMenuInflater(actionBarContextView.getContext());
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        return callback.onMenuItemClicked(this, item);
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
        // Menu preparation runs before a() is called on the context view.
        callbackOnFinish();
        actionBarContextView.a();
    }
}
