// Stand-in for the bug-report SDK's InstabugLogoProvider: the SDK's logo (R.drawable.ic_instabug_logo)
// as a bitmap, for its "powered by" line.
package com.instabug.library.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.instabug.library.Instabug;
import com.instabug.library.R;

public class InstabugLogoProvider {

    private static final int SIZE = 64;

    public static Bitmap getInstabugLogo() {
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        Context context = Instabug.getApplicationContext();
        if (context != null) {
            Drawable logo = context.getResources().getDrawable(R.drawable.ic_instabug_logo, context.getTheme());
            logo.setBounds(0, 0, SIZE, SIZE);
            logo.draw(new Canvas(bitmap));
        }
        return bitmap;
    }
}
