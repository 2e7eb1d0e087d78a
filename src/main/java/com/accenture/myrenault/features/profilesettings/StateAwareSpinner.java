package com.accenture.myrenault.features.profilesettings;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * A spinner that tells when its list opens and when it closes again, so that a screen can warn
 * before a choice is made (the settings' language spinner).
 */
public class StateAwareSpinner extends AppCompatSpinner {

    /** Told when the list opens and when it closes. */
    public interface SpinnerEventsListener {
        void onSpinnerOpened(AppCompatSpinner spinner);

        void onSpinnerClosed(AppCompatSpinner spinner);
    }

    private SpinnerEventsListener listener;
    private boolean opened;

    public StateAwareSpinner(Context context) {
        super(context);
    }

    public StateAwareSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpinnerEventsListener(SpinnerEventsListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        opened = true;
        if (listener != null) {
            listener.onSpinnerOpened(this);
        }
        return super.performClick();
    }

    /** The list's window goes away: the spinner gets the focus back. */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (opened && hasWindowFocus) {
            opened = false;
            if (listener != null) {
                listener.onSpinnerClosed(this);
            }
        }
    }
}
