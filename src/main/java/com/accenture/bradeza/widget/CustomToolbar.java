/*
 * A Toolbar that writes its title into a child TextView with id toolbar_title rather than the
 * built-in title. It routes back-button clicks to a BackClickListener, using a button found by id
 * at construction or one given through setBackButton.
 */
package com.accenture.bradeza.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;

import com.accenture.bradeza.R;

@Deprecated
public class CustomToolbar extends Toolbar {

   public interface BackClickListener {
      void onBackClick(View v);
   }

   private BackClickListener backClickListener;
   private AppCompatImageButton backButton;
   private boolean selectionOpen = false;

   public CustomToolbar(Context context) {
      this(context, null);
      init();
   }

   public CustomToolbar(Context context, AttributeSet attrs) {
      this(context, attrs, R.attr.toolbarStyle);
      init();
   }

   public CustomToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      init();
   }

   private void init() {
      // Stays null when no child with this id exists yet.
      backButton = findViewById(R.id.toolbar_navigationupclose);
   }

   @Override
   public void setTitle(int resId) {
      ((TextView) findViewById(R.id.toolbar_title)).setText(resId);
   }

   @Override
   public void setTitle(CharSequence title) {
      ((TextView) findViewById(R.id.toolbar_title)).setText(title);
   }

   public void setSelectionOpen(boolean selectionOpen) {

   }

   /**
    * The click handler is attached only here, so setBackButton must come before this call.
    */
   public void setOnBackClickListener(BackClickListener listener) {
      backClickListener = listener;
      if (backButton != null) {
         backButton.setOnClickListener(this::dispatchBackClick);
      }
   }

   private void dispatchBackClick(View v) {
      // A null listener makes back clicks do nothing.
      if (backClickListener != null) backClickListener.onBackClick(v);
   }

   public void setBackButton(AppCompatImageButton backButton) {
      this.backButton = backButton;
   }

   public void setBackButtonIcon(int resId) {
      // Without a back button the icon change is skipped.
      if (backButton != null) {
         backButton.setImageResource(resId);
      }
   }

}
