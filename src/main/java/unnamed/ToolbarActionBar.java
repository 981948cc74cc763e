/*
 * Implements an action bar on top of a toolbar wrapper. Most methods forward to toolbarWidget, and
 * menu events are reported to windowCallback. The menu callbacks are installed once, on the first
 * key shortcut, guarded by menuInitialized. invalidateOptionsMenu drops any pending run of
 * menuUpdater from the toolbar view before handing the runnable on again. Menu open and close
 * events reach the window callback with a fixed panel feature id.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import java.util.ArrayList;

final class ToolbarActionBar extends ActionBar {
    /**
     * Never assigned in this class; every forwarding method dereferences it, so it must be set
     * before any of them runs.
     */
    ToolbarWidgetWrapper toolbarWidget;
    /**
     * May be null; every use of it checks for null first.
     */
    Window.Callback windowCallback;
    /**
     * The last value given to onMenuVisibilityChanged, used to ignore repeated values.
     */
    private boolean hasFocus;
    private ArrayList<Object> listeners = new ArrayList<>();
    /**
     * False until the first onKeyShortcut installs the menu callbacks.
     */
    private boolean menuInitialized;
    private Runnable menuUpdater;

    @Override
    public void setElevation(float elevation) {
        id.a(this.toolbarWidget.a(), elevation);
    }

    @Override
    public Context getContext() {
        return this.toolbarWidget.b();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void setTitle(CharSequence title) {
        this.toolbarWidget.a(title);
    }

    @Override
    public void setHomeButtonEnabled(boolean enable) {
    }

    @Override
    public int getDisplayOptions() {
        return this.toolbarWidget.m();
    }

    @Override
    public boolean canShowOverflowMenu() {
        return this.toolbarWidget.i();
    }

    @Override
    public boolean isOverflowMenuShowing() {
        return this.toolbarWidget.j();
    }

    @Override
    final void cancelMenuUpdate() {
        // Only removes a pending run of this exact Runnable instance.
        this.toolbarWidget.a().removeCallbacks(this.menuUpdater);
    }

    @Override
    public boolean invalidateOptionsMenu() {
        // Any pending run is dropped before the runnable is handed on again, and the method
        // returns true in every case.
        this.toolbarWidget.a().removeCallbacks(this.menuUpdater);
        id.a(this.toolbarWidget.a(), this.menuUpdater);
        return true;
    }

    @Override
    public boolean collapseActionView() {
        // Returns false with no other effect when the wrapper reports nothing to collapse.
        if (!this.toolbarWidget.c()) {
            return false;
        }
        this.toolbarWidget.d();
        return true;
    }

    @Override
    public void onMenuVisibilityChanged(boolean isVisible) {
        // Only a real change in visibility updates hasFocus; a repeated value does nothing.
        if (isVisible != this.hasFocus) {
            this.hasFocus = isVisible;
            int size = this.listeners.size();
            for (int i = 0; i < size; i = i + 1) {
                this.listeners.get(i);
            }
        }
    }

    @Override
    public void setShowHideAnimationEnabled(boolean enabled) {
    }

    @Override
    public boolean onKeyShortcut(int keyCode, KeyEvent event) {
        // The callbacks are installed once, and later shortcuts reuse them.
        if (!this.menuInitialized) {
            this.toolbarWidget.a(new ToolbarMenuCallback(), new ToolbarPanelCallback());
            this.menuInitialized = true;
        }
        Menu menu = this.toolbarWidget.o();
        if (menu != null) {
            // A null event uses device id -1, KeyCharacterMap.VIRTUAL_KEYBOARD. Keyboard type 1 is
            // KeyCharacterMap.NUMERIC, so qwerty mode is on for every other keyboard type.
            menu.setQwertyMode(KeyCharacterMap.load(event != null ? event.getDeviceId() : -1).getKeyboardType() != 1);
            // Flags 0 means no special handling; the result says whether a menu item consumed the
            // shortcut.
            return menu.performShortcut(keyCode, event, 0);
        }
        // Without a menu the shortcut is reported as unhandled.
        return false;
    }

    @Override
    public boolean onKeyUp(KeyEvent keyEvent) {
        // Action 1 is KeyEvent.ACTION_UP. The method returns true for every event either way.
        if (keyEvent.getAction() == 1) {
            canShowOverflowMenu();
        }
        return true;
    }

    final class ToolbarPanelCallback implements MenuBuilder.MenuBuilderCallback {
        @Override
        public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
            return false;
        }

        @Override
        public void onMenuModeChanged(MenuBuilder menu) {
            if (ToolbarActionBar.this.windowCallback != null) {
                // When toolbarWidget.g() is true, the window is told the panel closed. Otherwise
                // menu-opened is reported only if onPreparePanel returns true.
                if (ToolbarActionBar.this.toolbarWidget.g()) {
                    ToolbarActionBar.this.windowCallback.onPanelClosed(108, menu);
                } else if (ToolbarActionBar.this.windowCallback.onPreparePanel(0, null, menu)) {
                    ToolbarActionBar.this.windowCallback.onMenuOpened(108, menu);
                }
            }
        }
    }

    final class ToolbarMenuCallback implements MenuPresenter.MenuPresenterCallback {
        private boolean isClosing;

        @Override
        public boolean onOpenSubMenu(MenuBuilder subMenu) {
            // Without a window callback the submenu is reported as not handled.
            if (ToolbarActionBar.this.windowCallback == null) {
                return false;
            }
            ToolbarActionBar.this.windowCallback.onMenuOpened(108, subMenu);
            return true;
        }

        @Override
        public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
            // Guards against re-entry: a call that arrives while this close is still running
            // returns at once, so the panel-closed event is sent only once.
            if (this.isClosing) {
                return;
            }
            this.isClosing = true;
            ToolbarActionBar.this.toolbarWidget.l();
            if (ToolbarActionBar.this.windowCallback != null) {
                ToolbarActionBar.this.windowCallback.onPanelClosed(108, menu);
            }
            this.isClosing = false;
        }
    }
}
