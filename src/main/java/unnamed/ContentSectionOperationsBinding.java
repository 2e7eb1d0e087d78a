/*
 * Declares the operations section binding: a heading text and a RecyclerView, plus the
 * StaticMaintenance model that setModel stores. It passes 0 observed fields to the superclass, and
 * the concrete subclass does the binding.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelderio.carrepo.models.StaticMaintenance;

public abstract class ContentSectionOperationsBinding extends ViewDataBinding {

    public final TextView operationsHeading;
    public final RecyclerView operationsList;

    protected StaticMaintenance model;

    protected ContentSectionOperationsBinding(DataBindingComponent bindingComponent, View root, TextView operationsHeading, RecyclerView operationsList) {
        super(bindingComponent, root, 0);
        this.operationsHeading = operationsHeading;
        this.operationsList = operationsList;
    }


    public abstract void setModel(StaticMaintenance maintenance);

}
