/*
 * Declares the services table binding: a RecyclerView and a year spinner, with no variables and
 * zero observed fields, so a subclass only has to locate these two views.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ServicesTableBinding extends ViewDataBinding {

    public final RecyclerView servicesTable;
    public final AppCompatSpinner yearSpinner;



    protected ServicesTableBinding(DataBindingComponent bindingComponent, View root, RecyclerView servicesTable
            , AppCompatSpinner yearSpinner) {
        super(bindingComponent, root, 0);
        this.servicesTable = servicesTable;
        this.yearSpinner = yearSpinner;
    }


}
