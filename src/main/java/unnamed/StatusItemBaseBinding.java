/*
 * Holds the seven child views of a status item layout and a CarItem model field for a subclass to
 * use; StatusActionItemBinding fills them. The constructor only stores the views and reserves one
 * observable slot.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class StatusItemBaseBinding extends ViewDataBinding {
    public final LottieAnimationView animationView;
    public final TextView descriptionView;
    public final AppCompatTextView dateView;
    public final TextView labelView;
    /**
     * No setter is declared here; StatusActionItemBinding assigns this field directly in
     * setVariable.
     */
    protected CarItem model;
    public final AppCompatImageView pictureView;
    public final ConstraintLayout primaryLayout;
    public final ConstraintLayout secondaryLayout;

    /**
     * Argument order: the first ConstraintLayout goes to primaryLayout and the second to
     * secondaryLayout, followed by the animation, picture, date, label and description views.
     */
    protected StatusItemBaseBinding(DataBindingComponent bindingComponent, View view, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, LottieAnimationView lottieAnimationView, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView, TextView textView, TextView textView2) {
        super(bindingComponent, view, 1);
        this.primaryLayout = constraintLayout;
        this.secondaryLayout = constraintLayout2;
        this.animationView = lottieAnimationView;
        this.pictureView = appCompatImageView;
        this.dateView = appCompatTextView;
        this.labelView = textView;
        this.descriptionView = textView2;
    }
}
