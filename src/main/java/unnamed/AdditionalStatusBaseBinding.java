/*
 * Holds the eight view references of a status row layout and a CarItem model field;
 * AdditionalStatusBinding fills them through the constructor and implements setModel to drive the
 * views.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AdditionalStatusBaseBinding extends ViewDataBinding {
    public final LinearLayout containerLayout;
    public final ImageView firstIconView;
    public final Guideline guideline;
    public final ImageView iconView;
    protected CarItem model;
    public final ImageView secondIconView;
    public final TextView extraView;
    public final TextView titleView;
    public final TextView valueView;

    public abstract void setModel(CarItem carItem);

    /**
     * Argument order differs from field order: imageView becomes firstIconView, imageView2 becomes
     * iconView and imageView3 becomes secondIconView, then the three text views fill extraView,
     * titleView and valueView in that order.
     */
    protected AdditionalStatusBaseBinding(DataBindingComponent bindingComponent, View view, LinearLayout linearLayout, Guideline guideline, ImageView imageView, ImageView imageView2, ImageView imageView3, TextView textView, TextView textView2, TextView textView3) {
        // The 1 reserves one observable slot, which the subclass uses as slot 0 when setModel
        // registers the model.
        super(bindingComponent, view, 1);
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
