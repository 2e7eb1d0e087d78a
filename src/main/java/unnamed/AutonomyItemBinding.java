package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base of item_content_autonomy: one line of the autonomy details, its title and value.
 */
public abstract class AutonomyItemBinding extends ViewDataBinding {
    public final TextView titleView;
    public final TextView valueView;
    protected AutonomyItem mItem;

    protected AutonomyItemBinding(DataBindingComponent bindingComponent, View root, TextView titleView, TextView valueView) {
        super(bindingComponent, root, 0);
        this.titleView = titleView;
        this.valueView = valueView;
    }

    public abstract void setItem(AutonomyItem item);
}
