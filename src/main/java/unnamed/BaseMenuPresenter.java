/*
 * Turns a MenuBuilder's visible items into child views of one inflated MenuView container, reusing
 * existing child views where it can. The constructor keeps an inflater from the given context for
 * both layouts, initForMenu stores the menu, and getMenuView inflates the root once and then calls
 * updateMenuView to fill it. updateMenuView binds each included item through getItemView and the
 * subclass's bindItemView, then trims surplus children through removeItemView. Sub-menu opening
 * and menu closing are passed on to whatever callback was set.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.MenuView;
import androidx.appcompat.view.menu.SubMenuBuilder;

import java.util.ArrayList;

/**
 * Base class for Menu.Presenter.
 *
 * Provides some helper functionality which subclasses could use
 * to build a specific MenuView.
 *
 * This class also works as the Factory for the menu views.
 *
 */
public abstract class BaseMenuPresenter implements MenuPresenter {

  /**
   * Set by initForMenu along with systemInflater; all inflation here uses the constructor's
   * inflater instead.
   */
  protected Context mContext;
  
  
  /** System inflater */
  protected LayoutInflater systemInflater;

  /** Menu builder */
  public MenuBuilder menuBuilder;

  /**
   * Returned by getId; nothing in this class assigns it.
   */
  public int id;

  public MenuPresenter.Callback callback;

  protected Context appContext;

  protected LayoutInflater inflater;

  /** Layout ID for the generated root menu view. **/
  private int menuLayoutRes;

  /** Layout ID for the generated child menu items. **/
  private int subItemLayoutRes;

  /** Root menu view, used to identify and reuse views */
  public MenuView menuView;

  /**
   * menuLayoutRes must inflate to a view that is both a MenuView and a ViewGroup, because both
   * casts are applied to it; subItemLayoutRes must inflate to a MenuView.ItemView.
   */
  public BaseMenuPresenter(Context appContext, int menuLayoutRes, int subItemLayoutRes) {
    this.appContext = appContext;
    inflater = LayoutInflater.from(appContext);
    this.menuLayoutRes = menuLayoutRes;
    this.subItemLayoutRes = subItemLayoutRes;
  }

  /**
   * Called for every included item, whether its view was reused or newly inflated, so it must
   * overwrite all state left by a previous item.
   */
  public abstract void bindItemView(MenuItemImpl item, MenuView.ItemView itemView);

  @Override
  public void initForMenu(Context context, MenuBuilder menu) {
    mContext = context;
    systemInflater = LayoutInflater.from(mContext);
    menuBuilder = menu;
  }

  /**
   * Accepts every visible item by default; a skipped item takes no child slot.
   */
  public boolean shouldIncludeItem(MenuItemImpl item) {
    return true;
  }

  @Override
  public boolean flagActionItems() {
    return false;
  }

  /**
   * Inflates and initializes the root only on the first call and returns the cached view
   * afterwards, even for a different root; initForMenu should run first so that menuBuilder holds
   * the menu.
   */
  public MenuView getMenuView(ViewGroup root) {
    if(menuView == null){
      menuView = (MenuView) inflater.inflate(menuLayoutRes, root, false);
      menuView.initialize(menuBuilder);
      updateMenuView(true);
    }
    return menuView;
  }

  @Override
  public void updateMenuView(boolean cleared) {
    // Does nothing until getMenuView has created the root.
    ViewGroup parent = (ViewGroup) menuView;
    if(parent == null) return;

    // childIndex counts included items, so it is the next child slot to fill and, after the loop,
    // the number of children to keep.
    int childIndex = 0;
    int currentIndex;
    if(menuBuilder != null) {
      menuBuilder.flagActionItems();
      ArrayList<MenuItemImpl> visibleItems = menuBuilder.getVisibleItems();
      final int itemCount = visibleItems.size();

      for (int i = 0; i < itemCount; i++) {
        MenuItemImpl item = visibleItems.get(i);
        if(shouldIncludeItem(item)){
          // Reuses the child already in this slot; past the last child getChildAt gives null, and
          // getItemView then inflates a new view.
          final View convertView = parent.getChildAt(childIndex);
          final MenuItemImpl oldItem = (convertView instanceof MenuView.ItemView)
                  ? ((MenuView.ItemView) convertView).getItemData() : null;
          final View itemView = getItemView(item, convertView, parent);
          if (item != oldItem) {
            // Don't let old states linger with new data.
            itemView.setPressed(false);
            itemView.jumpDrawablesToCurrentState();
          }
          // A new view, for example for a third item when only two children exist, is inserted at
          // index 2; it is first detached from any earlier parent, since a view can have only one.
          if (itemView != convertView) {
            ViewGroup itemParent = (ViewGroup) itemView.getParent();
            if(itemParent !=  null){
              itemParent.removeView(itemView);
            }
            ((ViewGroup) menuView).addView(itemView, childIndex);
          }
          childIndex++;
        }
      }
    }
    // With 5 children and 3 included items, index 3 is removed twice, leaving 3. When
    // removeItemView keeps a view, the index advances so the loop still ends. With no menuBuilder,
    // every child is removed.
    currentIndex = childIndex;
    // Remove leftover views.
    while (currentIndex < parent.getChildCount()) {
      if (!removeItemView(parent, currentIndex)) {
        currentIndex++;
      }
    }
  }

  /**
   * Remove a view from the given parent if it should no longer be displayed.
   *
   * @return true if the view was removed, false otherwise
   */
  protected boolean removeItemView(ViewGroup parent, int index) {
    parent.removeViewAt(index);
    return true;
  }



  @Override
  public boolean onSubMenuSelected(SubMenuBuilder subMenu) {
    // Returns false when no callback is set.
    return callback != null && callback.onOpenSubMenu(subMenu);
  }

  @Override
  public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
    if (callback != null) {
      callback.onCloseMenu(menu,allMenusAreClosing);
    }
  }

  @Override
  public final void setCallback(MenuPresenter.Callback callback) {
    this.callback = callback;
  }


  /**
   * Reuses convertView only if it is an ItemView; otherwise it inflates subItemLayoutRes
   * unattached and leaves insertion to updateMenuView.
   */
  public View getItemView(MenuItemImpl item, View convertView, ViewGroup parent) {
    MenuView.ItemView itemView;
    if (convertView instanceof MenuView.ItemView) {
      itemView = (MenuView.ItemView) convertView;
    } else {
      itemView = (MenuView.ItemView) inflater.inflate(subItemLayoutRes, parent, false);
    }
    bindItemView(item, itemView);
    return (View) itemView;
  }

  /**
   * This presenter never expands or collapses item action views.
   */
  @Override
  public final boolean expandItemActionView(MenuBuilder menu, MenuItemImpl item) {
    return false;
  }

  @Override
  public final boolean collapseItemActionView(MenuBuilder menu, MenuItemImpl item) {
    return false;
  }

  @Override
  public final int getId() {
    return id;
  }
}
