// Stand-in for the bug-report SDK's Colorizer: drawables tinted with a colour (the SDK's primary
// colour by default).
package com.instabug.library.util;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import com.instabug.library.Instabug;

public class Colorizer {

    public static Drawable getPrimaryColorTintedDrawable(Drawable drawable) {
        return getTintedDrawable(Instabug.getPrimaryColor(), drawable);
    }

    public static Drawable getTintedDrawable(int color, Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        Drawable tinted = drawable.mutate();
        tinted.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return tinted;
    }
}
