// Stand-in for SwipeSelector's SwipeItem (1.0.x API): one choice of a SwipeSelector, a value with
// the title and description shown for it.
package com.roughike.swipeselector;

public class SwipeItem {

    public final Object value;
    public final String title;
    public final String description;

    public SwipeItem(Object value, String title, String description) {
        this.value = value;
        this.title = title;
        this.description = description;
    }
}
