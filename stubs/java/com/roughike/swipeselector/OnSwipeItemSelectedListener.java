// Stand-in for SwipeSelector's OnSwipeItemSelectedListener (1.0.x API): told when a SwipeSelector
// moves to another item.
package com.roughike.swipeselector;

public interface OnSwipeItemSelectedListener {
    void onItemSelected(SwipeItem item);
}
