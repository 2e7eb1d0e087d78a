package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import java.util.Map;

abstract class BaseMenuWrapper<T> extends ObjectWrapper<T> {
  final Context mContext;

  /**
   * Both caches start null and are created on first use. They keep one wrapper per compat object.
   */
  Map<CompatMenuItem, MenuItem> menuItemCache;
  Map<CompatSubMenu, SubMenu> subMenuCache;

  BaseMenuWrapper(Context context, T object) {
    super(object);
    mContext = context;
  }

  /**
   * Repeated calls with the same compat item return the same wrapper. Any other item is returned
   * unchanged.
   */
  final MenuItem getMenuItemWrapper(final MenuItem menuItem) {
    if (menuItem instanceof CompatMenuItem) {
      final CompatMenuItem supportMenuItem = (CompatMenuItem) menuItem;
      if (menuItemCache == null) {
        menuItemCache = new CompactMap<>();
      }
      MenuItem wrappedItem = menuItemCache.get(menuItem);
      if (wrappedItem == null) {
        wrappedItem = MenuItemWrapperFactory.create(mContext, supportMenuItem);
        menuItemCache.put(supportMenuItem, wrappedItem);
      }
      return wrappedItem;
    }
    return menuItem;
  }

  /**
   * Repeated calls with the same compat submenu return the same wrapper. Any other submenu is
   * returned unchanged.
   */
  final SubMenu getSubMenuWrapper(final SubMenu subMenu) {
    if (subMenu instanceof CompatSubMenu) {
      final CompatSubMenu supportSubMenu = (CompatSubMenu) subMenu;
      if (subMenuCache == null) {
        subMenuCache = new CompactMap<>();
      }
      SubMenu subMenuWrapper = subMenuCache.get(supportSubMenu);
      if (subMenuWrapper == null) {
        subMenuWrapper = new SubMenuWrapper(mContext, supportSubMenu);
        subMenuCache.put(supportSubMenu, subMenuWrapper);
      }
      return subMenuWrapper;
    }
    return subMenu;
  }
}
