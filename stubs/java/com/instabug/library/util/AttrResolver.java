// Stand-in for the bug-report SDK's AttrResolver: colours taken from the theme's attributes. An
// attribute the theme doesn't set gives black (white for the background colour).
package com.instabug.library.util;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import com.instabug.library.R;

public class AttrResolver {

    public static int getBackgroundColor(Context context) {
        return resolve(context, R.attr.instabug_background_color, Color.WHITE);
    }

    public static int getColor(Context context, int attr) {
        return resolve(context, attr, Color.BLACK);
    }

    private static int resolve(Context context, int attr, int fallback) {
        TypedValue value = new TypedValue();
        if (context == null || !context.getTheme().resolveAttribute(attr, value, true)) {
            return fallback;
        }
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        if (value.resourceId != 0) {
            return context.getResources().getColor(value.resourceId, context.getTheme());
        }
        return fallback;
    }
}
