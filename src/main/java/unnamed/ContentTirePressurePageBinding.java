/*
 * Declares a tire pressure page binding: a scroll view, a container, a title text, two included
 * tab bindings and an included picture-layout binding. It also holds two variables, a TirePressure
 * view state and a description string, whose setters a subclass supplies. It passes four observed
 * local fields to the superclass, and the setContainedBinding calls link the three included
 * bindings as children.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ContentTirePressurePageBinding extends ViewDataBinding {

    public final NestedScrollView scrollView;
    public final LinearLayout container;
    public final ContentTabBinding firstButton;
    public final TextView titleText;
    public final TirePressurePictureLayoutBinding contentSection;
    public final ContentTabBinding secondButton;

    protected TirePressure viewState;
    protected String description;

    protected ContentTirePressurePageBinding(DataBindingComponent bindingComponent, View root, NestedScrollView scrollView, LinearLayout container, ContentTabBinding firstButton, TextView titleText, TirePressurePictureLayoutBinding contentSection, ContentTabBinding secondButton) {
        super(bindingComponent, root, 4);
        this.scrollView = scrollView;
        this.container = container;
        this.firstButton = firstButton;
        setContainedBinding(this.firstButton);
        this.titleText = titleText;
        this.contentSection = contentSection;
        setContainedBinding(this.contentSection);
        this.secondButton = secondButton;
        setContainedBinding(this.secondButton);
    }

    /**
     * The subclass decides how the view state is applied to the included sections.
     */
    public abstract void setViewState(TirePressure rotationViewState);

    public abstract void setDescription(String description);

}
