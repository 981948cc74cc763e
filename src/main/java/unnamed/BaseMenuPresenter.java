/*
 * Renders a MenuBuilder's visible items as child views of one MenuView container that is inflated
 * on first use. initForMenu must store the menu before inflateItemView creates the container.
 * inflateItemView then fills it through updateMenuItems, which reuses or inflates item views
 * through getItemView and leaves binding to the subclass. Subclasses hook in through
 * shouldShowItem and removeItemAt. Close and submenu events go to the callback, if one is set.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.MenuView;
import androidx.appcompat.view.menu.SubMenuBuilder;

public abstract class BaseMenuPresenter implements MenuPresenter {
    protected LayoutInflater inflater;
    private int menuLayoutId;
    protected LayoutInflater menuInflater;
    protected Context context;
    public int id;
    private int itemLayoutId;
    public MenuBuilder menu;
    protected Context menuContext;
    public MenuPresenter.MenuPresenterCallback callback;
    public MenuView menuView;

    public abstract void bindItemView(MenuItemImpl menuItemImpl, MenuView.ItemView itemView);

    @Override
    public boolean flagActionItems() {
        return false;
    }

    @Override
    public final boolean collapseItemActionView(MenuItemImpl menuItemImpl) {
        return false;
    }

    @Override
    public final boolean expandItemActionView(MenuItemImpl menuItemImpl) {
        return false;
    }

    /**
     * Inflates only on the first call. The layout root must implement MenuView and also be a
     * ViewGroup, because updateMenuItems casts it.
     */
    public MenuView inflateItemView(ViewGroup root) {
        if (this.menuView == null) {
            this.menuView = (MenuView) inflater.inflate(this.menuLayoutId, root, false);
            this.menuView.initialize(this.menu);
            updateMenuItems(true);
        }
        return this.menuView;
    }

    public BaseMenuPresenter(Context context, int layoutId, int itemRes) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.menuLayoutId = layoutId;
        this.itemLayoutId = itemRes;
    }

    @Override
    public void initForMenu(Context context, MenuBuilder menu) {
        this.menuContext = context;
        this.menuInflater = LayoutInflater.from(this.menuContext);
        this.menu = menu;
    }

    @Override
    public void updateMenuItems(boolean cleared) {
        ViewGroup layoutParent = (ViewGroup) this.menuView;
        if (layoutParent == null) {
            return;
        }
        MenuBuilder menuBuilder = this.menu;

        // count is both the number of items placed and the child index for the next one. Example:
        // three visible items, the second rejected by shouldShowItem, in a container with four
        // children. Items land at 0 and 1, then the trailing loop removes the two children left at
        // index 2.
        int count = 0;
        if (menuBuilder != null) {
            menuBuilder.stopDispatchingItemsChanged();

            ArrayList<MenuItemImpl> itemCount = this.menu.getVisibleItems();
            int groupCount = itemCount.size();
            for (int i = 0; i < groupCount; i++) {
                MenuItemImpl item = itemCount.get(i);
                if (shouldShowItem(item)) {
                    // Past the last child getChildAt returns null, so getItemView inflates a fresh
                    // view.
                    View existingView = layoutParent.getChildAt(count);
                    MenuItemImpl oldItem = existingView instanceof MenuView.ItemView ? ((MenuView.ItemView) existingView).getItemData() : null;

                    View itemView = getItemView(item, existingView, layoutParent);

                    // A reused view that now shows a different item drops the pressed state and
                    // drawable transitions left from its old item.
                    if (item != oldItem) {
                        itemView.setPressed(false);
                        itemView.jumpDrawablesToCurrentState();
                    }
                    // addView throws for a view that still has a parent, so a fresh view is
                    // detached first.
                    if (itemView != existingView) {
                        ViewGroup itemParent = (ViewGroup) itemView.getParent();
                        if (itemParent != null) {
                            itemParent.removeView(itemView);
                        }
                        ((ViewGroup) this.menuView).addView(itemView, count);
                    }
                    count++;
                }
            }
            menuBuilder.startDispatchingItemsChanged();
        }
        // If removeItemAt keeps a child it returns false and count moves past it. With a null
        // menu, count is 0 and every child is removed.
        while (count < layoutParent.getChildCount()) {
            if (!removeItemAt(layoutParent, count)) {
                count++;
            }
        }
    }

    /**
     * An override that keeps the child must return false, or the loop in updateMenuItems retries
     * the same index without end.
     */
    protected boolean removeItemAt(ViewGroup menuParent, int childIndex) {
        menuParent.removeViewAt(childIndex);
        return true;
    }

    @Override
    public final void setCallback(MenuPresenter.MenuPresenterCallback cb) {
        this.callback = cb;
    }

    public View getItemView(MenuItemImpl item, View convertView, ViewGroup parent) {
        MenuView.ItemView itemView;
        if (convertView instanceof MenuView.ItemView) {

            itemView = (MenuView.ItemView) convertView;
        } else {

            itemView = (MenuView.ItemView) inflater.inflate(itemLayoutId, parent, false);
        }
        bindItemView(item, itemView);
        return (View) itemView;
    }

    public boolean shouldShowItem(MenuItemImpl item) {
        return true;
    }

    @Override
    public void onMenuClosed(MenuBuilder menu, boolean allMenusAreClosing) {
        if (this.callback != null) {
            this.callback.onCloseMenu(menu, allMenusAreClosing);
        }
    }

    @Override
    public boolean onSubMenuSelected(SubMenuBuilder subMenu) {
        if (this.callback != null) {
            return this.callback.onOpenSubMenu(subMenu);
        }
        return false;
    }
}
