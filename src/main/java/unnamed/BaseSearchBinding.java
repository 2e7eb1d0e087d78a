/*
 * Holds the views of a search bar, a ClearableEditText input inside a linear layout, and a
 * BoundCar view model field for subclasses to bind; one observable local field slot is reserved.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.accenture.myrenault.widget.ClearableEditText;

public abstract class BaseSearchBinding extends ViewDataBinding {
    public final ClearableEditText searchInput;
    public final LinearLayout searchLayout;

    protected BoundCar viewModel;

    protected BaseSearchBinding(DataBindingComponent bindingComponent, View root, ClearableEditText searchInput,
        LinearLayout searchLayout
    ) {
        super(bindingComponent, root, 1);
        this.searchInput = searchInput;
        this.searchLayout = searchLayout;
    }

}
