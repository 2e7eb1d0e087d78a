/*
 * A data-binding base for one table row that exposes the row and four text views as final fields,
 * with protected variable fields for subclasses. Subclasses supply the concrete views through the
 * constructor.
 */
package unnamed;

import android.view.View;
import android.widget.TableRow;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bradeza.configurator.central.model.configuration.Konfig;

public abstract class ConfigurationRowBinding extends ViewDataBinding {
    public final TableRow row;
    public final AppCompatTextView labelView;
    public final AppCompatTextView valueView;
    public final AppCompatTextView unitView;
    public final AppCompatTextView noteView;
    protected Konfig configuration;
    protected BuildVariantStore model;
    protected TripsItem viewModel;
    protected TripsItem trip;
    protected BuildVariantStore preferences;

    protected ConfigurationRowBinding(DataBindingComponent bindingComponent,
                                      View viewRoot,
                                      TableRow row,
                                      AppCompatTextView labelView,
                                      AppCompatTextView valueView,
                                      AppCompatTextView unitView,
                                      AppCompatTextView noteView) {
        // The 0 is the local field count, so this base registers no observable fields for
        // ViewDataBinding to watch.
        super(bindingComponent, viewRoot, 0);
        this.row = row;
        this.labelView = labelView;
        this.valueView = valueView;
        this.unitView = unitView;
        this.noteView = noteView;
    }

}
