/*
 * Implements an AppCompat action mode whose title, subtitle and title-optional flag live in an
 * ActionBarContextView, while its items live in a MenuBuilder created for each instance. The
 * wrapper registers itself as that menu's callback. Item selections therefore reach the client
 * ActionMode.Callback through onActionItemClicked. A menu mode change re-runs onPrepareActionMode
 * before the overflow opens. finish() is guarded by a flag, so the client's onDestroyActionMode
 * runs at most once per instance.
 */
package unnamed;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

/**
 * Action mode shown in an ActionBarContextView and backed by its own menu.
 */

public final class ActionModeWrapper extends ActionMode implements MenuBuilder.Callback {
    private ActionBarContextView contextView;
    private ActionMode.Callback callback;
    private MenuBuilder menu;
    private Context mContext;
    private boolean finished;
    private boolean optional;
    /**
     * Held weakly so this mode does not keep the custom view alive; getCustomView returns null
     * once the view is collected or after setCustomView(null).
     */
    private WeakReference<View> customViewRef;

    public ActionModeWrapper(Context context, ActionBarContextView view, ActionMode.Callback callback1, boolean isFloating) {
        mContext = context;
        contextView = view;
        callback = callback1;
        // The menu and getMenuInflater use the context view's context, while title and subtitle
        // resource ids are resolved through mContext.
        menu = new MenuBuilder(view.getContext());
        // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so items go in the bar when there is room unless
        // they say otherwise.
        menu.setDefaultShowAsAction(1);
        menu.setCallback(this);
        optional = isFloating;
    }

    @Override
    public final void setTitle(final CharSequence title) {
        contextView.setTitle(title);
    }

    @Override
    public final void setTitle(final int resId) {
        setTitle(mContext.getString(resId));
    }

    @Override
    public final void setSubtitle(final CharSequence subtitle) {
        contextView.setSubtitle(subtitle);
    }

    @Override
    public final void setSubtitle(final int resId) {
        setSubtitle(mContext.getString(resId));
    }


    @Override
    public final void setTitleOptionalHint(final boolean titleOptional) {
        // Both the base ActionMode hint and the context view flag are updated; isTitleOptional
        // reads the context view's flag.
        super.setTitleOptionalHint(titleOptional);
        contextView.setTitleOptional(titleOptional);
    }

    @Override
    public final boolean isTitleOptional() {
        return contextView.isTitleOptional();
    }

    @Override
    public final void setCustomView(final View view) {
        contextView.setCustomView(view);
        customViewRef = (view != null) ? new WeakReference<>(view) : null;
    }

    @Override
    public final void invalidate() {
        // Only reruns onPrepareActionMode on the same menu; onCreateActionMode is not called
        // again.
        callback.onPrepareActionMode(this, menu);
    }

    @Override
    public final void finish() {
        if (finished) {
            return;
        }
        // The flag is set before the callback runs, so a finish() called again from
        // onDestroyActionMode returns at once.
        finished = true;
        contextView.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        callback.onDestroyActionMode(this);
    }

    @Override
    public final Menu getMenu() {
        return menu;
    }

    @Override
    public final CharSequence getTitle() {
        return contextView.getTitle();
    }

    @Override
    public final CharSequence getSubtitle() {
        return contextView.getSubtitle();
    }

    @Override
    public final View getCustomView() {
        return (customViewRef != null) ? customViewRef.get() : null;
    }

    @Override
    public final MenuInflater getMenuInflater() {
        // A new inflater is built on every call.
        return new SupportMenuInflater(contextView.getContext());
    }

    @Override
    public final boolean onMenuItemSelected(final MenuBuilder menu2, final MenuItem item) {
        // The callback's result tells MenuBuilder whether the click was handled.
        return callback.onActionItemClicked(this, item);
    }

    @Override
    public final void onMenuModeChange(final MenuBuilder menu1) {
        // Preparing first lets the overflow open with the updated items.
        invalidate();
        contextView.showOverflowMenu();
    }
}
