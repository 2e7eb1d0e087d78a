// Stand-in for the bug-report SDK's LocaleUtils: texts in a given locale, and the locale's writing
// direction.
package com.instabug.library.util;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

public class LocaleUtils {

    public static String getLocaleStringResource(Locale locale, int resId, Context context) {
        if (locale == null) {
            return context.getString(resId);
        }
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration).getResources().getString(resId);
    }

    public static boolean isRTL(Locale locale) {
        return TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL;
    }
}
