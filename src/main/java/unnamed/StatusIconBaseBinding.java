/*
 * Holds seven view references for a status row with an animation view, plus a CarItem model field;
 * StatusIconBinding implements setModel to fill the icon and text views from that model.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class StatusIconBaseBinding extends ViewDataBinding {
    public final LottieAnimationView animationView;
    public final LinearLayout containerLayout;
    public final ImageView firstIconView;
    public final ImageView iconView;
    protected CarItem model;
    public final TextView extraView;
    public final TextView titleView;
    public final TextView valueView;

    public abstract void setModel(CarItem carItem);

    protected StatusIconBaseBinding(DataBindingComponent bindingComponent, View view, LinearLayout linearLayout, ImageView imageView, ImageView imageView2, LottieAnimationView lottieAnimationView, TextView textView, TextView textView2, TextView textView3) {
        // One observable slot, which StatusIconBinding uses as slot 0 for the model.
        super(bindingComponent, view, 1);
        this.containerLayout = linearLayout;
        this.firstIconView = imageView;
        this.iconView = imageView2;
        this.animationView = lottieAnimationView;
        this.extraView = textView;
        this.titleView = textView2;
        this.valueView = textView3;
    }
}
