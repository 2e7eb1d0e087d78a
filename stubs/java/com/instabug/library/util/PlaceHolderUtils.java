// Stand-in for the bug-report SDK's PlaceHolderUtils: the text an app put in place of one of the
// SDK's texts, else the SDK's own text. The app replaces none, so the SDK's text is returned.
package com.instabug.library.util;

import com.instabug.library.InstabugCustomTextPlaceHolder;

public class PlaceHolderUtils {

    public static String getPlaceHolder(InstabugCustomTextPlaceHolder.Key key, String defaultText) {
        return defaultText;
    }
}
