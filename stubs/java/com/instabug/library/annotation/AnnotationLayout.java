// Stand-in for the bug-report SDK's AnnotationLayout: the view that shows a screenshot for the user
// to draw on. The drawing tools are not rebuilt: it shows the bitmap in its image view
// (R.id.instabug_annotation_image) and hands the same picture back as the annotated one.
package com.instabug.library.annotation;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.instabug.library.R;

public class AnnotationLayout extends FrameLayout {

    private final ImageView imageView;
    private Bitmap bitmap;

    public AnnotationLayout(Context context) {
        this(context, null);
    }

    public AnnotationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setId(R.id.instabug_annotation_image);
        imageView.setAdjustViewBounds(true);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        imageView.setImageBitmap(bitmap);
    }

    /** The picture as annotated: the bitmap that was set (no drawing is kept). */
    public Bitmap getAnnotatedBitmap() {
        return bitmap;
    }
}
