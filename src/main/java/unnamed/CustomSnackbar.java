package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.accenture.bradeza.R;
import com.google.android.material.snackbar.BaseTransientBottomBar;

/**
 * Transient bar that inflates custom_snackbar_view and runs its own fade in and out.
 */
public final class CustomSnackbar extends BaseTransientBottomBar<CustomSnackbar> {
    private View.OnClickListener n;

    private CustomSnackbar(ViewGroup parent, View content, CustomSnackbar.SnackbarAnimationCallback contentViewCallback) {
        super(parent, content, contentViewCallback);
    }

    /**
     * Walks up from view. The first CoordinatorLayout wins, then the android.R.id.content frame,
     * otherwise the highest FrameLayout passed. view must be or sit inside one of these, or parent
     * stays null and inflating below fails.
     */
    public static CustomSnackbar make(View view, int duration) {
        // First we find a suitable parent for our custom view
        ViewGroup parent = null;
        View view2 = view;
        do {
            if (view2 instanceof CoordinatorLayout) {
                // We've found a CoordinatorLayout, use it
                parent = (ViewGroup) view2;
                break;
            } else if (view2 instanceof FrameLayout) {
                if (view2.getId() == android.R.id.content) {
                    // If we've hit the decor content view, then we didn't find a CoL in the
                    // hierarchy, so use it.
                    parent = (ViewGroup) view2;
                    break;
                }

                // It's not the content view but we'll use it as our fallback
                parent = (ViewGroup) view2;
            }

            if (view2 != null) {
                // Else, we will loop and crawl up the view hierarchy and try to find a parent
                final ViewParent parent2 = view2.getParent();
                view2 = parent2 instanceof View ? (View) parent2 : null;
            }
        } while (view2 != null);

        final View content = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_snackbar_view, parent, false);

        CustomSnackbar.SnackbarAnimationCallback callback = new CustomSnackbar.SnackbarAnimationCallback(content);

        // We'll explicitly use the callback we created above
        CustomSnackbar snackbar = new CustomSnackbar(parent, content, callback);
        // The duration is stored as given, unchecked.
        snackbar.setDuration(duration);
        return snackbar;
    }

    public final CustomSnackbar setMessage(final CharSequence text, int colorRes) {
        final TextView messageTextView = getView().findViewById(R.id.custom_snackbar_text);
        messageTextView.setText(text);
        // colorRes goes straight to setTextColor, so it must already be a resolved color int, not
        // a resource id.
        messageTextView.setTextColor(colorRes);
        return this;
    }

    public final CustomSnackbar setMessageRes(int resId, int colorRes) {
        return setMessage(getContext().getString(resId), colorRes);
    }

    /**
     * Shows the action button. A click runs n if set, then always dismisses.
     */
    public final CustomSnackbar setAction() {
        final ImageButton actionView = getView().findViewById(R.id.custom_snackbar_action);
        actionView.setVisibility(View.VISIBLE);
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (n != null)
                    n.onClick(v);
                dismiss();
            }
        });
        return this;
    }

    static final class SnackbarAnimationCallback implements BaseTransientBottomBar.ContentViewCallback {
        private final View view;

        SnackbarAnimationCallback(View view) {
            this.view = view;
        }

        @Override
        public final void animateContentIn(int delay, int duration) {
            // Content starts transparent and fades in over 180 ms after a 70 ms delay, 250 ms in
            // all.
            ViewCompat.setAlpha(view, 0f);
            ViewCompat.animate(view)
                    .alpha(1f)
                    .setDuration(180)
                    .setStartDelay(70); // We wait another 70ms before animating in
        }

        @Override
        public final void animateContentOut(int delay, int duration) {
            // Fades out over 180 ms with no delay.
            ViewCompat.setAlpha(view, 1f);
            ViewCompat.animate(view)
                    .alpha(0f)
                    .setDuration(180)
                    .setStartDelay(0);
        }
    }
}
