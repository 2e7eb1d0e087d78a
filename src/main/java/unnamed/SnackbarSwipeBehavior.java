/*
 * Adds swipe-to-dismiss to snackbar views in a CoordinatorLayout and stops their auto-dismiss
 * timer while a finger is on them. Each intercepted touch first updates SnackbarManager's timeout
 * for this snackbar's callback. The touch is then passed to SwipeDismissBehavior so swiping still
 * works.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.instabug.featuresrequest.ui.custom.SnackbarLayout;
import com.instabug.featuresrequest.ui.custom.SnackbarManager;

final class SnackbarSwipeBehavior extends SwipeDismissBehavior {
    /**
     * Identifies this snackbar to SnackbarManager when its timeout is paused and restored.
     */
    private SnackbarManager.Callback listener;

    public SnackbarSwipeBehavior(SnackbarManager.Callback listener) {
        this.listener = listener;
    }

    @Override
    public final boolean canSwipeDismissView(View view) {
        // Only SnackbarLayout views can be dismissed by swiping.
        return view instanceof SnackbarLayout;
    }

    @Override
    public final boolean onInterceptTouchEvent(CoordinatorLayout coordinatorLayout, View view, MotionEvent motionEvent) {
        return handleTouchEvent(coordinatorLayout, (SnackbarLayout) view, motionEvent);
    }

    // Holds the dismiss timeout while the snackbar is being touched
    private boolean handleTouchEvent(CoordinatorLayout coordinatorLayout, SnackbarLayout snackbarLayout, MotionEvent motionEvent) {
        // Touches outside the snackbar's bounds leave the timeout alone.
        if (coordinatorLayout.isPointInChildBounds(snackbarLayout, (int) motionEvent.getX(), (int) motionEvent.getY())) {
            int actionMasked = motionEvent.getActionMasked();
            switch (actionMasked) {
                // Action 0 (down) pauses the timeout, while 1 (up) and 3 (cancel) restore it;
                // moves and other actions change nothing.
                case 0:
                    SnackbarManager.getInstance().pauseTimeout(this.listener);
                    break;
                case 1:
                case 3:
                    SnackbarManager.getInstance().restoreTimeout(this.listener);
                    break;
                default:
                    break;
            }
        }
        // Always delegates afterwards, so the return value and the swipe handling come from the
        // base behavior.
        return super.onInterceptTouchEvent(coordinatorLayout, snackbarLayout, motionEvent);
    }
}
