/*
 * Maps framework MenuItem and SubMenu objects to AppCompat wrapper objects, reusing one wrapper
 * per support item. Each cache is created on first use, and objects that are not support types are
 * returned unchanged without touching any cache.
 */
package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;
import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.appcompat.view.menu.SubMenuWrapperICS;
import androidx.collection.SimpleArrayMap;
import androidx.core.internal.view.SupportMenuItem;
import androidx.core.internal.view.SupportSubMenu;

abstract class MenuWrapper
{

    final Context context;
    /**
     * Keyed by the support item, so repeated calls return the same wrapper instance; nothing in
     * this class removes entries.
     */
    SimpleArrayMap<SupportMenuItem, MenuItem> menuItemCache;
    SimpleArrayMap<SupportSubMenu, SubMenu> subMenuCache;

    MenuWrapper(Context context)
    {
        this.context = context;
    }

    final MenuItem wrapMenuItem(MenuItem menuItem)
    {
        if (menuItem instanceof SupportMenuItem)
        {
            SupportMenuItem sMenuItem = (SupportMenuItem) menuItem;
            // No map is allocated until a support item is actually wrapped.
            if (this.menuItemCache == null)
            {
                this.menuItemCache = new SimpleArrayMap<>();
            }

            // Lookup and insert use the same object, so a second call for the item hits the cache.
            MenuItem wrappedMenuItem = this.menuItemCache.get(menuItem);
            if (wrappedMenuItem == null)
            {
                wrappedMenuItem = new MenuItemWrapperICS(this.context, sMenuItem);
                this.menuItemCache.put(sMenuItem, wrappedMenuItem);
            }

            return wrappedMenuItem;
        }
        else
        {
            return menuItem;
        }
    }

    final SubMenu wrapSubMenu(SubMenu subMenu)
    {
        if (subMenu instanceof SupportSubMenu)
        {
            // Same caching scheme as wrapMenuItem, using the separate subMenuCache.
            SupportSubMenu sSubMenu = (SupportSubMenu) subMenu;
            if (this.subMenuCache == null)
            {
                this.subMenuCache = new SimpleArrayMap<>();
            }

            SubMenu wrappedSubMenu = this.subMenuCache.get(sSubMenu);
            if (wrappedSubMenu == null)
            {
                wrappedSubMenu = new SubMenuWrapperICS(this.context, sSubMenu);
                this.subMenuCache.put(sSubMenu, wrappedSubMenu);
            }

            return wrappedSubMenu;
        }
        else
        {
            return subMenu;
        }
    }

}
