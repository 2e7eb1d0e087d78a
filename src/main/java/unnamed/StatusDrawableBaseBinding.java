/*
 * Holds the eight view references of a status row, together with two drawables and two strings
 * that a subclass applies to those views. Values enter through the four abstract setters, which
 * StatusDrawableBinding implements.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class StatusDrawableBaseBinding extends ViewDataBinding {
    public final LinearLayout containerLayout;
    protected String firstText;
    public final ImageView firstIconView;
    public final Guideline guideline;
    public final ImageView iconView;
    protected Drawable secondDrawable;
    protected Drawable firstDrawable;
    public final ImageView secondIconView;
    public final TextView extraView;
    public final TextView titleView;
    public final TextView valueView;
    protected String secondText;

    public abstract void setFirstDrawable(Drawable drawable);

    public abstract void setSecondDrawable(Drawable drawable);

    public abstract void setFirstText(String str);

    public abstract void setSecondText(String str);

    /**
     * Same argument order as AdditionalStatusBaseBinding: imageView to firstIconView, imageView2
     * to iconView, imageView3 to secondIconView, then extraView, titleView and valueView.
     */
    protected StatusDrawableBaseBinding(DataBindingComponent bindingComponent, View view, LinearLayout linearLayout, Guideline guideline, ImageView imageView, ImageView imageView2, ImageView imageView3, TextView textView, TextView textView2, TextView textView3) {
        // Zero observable slots: the values are plain fields, so changes arrive only through the
        // setters and never through field callbacks.
        super(bindingComponent, view, 0);
        this.containerLayout = linearLayout;
        this.guideline = guideline;
        this.firstIconView = imageView;
        this.iconView = imageView2;
        this.secondIconView = imageView3;
        this.extraView = textView;
        this.titleView = textView2;
        this.valueView = textView3;
    }
}
