// Stand-in for the bug-report SDK's survey title styler (obfuscated in the SDK; named as the tree
// names it). The stand-in keeps the style the layout gives the title.
package com.instabug.survey.ui;

import android.widget.TextView;

public final class TextStyler {

    private TextStyler() {
    }

    public static void applyStyle(TextView textView) {
    }
}
