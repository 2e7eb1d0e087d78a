/*
 * Lets a wrapper hand out framework MenuItem and SubMenu objects for support-library ones,
 * wrapping each support object once and returning that same wrapper on later calls. Anything that
 * is not a support type passes through unchanged.
 */
package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import androidx.appcompat.view.menu.MenuWrapperFactory;
import androidx.collection.ArrayMap;
import androidx.core.internal.view.SupportMenuItem;
import androidx.core.internal.view.SupportSubMenu;

import java.util.Map;

abstract class BaseMenuWrapper<T> extends ObjectWrapper<T> {
  final Context mContext;

  /**
   * Created lazily on first use, so a wrapper that never meets a support item or sub-menu
   * allocates no map.
   */
  Map<SupportMenuItem, MenuItem> menuItemCache;
  Map<SupportSubMenu, SubMenu> subMenuCache;

  BaseMenuWrapper(Context context, T object) {
    super(object);
    mContext = context;
  }

  final MenuItem getMenuItemWrapper(final MenuItem menuItem) {
    if (menuItem instanceof SupportMenuItem) {
      final SupportMenuItem supportMenuItem = (SupportMenuItem) menuItem;
      if (menuItemCache == null) {
        menuItemCache = new ArrayMap<>();
      }
      // Keyed by the support item itself, so two requests for the same item return one wrapper
      // instance rather than two.
      MenuItem wrappedItem = menuItemCache.get(menuItem);
      if (wrappedItem == null) {
        wrappedItem = MenuWrapperFactory.wrapSupportMenuItem(mContext, supportMenuItem);
        menuItemCache.put(supportMenuItem, wrappedItem);
      }
      return wrappedItem;
    }
    return menuItem;
  }

  final SubMenu getSubMenuWrapper(final SubMenu subMenu) {
    if (subMenu instanceof SupportSubMenu) {
      final SupportSubMenu supportSubMenu = (SupportSubMenu) subMenu;
      if (subMenuCache == null) {
        subMenuCache = new ArrayMap<>();
      }
      SubMenu subMenuWrapper = subMenuCache.get(supportSubMenu);
      if (subMenuWrapper == null) {
        subMenuWrapper = MenuWrapperFactory.wrapSupportSubMenu(mContext, supportSubMenu);
        subMenuCache.put(supportSubMenu, subMenuWrapper);
      }
      return subMenuWrapper;
    }
    return subMenu;
  }
}
