/*
 * An EditText that shows a clear icon in its left or right compound-drawable slot while it is
 * focused and holds text, and empties the text when that icon is tapped. init registers the view
 * as its own touch and focus listener; the public setters for those listeners only store the
 * caller's listener, which is then called after the view's own handling. Focus and text changes
 * both lead to setClearIconVisible, which puts the icon into the chosen slot or removes it. The
 * icon is read from whatever drawable occupies that slot, with a bundled cancel icon as fallback.
 */
package com.accenture.bradeza.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.accenture.bradeza.R;
import com.google.android.material.textfield.TextInputEditText;

import unnamed.HtmlUtils;
import unnamed.EditTextWatcher;
import androidx.core.content.ContextCompat;

public class ClearableTextInputEditText extends TextInputEditText implements View.OnFocusChangeListener, View.OnTouchListener, EditTextWatcher.TextChangeListener {

   /**
    * idx indexes the array from getCompoundDrawables, ordered left, top, right, bottom, so LEFT is
    * 0 and RIGHT is 2.
    */
   public enum Location {
      LEFT(0),
      RIGHT(2);

      final int idx;

      Location(int idx) {
         this.idx = idx;
      }
   }

   public interface ClearListener {
   }

   private Drawable clearIcon;
   private OnTouchListener touchListener;
   private OnFocusChangeListener focusChangeListener;
   @SuppressWarnings({"FieldCanBeLocal", "unused"}) private ClearListener clearListener;
   private Location iconLocation = Location.RIGHT;

   public ClearableTextInputEditText(Context context) {
      super(context);
      init();
   }

   public ClearableTextInputEditText(Context context, AttributeSet attrs) {
      super(context, attrs);
      init();
   }

   public ClearableTextInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      init();
   }

   public void setListener(final ClearListener clearListener) {
      this.clearListener = clearListener;
   }

   /**
    * Re-reads the icon from the newly chosen slot.
    */
   public void setIconLocation(final Location location) {
      iconLocation = location;
      updateClearIcon();
   }

   /**
    * Only stores the listener, because the view itself stays registered as the touch listener and
    * onTouch forwards to this one.
    */
   @Override
   public void setOnTouchListener(final OnTouchListener touchListener) {
      this.touchListener = touchListener;
   }

   @Override
   public void setOnFocusChangeListener(final OnFocusChangeListener onFocusChangeListener) {
      focusChangeListener = onFocusChangeListener;
   }

   /**
    * Any event inside the icon's band is consumed, but only ACTION_UP clears the text. For a right
    * icon with width 400, paddingRight 16 and icon width 48, the band runs from 336 to 400 over
    * the full view height.
    */
   @Override
   public boolean onTouch(final View v, final MotionEvent event) {
      if (getDisplayedDrawable() != null) {
         int x = (int) event.getX();
         int y = (int) event.getY();
         int left = iconLocation == Location.LEFT ? 0 : (getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth());
         int right = iconLocation == Location.LEFT ? (getPaddingLeft() + clearIcon.getIntrinsicWidth()) : getWidth();
         boolean tappedX = x >= left && x <= right && y >= 0 && y <= (getBottom() - getTop());
         if (tappedX) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
               setText("");
            }
            return true;
         }
      }
      // Returning false when no listener is set lets the normal text-field touch handling run.
      return touchListener != null && touchListener.onTouch(v, event);
   }

   @Override
   public void onFocusChange(final View v, final boolean hasFocus) {
      // Shows the icon on focus only when there is text, and always hides it on focus loss, before
      // the stored listener is told.
      if (hasFocus) {
         setClearIconVisible(HtmlUtils.isNotEmpty(getText()));
      } else {
         setClearIconVisible(false);
      }

      if (focusChangeListener != null) {
         focusChangeListener.onFocusChange(v, hasFocus);
      }
   }

   /**
    * Changes drawables only when the wanted state differs from the slot. It calls super to skip
    * the override's updateClearIcon, which would otherwise re-read clearIcon from the slot it is
    * editing; the other three slots are kept.
    */
   protected void setClearIconVisible(boolean visible) {
      Drawable[] cd = getCompoundDrawables();
      boolean drawableVisible = getDisplayedDrawable() != null;
      if (visible != drawableVisible) {
         Drawable defaultDrawable = visible ? clearIcon : null;
         super.setCompoundDrawables(
               iconLocation == Location.LEFT ? defaultDrawable : cd[0],
               cd[1],
               iconLocation == Location.RIGHT ? defaultDrawable : cd[2],
               cd[3]);
      }
   }

   @Override
   public final void onTextChange(String text) {
      // Text changes while unfocused leave the icon hidden.
      if (isFocused()) {
         setClearIconVisible(HtmlUtils.isNotEmpty(text));
      }
   }

   @Override
   public void setCompoundDrawables(final Drawable left, final Drawable top, final Drawable right, final Drawable bottom) {
      // Re-deriving the icon here lets a caller supply a custom clear icon by placing it in the
      // chosen slot.
      super.setCompoundDrawables(left, top, right, bottom);
      updateClearIcon();
   }

   /**
    * Listeners go through super so the overrides do not just store them. A drawable already in the
    * slot becomes the icon and is then hidden until focus.
    */
   private void init() {
      super.setOnTouchListener(this);
      super.setOnFocusChangeListener(this);
      addTextChangedListener(new EditTextWatcher(this, this));
      updateClearIcon();
      setClearIconVisible(false);
   }

   private void updateClearIcon() {
      clearIcon = null;

      if (iconLocation != null) {
         final Drawable[] compoundDrawables = getCompoundDrawables();
         clearIcon = compoundDrawables[iconLocation.idx];
      }

      if (clearIcon == null) {
         clearIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_cancel_gray_24dp);
      }

      // setCompoundDrawables draws using the drawable's bounds, so they are set to its intrinsic
      // size.
      clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());

      // make the field at least tall enough for the icon plus vertical padding
      final int minHeight = getPaddingTop() + clearIcon.getIntrinsicHeight() + getPaddingBottom();
      if (getSuggestedMinimumHeight() < minHeight) {
         setMinimumHeight(minHeight);
      }
   }

   /**
    * Returns whatever currently fills the chosen slot; callers treat non-null as the icon being
    * shown.
    */
   private Drawable getDisplayedDrawable() {
      if (iconLocation != null) {
         return getCompoundDrawables()[iconLocation.idx];
      }
      return null;
   }
}
