/*
 * Base binding for a contact block: a root LinearLayout holding two contact TextViews. It exposes
 * no variables and watches no observables, so its subclass only needs to locate these three views.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ContactUsBlockBinding extends ViewDataBinding {

    public final LinearLayout rootLayout;
    public final TextView contactOneView;
    public final TextView contactTwoView;

    protected ContactUsBlockBinding(DataBindingComponent bindingComponent, View root, LinearLayout rootLayout, TextView contactOneView, TextView contactTwoView) {
        // The 0 means no observable slots, so field-change callbacks never reach this binding.
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.contactOneView = contactOneView;
        this.contactTwoView = contactTwoView;
    }
}
