// Stand-in for the bug-report SDK's feature-request date formatter (obfuscated in the SDK; named as
// the tree names it): a timeline date as a medium date in the SDK's locale.
package com.instabug.featuresrequest.utils;

import android.content.Context;

import com.instabug.library.Instabug;

import java.text.DateFormat;
import java.util.Date;

public final class DateFormatter {

    private DateFormatter() {
    }

    public static String format(Context context, long time) {
        return DateFormat.getDateInstance(DateFormat.MEDIUM, Instabug.getLocale(context)).format(new Date(time));
    }
}
