/*
 * Compound view that shows an icon button with a label, both read from the PoiButton styleable
 * attributes. The constructor inflates the layout and attaches a touch listener. handleTouch
 * tracks the hold in pressed and calls setSelectionState, which tints the icon white when a press
 * starts and black when it moves, ends or is cancelled. setSelectionState also reapplies the
 * background chosen by setElectric.
 */
package com.accenture.myrenault.features.navigation.poi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.accenture.myrenault.R;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.core.content.res.ResourcesCompat;

public class PoiButton extends LinearLayout {

    private Drawable icon;
    private String text;

    private final int
            whiteColor = ResourcesCompat.getColor(getResources(), R.color.white, null),
            blackColor = ResourcesCompat.getColor(getResources(), R.color.black, null);

    private View view;
    private ImageButton button;

    private boolean isElectric = false;

    /**
     * True while no finger is down; ACTION_DOWN sets it false, and UP or CANCEL set it back to
     * true.
     */
    AtomicBoolean
            pressed = new AtomicBoolean(true);

    @SuppressLint("ClickableViewAccessibility")
    public PoiButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Styleable index 0 is the icon and index 1 the label; a missing label leaves text null.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PoiButton, 0, 0);
        try {
            icon = a.getDrawable(0);
            CharSequence t = a.getText(1);
            if (t != null) {
                text = t.toString();
            }
        } finally {
            a.recycle();
        }

        // inflate layout
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated views become children of this layout and the
        // returned view is this layout itself.
        view = inflater.inflate(R.layout.poi_single, this, true);

        // set label
        TextView label = view.findViewById(R.id.poiLabel);
        label.setText(text);

        // set icon
        button = view.findViewById(R.id.poiImage);
        button.setImageDrawable(icon);

        button.setOnTouchListener(this::handleTouch);
    }

    @SuppressLint("ClickableViewAccessibility")

    private boolean handleTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                pressed.set(false);
                setSelectionState(true);
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                pressed.set(true);
                setSelectionState(false);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // While held, any move clears the selection, so a DOWN then MOVE sequence turns
                // the icon white, then black, and the following UP keeps it black.
                if (!pressed.get()) {
                    setSelectionState(false);
                }
                break;
            }
        }
        // Returning false leaves the event unconsumed, so the ImageButton still handles it as a
        // normal touch and click.
        return false;
    }

    private void setSelectionState(boolean selected) {
        icon.setTint(selected ? whiteColor : blackColor);
        // isElectric is read at each call, so a setElectric change only shows after the next touch
        // changes the state.
        button.setBackgroundResource(isElectric
                ? R.drawable.poi_selector_ze
                : R.drawable.poi_selector
        );
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        if (view != null) {
            TextView label = view.findViewById(R.id.poiLabel);
            label.setText(text);
        }
        invalidate();
        requestLayout();
    }

    public void setElectric(boolean electric) {
        isElectric = electric;
    }
}
