/*
 * FrameLayout with a title and an optional icon that follows a NestedScrollView. The host passes
 * getScrollChangeListener() to the scroll view and sets a ShyListener that supplies that scroll
 * view, the scroll point where the button turns compact and its starting top margin. On each
 * scroll the listener tracks an offset and moves the top margin up with the content until it pins
 * at defaultTopMargin, then calls shrink() or expand(). isShy true means the title is hidden and
 * the width is animated towards the height; false means the title is shown and the width is
 * animated towards the parent's inner width.
 */
package com.accenture.bradeza.ui.shybutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.accenture.bradeza.R;

import androidx.core.content.ContextCompat;
import unnamed.ShyAnimation;
import unnamed.TextViewAnimator;
import androidx.core.view.ViewCompat;

public class ShyButton extends FrameLayout {

	private static final String TAG = ShyButton.class.getSimpleName();
	/**
	 * Top margin where the button pins once the content has scrolled past its starting point, read
	 * from a dimension resource.
	 */
	private int defaultTopMargin;
	public boolean isShy;
	/**
	 * Stays -1 until it is fetched from getTopMarginLimit on the first scroll event or set through
	 * setPositionTop.
	 */
	private int topMargin;
	/**
	 * Stays -1 until it is fetched from getShyPosition on the first scroll event. From an offset
	 * of shyPosition - defaultTopMargin on, the button is compact.
	 */
	private int shyPosition;
	private int buttonTopMargin;
	private ShyListener shyListener;
	/**
	 * Offset as tracked by the scroll listener. It stays 0 until the first scroll, which is what
	 * setPositionTop checks.
	 */
	private int scrollOffset = 0;
	/**
	 * Parent width minus its start and end padding, used as the target width when the title is
	 * shown. It is -1 until the parent has been laid out.
	 */
	private int parentWidthMargin;
	private AppCompatImageView iconButton;
	private AppCompatTextView titleButton;
	/**
	 * 0 at construction because the view is not measured yet. It is refreshed from getHeight() on
	 * each scroll and at the end of expand().
	 */
	private int fullHeight;

	public ShyButton(final Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater.from(context).inflate(R.layout.button_shy, this, true);
		// Not yet attached to a parent, getRootView() returns this view, so the lookups search the
		// freshly inflated children.
		titleButton = getRootView().findViewById(R.id.title_button_shy);
		iconButton = getRootView().findViewById(R.id.icon_button_shy);
		View shyButtonLayout = getRootView().findViewById(R.id.shy_button_layout);
		parentWidthMargin = -1;
		fullHeight = getHeight();

		defaultTopMargin = (int) getResources().getDimension(R.dimen.profile_shy_button_top_margin);

		topMargin = -1;
		shyPosition = -1;
		isShy = false;
		TypedArray attrTypedArray = context.obtainStyledAttributes(attrs, R.styleable.ShyButton);
		// attribute indexes: 0 = icon, 1 = text, 2 = text color
		titleButton.setTextColor(attrTypedArray.getColor(2,
				ContextCompat.getColor(getContext(),android.R.color.black)));
		titleButton.setText(attrTypedArray.getText(1));
		// A missing icon attribute yields -1, which hides the icon view. The layout params are
		// cast to RelativeLayout.LayoutParams elsewhere, so the parent must be a RelativeLayout.
		int iconButtonResource = attrTypedArray.getResourceId(0, -1);
		if (iconButtonResource != -1) {
			iconButton.setImageResource(iconButtonResource);
			iconButton.setVisibility(View.VISIBLE);
		} else {
			iconButton.setVisibility(View.GONE);
		}
		attrTypedArray.recycle();
		shyButtonLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				if (shyListener != null) {
					shyListener.onButtonClicked();
				}
			}
		});

	}

	public void setText(String text) {
		titleButton.setText(text);
	}

	public int getButtonTopMargin() {
		return buttonTopMargin;
	}

	public void setButtonTopMargin(int buttonTopMargin) {
		this.buttonTopMargin = buttonTopMargin;
	}

	/**
	 * Replays the scroll listener with the current offset so the new margin applies at once. The
	 * ShyListener must already be set, because its scroll view is passed.
	 */
	private void setTopMargin(int topMargin) {
		if (this.topMargin != topMargin) {
			this.topMargin = topMargin;
			getScrollChangeListener().onScrollChange(getShyListener().getScrollView(), 0, scrollOffset, 0, 0);
		}

	}

	public void setPositionTop(int top) {
		// Applies only before any scroll, while the tracked offset is still 0.
		if (scrollOffset == 0) {
			setTopMargin(top);
		}

	}

	/**
	 * Only true has an effect. It clears isShy so expand() is not skipped, restores the stored
	 * margin and animates into the compact, title-hidden state.
	 */
	public void setFloatingButtonState(boolean isShow) {
		if (isShow) {
			isShy = false;
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
			params.setMargins(params.leftMargin, buttonTopMargin, params.rightMargin, params.bottomMargin);
			setLayoutParams(params);
			expand();
		}
	}

	private ShyListener getShyListener() {
		return shyListener;
	}

	public void setShyListener(ShyListener shyListener) {
		this.shyListener = shyListener;
	}

	private final NestedScrollView.OnScrollChangeListener scrollChangeListener = new NestedScrollView.OnScrollChangeListener() {
		@Override
		public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
			int newOffset = v.computeVerticalScrollOffset();
			int deltaScrollY = scrollY - oldScrollY;

			// Scrolling up, or not moving, takes the view's own offset. Scrolling down never lets
			// the offset fall: if the reported offset lags behind, the delta is added instead, so
			// an offset of 100 with a delta of 20 and a reported 90 gives 120.
			if (deltaScrollY <= 0) {

				scrollOffset = newOffset;
			}
			else {
				if (newOffset < scrollOffset) {
					scrollOffset += deltaScrollY;
				}
				else {
					scrollOffset = newOffset;
				}
			}

			// The offset stays current even while the button is GONE; only the layout work is
			// skipped.
			if (getVisibility() == View.GONE) {
				return;
			}

			// Until the parent has a positive inner width there is no shrink target, so nothing
			// moves.
			if (parentWidthMargin <= 0) {
				View parent = (View) getParent();
				parentWidthMargin = (parent.getWidth() - ViewCompat.getPaddingStart(parent) - ViewCompat.getPaddingEnd(parent));
				if (parentWidthMargin <= 0) {
					return;
				}
			}

			if (fullHeight != getHeight() && getHeight() > 0) {
				fullHeight = getHeight();
			}

			// Listener values are fetched once, lazily; the -1 sentinels mark them as not yet
			// known.
			if (shyPosition < 0 && getShyListener() != null) {
				shyPosition = getShyListener().getShyPosition();
			}

			if (topMargin < 0 && getShyListener() != null) {
				topMargin = getShyListener().getTopMarginLimit();
			}

			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
			// Take topMargin 400, defaultTopMargin 50 and shyPosition 600. An offset of 100 gives
			// a margin of 300 with the title shown, from 350 the margin pins at 50, and from 550
			// the button turns compact.
			if (scrollOffset < topMargin - defaultTopMargin) {
				buttonTopMargin = topMargin - scrollOffset;
				shrink();

			} else {

				if (scrollOffset < shyPosition - defaultTopMargin) {
					shrink();
				} else {
					expand();
				}
				buttonTopMargin = defaultTopMargin;
			}

			params.setMargins(params.leftMargin, buttonTopMargin, params.rightMargin, params.bottomMargin);
			setLayoutParams(params);
		}
	};

	public NestedScrollView.OnScrollChangeListener getScrollChangeListener() {
		return scrollChangeListener;
	}

	/**
	 * Runs only from the compact state, so repeated calls on each scroll event start no new
	 * animation. It shows the title and animates over 300 ms towards the parent's inner width.
	 */
	final void shrink() {
		if (isShy) {
			TextViewAnimator.show(titleButton);
			isShy = false;
			ShyAnimation animation = new ShyAnimation(this, parentWidthMargin);
			animation.setDuration(300);
			startAnimation(animation);
		}
	}

	/**
	 * Counterpart of shrink(): it runs only while the title is shown, hides it and animates over
	 * 300 ms towards fullHeight.
	 */
	final void expand() {
		if (!isShy) {
			TextViewAnimator.hide(titleButton);
			isShy = true;
			ShyAnimation animation = new ShyAnimation(this, fullHeight);
			animation.setDuration(300);
			animation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {}

				@Override
				public void onAnimationEnd(Animation animation) {
					// the height may have changed while animating, so run again towards the new size
					if(fullHeight != getHeight()){
						fullHeight = getHeight();
						animation.setDuration(200);
						((ShyAnimation)animation).startWidth  = getWidth();
						((ShyAnimation)animation).targetWidth  = fullHeight;

						animation.start();
					}
				}

				@Override
				public void onAnimationRepeat(Animation animation) {}
			});
			startAnimation(animation);
		}
	}

	/**
	 * Supplied by the host. It provides the click callback, the scroll view passed when
	 * setTopMargin replays a scroll, and the two thresholds the listener reads lazily.
	 */
	public interface ShyListener {
		void onButtonClicked();

		NestedScrollView getScrollView();

		int getShyPosition();

		int getTopMarginLimit();
	}
}
