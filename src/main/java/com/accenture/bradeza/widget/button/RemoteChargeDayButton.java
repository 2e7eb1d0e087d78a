/*
 * Shows a checkable, bold, centred button whose background, text and text colour switch between an
 * on set and an off set whenever its checked state is set. init reads both sets from the
 * ChargeButton styled attributes and may overwrite the drawables and colours with built-in
 * defaults. It then applies the current state through updateState, which setChecked also calls.
 * The setters only store values, and those values appear on screen at the next setChecked.
 */
package com.accenture.bradeza.widget.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CompoundButton;

import com.accenture.bradeza.R;

public class RemoteChargeDayButton extends CompoundButton {

    private Drawable drawableOn;
    private Drawable drawableOff;
    private int colorTextOn;
    private int colorTextOff;
    private CharSequence textOn;
    private CharSequence textOff;
    /**
     * Read once in init; when it is true, setDefaults replaces the drawables and colours read from
     * attributes.
     */
    private boolean initUI;

    /**
     * Loads the selected and default round backgrounds, with white text when checked and black
     * when unchecked; the on and off texts keep the values read from attributes.
     */
    private void setDefaults() {
        colorTextOn = Color.WHITE;
        colorTextOff = Color.BLACK;
        drawableOn = getContext().getResources().getDrawable(R.drawable.bg_round_btn_selected);
        drawableOff = getContext().getResources().getDrawable(R.drawable.bg_round_btn_default_state);
    }

    public RemoteChargeDayButton(final Context context) {
        super(context, null);
        init(context, null);
    }

    public RemoteChargeDayButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RemoteChargeDayButton(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(final Context context, final AttributeSet attrs) {
        // Attributes are read by index into the ChargeButton styleable, and the TypedArray is
        // recycled only after all seven values have been copied out.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ChargeButton, 0, 0);
        drawableOn = typedArray.getDrawable(1);
        drawableOff = typedArray.getDrawable(0);
        colorTextOn = typedArray.getColor(3, Color.WHITE);
        colorTextOff = typedArray.getColor(2, Color.BLACK);
        textOn = typedArray.getString(6);
        textOff = typedArray.getString(5);
        // The flag defaults to true when the attribute is absent, so by default setDefaults
        // overwrites the drawables and colours read just above.
        initUI = typedArray.getBoolean(4, true);
        typedArray.recycle();
        if (initUI)
            setDefaults();

        setTypeface(Typeface.DEFAULT_BOLD);
        setGravity(Gravity.CENTER);

        // Applies the initial state so the button already shows the right look before any
        // setChecked call.
        updateState();
    }

    /**
     * CompoundButton's toggle goes through setChecked, so clicks repaint the button as well as
     * direct calls do.
     */
    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        updateState();
    }

    /**
     * A null drawable or text leaves the current background or text unchanged, while the text
     * colour is always set; example: with textOn null, checking the button keeps its existing text
     * and only changes the colour.
     */
    private void updateState() {
        if (isChecked()) {
            if (drawableOn != null)
                setBackground(drawableOn);
            if (textOn != null)
                setText(textOn);
            setTextColor(colorTextOn);
        } else {
            if (drawableOff != null)
                setBackground(drawableOff);
            if (textOff != null)
                setText(textOff);
            setTextColor(colorTextOff);
        }
    }

    public Drawable getDrawableOn() {
        return drawableOn;
    }

    public void setDrawableOn(final Drawable drawableOn) {
        this.drawableOn = drawableOn;
    }

    public Drawable getDrawableOff() {
        return drawableOff;
    }

    public void setDrawableOff(final Drawable drawableOff) {
        this.drawableOff = drawableOff;
    }

    public int getColorTextOn() {
        return colorTextOn;
    }

    public void setColorTextOn(final int colorTextOn) {
        this.colorTextOn = colorTextOn;
    }

    public int getColorTextOff() {
        return colorTextOff;
    }

    public void setColorTextOff(final int colorTextOff) {
        this.colorTextOff = colorTextOff;
    }

    public void setTextOn(final CharSequence textOn) {
        this.textOn = textOn;
    }

    public CharSequence getTextOn() {
        return textOn;
    }

    public CharSequence getTextOff() {
        return textOff;
    }

    public void setTextOff(final CharSequence textOff) {
        this.textOff = textOff;
    }

    /**
     * Only init reads this flag, so calling this after construction has no effect on what the
     * shown code draws.
     */
    public void setInitUI(final boolean initUI) {
        this.initUI = initUI;
    }

}
