// Stand-in for the bug-report SDK's IbFrRippleView: the feature-request vote button, a layout that
// shows a ripple of its ripple colour when pressed.
package com.instabug.featuresrequest.ui.custom;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class IbFrRippleView extends FrameLayout {

    public IbFrRippleView(Context context) {
        this(context, null);
    }

    public IbFrRippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setRippleColor(int color) {
        setForeground(new RippleDrawable(ColorStateList.valueOf(color), null, null));
    }
}
