// Stand-in for the bug-report SDK's DrawableUtils: colouring a view's background, keeping its shape
// when it has one.
package com.instabug.library.util;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class DrawableUtils {

    public static void setColor(View view, int color) {
        if (view == null) {
            return;
        }
        Drawable background = view.getBackground();
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background.mutate()).setColor(color);
        } else if (background != null) {
            background.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        } else {
            view.setBackgroundColor(color);
        }
    }
}
