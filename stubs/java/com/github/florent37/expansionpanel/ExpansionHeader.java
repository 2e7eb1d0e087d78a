package com.github.florent37.expansionpanel;

// Stand-in for the expansion panel library's header: a tap on it opens or closes the
// ExpansionLayout that follows it in its parent.

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class ExpansionHeader extends LinearLayout {

    public ExpansionHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(view -> {
            ViewGroup parent = (ViewGroup) getParent();
            int next = parent.indexOfChild(this) + 1;
            if (next < parent.getChildCount() && parent.getChildAt(next) instanceof ExpansionLayout) {
                ExpansionLayout layout = (ExpansionLayout) parent.getChildAt(next);
                if (layout.isExpanded()) {
                    layout.collapse(true);
                } else {
                    layout.expand(true);
                }
            }
        });
    }
}
