/*
 * Provides a spinner that behaves exactly like AppCompatSpinner, each constructor handing its
 * arguments straight to the matching superclass constructor.
 */
package com.accenture.bradeza.widget.binding;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

public class CivilitySpinner extends AppCompatSpinner {

    public CivilitySpinner(Context context) {
        super(context);
    }

    public CivilitySpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CivilitySpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
