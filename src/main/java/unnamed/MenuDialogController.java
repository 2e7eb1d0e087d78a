/*
 * Shows a MenuBuilder as an AlertDialog list and connects dialog events to the menu. A click on a
 * list position performs the matching item from the presenter's adapter. Dismissing the dialog
 * tells the presenter that the menu closed, and closing the menu dismisses the dialog and then
 * notifies parentCallback. The dialog and presenter fields must be assigned before any dialog
 * event, because onKey, onDismiss and onClick read them without a null check.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.ListMenuPresenter;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuPresenter;

final class MenuDialogController implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener, DialogInterface.OnKeyListener, MenuPresenter.Callback {
    AlertDialog dialog;
    ListMenuPresenter presenter;
    MenuBuilder menu;
    private MenuPresenter.Callback parentCallback;

    public MenuDialogController(MenuBuilder menu) {
        this.menu = menu;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Handles only the menu (82) and back (4) keys here. A first, non-repeated press starts
        // tracking and is consumed, and a matching release that was not cancelled closes the whole
        // menu and dismisses the dialog.
        if (keyCode == 82 || keyCode == 4) {
            if (keyEvent.getAction() == 0 && keyEvent.getRepeatCount() == 0) {
                Window window = this.dialog.getWindow();
                if (window != null) {
                    View decorView = window.getDecorView();
                    if (decorView != null) {
                        KeyEvent.DispatcherState dispatcherState = decorView.getKeyDispatcherState();
                        if (dispatcherState != null) {
                            dispatcherState.startTracking(keyEvent, this);
                            return true;
                        }
                    }
                }
            } else if (keyEvent.getAction() == 1 && !keyEvent.isCanceled()) {
                Window window = this.dialog.getWindow();
                if (window != null) {
                    View decorView = window.getDecorView();
                    if (decorView != null) {
                        KeyEvent.DispatcherState dispatcherState = decorView.getKeyDispatcherState();
                        if (dispatcherState != null && dispatcherState.isTracking(keyEvent)) {
                            this.menu.close(true);
                            dialogInterface.dismiss();
                            return true;
                        }
                    }
                }
            }
        }
        // Other keys, and any case where the window, decor view or dispatcher state is missing,
        // fall through to the menu's shortcut handling.
        return this.menu.performShortcut(keyCode, keyEvent, 0);
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.presenter.onCloseMenu(this.menu, true);
    }

    @Override
    public final void onCloseMenu(MenuBuilder menuBuilder, boolean closeAll) {
        // The dialog is dismissed when every menu closes or when this menu is the one closing; the
        // parent callback is told in every case.
        if (closeAll || menuBuilder == this.menu) {
            AlertDialog alertDialog = this.dialog;
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
        }
        if (this.parentCallback != null) {
            this.parentCallback.onCloseMenu(menuBuilder, closeAll);
        }
    }

    @Override
    public final boolean onOpenSubMenu(MenuBuilder menuBuilder) {
        if (this.parentCallback != null) {
            return this.parentCallback.onOpenSubMenu(menuBuilder);
        }
        // Without a parent callback, requests to open a submenu are refused.
        return false;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The dialog's which index is used directly as the position in the presenter's adapter,
        // and the item found there is performed with no flags.
        this.menu.performItemAction((MenuItemImpl) this.presenter.getAdapter().getItem(which), null, 0);
    }
}
