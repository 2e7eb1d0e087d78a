/*
 * Maps each constant of the font enum to a font resource and loads it as a Typeface through
 * ResourcesCompat, so callers pick a style by enum instead of by resource ID.
 */
package com.accenture.bradeza.utils;

import android.content.Context;
import android.graphics.Typeface;

import com.accenture.bradeza.R;

import androidx.core.content.res.ResourcesCompat;

/**
 * Wrapper for loading the app fonts.
 */

public final class FontUtils {

    public enum RenaultFont {
        REGULAR(R.font.renaultlife_regular),
        BOLD(R.font.renaultlife_bold),
        BOLD_ITALIC(R.font.renaultlife_bolditalic),
        LIGHT(R.font.renaultlife_light),
        ITALIC(R.font.renaultlife_italic),
        LIGHT_ITALIC(R.font.renaultlife_lightitalic),
        ;

        /**
         * Holds a font resource ID from R.font, not a file path.
         */
        final int path;

        RenaultFont(int path) {
            this.path = path;
        }
    }

    public static Typeface getTypeface(Context context, RenaultFont font) {
        return ResourcesCompat.getFont(context, font.path);
    }
}
