/*
 * Declares the services section binding: three text views and an included services table binding,
 * plus the model that setModel stores. It passes one observed local field to the superclass.
 * setContainedBinding links the table as a child binding, and the subclass treats it as local
 * field 0.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelderio.carrepo.models.StaticMaintenance;

public abstract class ContentSectionServicesBinding extends ViewDataBinding {

    public final ServicesTableBinding servicesBinding;
    public final TextView serviceCopyText;
    public final TextView maintenancesHeadingText;
    public final TextView noteText;

    protected StaticMaintenance model;

    protected ContentSectionServicesBinding(DataBindingComponent bindingComponent, View root, ServicesTableBinding servicesBinding, TextView serviceCopyText, TextView maintenancesHeadingText, TextView noteText) {
        super(bindingComponent, root, 1);
        this.servicesBinding = servicesBinding;
        setContainedBinding(this.servicesBinding);
        this.serviceCopyText = serviceCopyText;
        this.maintenancesHeadingText = maintenancesHeadingText;
        this.noteText = noteText;
    }


    public abstract void setModel(StaticMaintenance maintenance);

}
