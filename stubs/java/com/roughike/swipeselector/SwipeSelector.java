// Stand-in for SwipeSelector's SwipeSelector (1.0.x API): shows one SwipeItem at a time (title
// over description) between a previous and a next arrow; a swipe or an arrow tap moves between
// items.
package com.roughike.swipeselector;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SwipeSelector extends LinearLayout {

    private static final long SLIDE_MILLIS = 200;

    private final TextView previousArrow;
    private final TextView nextArrow;
    private final LinearLayout content;
    private final TextView titleView;
    private final TextView descriptionView;
    private final GestureDetector swipes;

    private SwipeItem[] items = new SwipeItem[0];
    private int selected = -1;
    private OnSwipeItemSelectedListener listener;

    public SwipeSelector(Context context) {
        this(context, null);
    }

    public SwipeSelector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads none of the library's own styled attributes from attrs, so XML settings for the
     * arrows, the indicator dots and the text appearance have no effect, unlike the library, which
     * applies them. The library's row of indicator dots under the item is not drawn here at all.
     */
    public SwipeSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        previousArrow = arrow(context, "\u2039");
        nextArrow = arrow(context, "\u203A");
        previousArrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                move(-1);
            }
        });
        nextArrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                move(1);
            }
        });

        content = new LinearLayout(context);
        content.setOrientation(VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        descriptionView = new TextView(context);
        descriptionView.setGravity(Gravity.CENTER);
        content.addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        content.addView(descriptionView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        addView(previousArrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(content, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(nextArrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        swipes = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Only a finished fling that is more horizontal than vertical changes the item.
                // Unlike the library's pager, the content does not follow the finger during a
                // drag.
                if (Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                // A swipe to the left brings the next item in from the right.
                move(velocityX < 0 ? 1 : -1);
                return true;
            }
        });
        show(false, 0);
    }

    /** Replaces the items and shows the first one, without telling the listener. */
    public void setItems(SwipeItem... items) {
        this.items = items == null ? new SwipeItem[0] : items.clone();
        selected = this.items.length > 0 ? 0 : -1;
        show(false, 0);
    }

    /**
     * Shows the item at {@code position}, sliding it in when {@code animate} is true, and tells
     * the listener.
     *
     * @throws IndexOutOfBoundsException when there is no item at {@code position}
     */
    public void selectItemAt(int position, boolean animate) {
        if (position < 0 || position >= items.length) {
            throw new IndexOutOfBoundsException("No item at " + position + " of " + items.length);
        }
        int direction = Integer.compare(position, selected);
        selected = position;
        show(animate, direction);
        if (listener != null) {
            listener.onItemSelected(items[position]);
        }
    }

    public void setOnItemSelectedListener(OnSwipeItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch passes the swipe detector once; the arrows still get their taps.
        boolean swipeHandled = swipes.onTouchEvent(event);
        return super.dispatchTouchEvent(event) || swipeHandled;
    }

    private void move(int step) {
        int target = selected + step;
        if (target >= 0 && target < items.length) {
            selectItemAt(target, true);
        }
    }

    /** Shows the selected item; {@code direction} > 0 slides it in from the right, < 0 from the left. */
    private void show(boolean animate, int direction) {
        SwipeItem item = selected >= 0 ? items[selected] : null;
        titleView.setText(item == null ? null : item.title);
        descriptionView.setText(item == null ? null : item.description);
        descriptionView.setVisibility(item == null || item.description == null ? GONE : VISIBLE);
        previousArrow.setVisibility(selected > 0 ? VISIBLE : INVISIBLE);
        nextArrow.setVisibility(selected >= 0 && selected < items.length - 1 ? VISIBLE : INVISIBLE);
        content.animate().cancel();
        if (animate && direction != 0) {
            content.setTranslationX(direction * content.getWidth() / 3f);
            content.setAlpha(0f);
            content.animate().translationX(0f).alpha(1f).setDuration(SLIDE_MILLIS).start();
        } else {
            content.setTranslationX(0f);
            content.setAlpha(1f);
        }
    }

    private static TextView arrow(Context context, String glyph) {
        TextView arrow = new TextView(context);
        arrow.setText(glyph);
        arrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics()));
        arrow.setPadding(padding, 0, padding, 0);
        arrow.setClickable(true);
        return arrow;
    }
}
