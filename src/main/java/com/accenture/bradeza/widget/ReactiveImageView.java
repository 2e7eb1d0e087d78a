/*
 * An ImageView that holds an image URI string through a getter and setter; setting it does not
 * load or change the displayed image.
 */
package com.accenture.bradeza.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ReactiveImageView extends AppCompatImageView {

   public interface ImageUriListener {
   }

   private String imageUri;

   public ReactiveImageView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public String getImageUri() {
      return imageUri;
   }

   public void setImageUri(String imageUri) {
      this.imageUri = imageUri;
   }

   public void setOnImageUriListener(ImageUriListener listener) {
   }

}
