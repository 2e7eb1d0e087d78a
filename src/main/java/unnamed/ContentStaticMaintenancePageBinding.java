/*
 * Declares the static maintenance page binding: three included expandable buttons, three included
 * content sections, a disclaimer text and the NestedScrollView root. It passes six observed local
 * fields to the superclass, one for each setContainedBinding call. It also stores three variables
 * whose setters the subclass supplies: the model, a wording map used for labels, and the selected
 * item.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.accenture.myrenault.features.staticmaintenance.StaticMaintenanceItem;
import com.pelderio.carrepo.models.StaticMaintenance;

import java.util.Map;

public abstract class ContentStaticMaintenancePageBinding extends ViewDataBinding {

    public final ExpandableTextBinding servicesButton;
    public final ExpandableTextBinding operationsButton;
    public final ExpandableTextBinding fluidsButton;
    public final MaintenanceListBinding fluidsContent;
    public final ContentSectionOperationsBinding operationsContent;
    public final ContentSectionServicesBinding servicesContent;
    public final TextView disclaimerText;
    public final NestedScrollView scrollView;

    protected StaticMaintenance model;
    protected Map<String, String> wordingMap;
    protected StaticMaintenanceItem item;

    /**
     * Each contained binding is linked as a child, so the subclass can invalidate it, check it for
     * pending work and execute it along with the page.
     */
    protected ContentStaticMaintenancePageBinding(DataBindingComponent bindingComponent, View root, ExpandableTextBinding servicesButton, ExpandableTextBinding operationsButton, ExpandableTextBinding fluidsButton, MaintenanceListBinding fluidsContent, ContentSectionOperationsBinding operationsContent, ContentSectionServicesBinding servicesContent, TextView disclaimerText, NestedScrollView scrollView) {
        super(bindingComponent, root, 6);
        this.servicesButton = servicesButton;
        setContainedBinding(this.servicesButton);
        this.operationsButton = operationsButton;
        setContainedBinding(this.operationsButton);
        this.fluidsButton = fluidsButton;
        setContainedBinding(this.fluidsButton);
        this.fluidsContent = fluidsContent;
        setContainedBinding(this.fluidsContent);
        this.operationsContent = operationsContent;
        setContainedBinding(this.operationsContent);
        this.servicesContent = servicesContent;
        setContainedBinding(this.servicesContent);
        this.disclaimerText = disclaimerText;
        this.scrollView = scrollView;
    }


    public abstract void setModel(StaticMaintenance maintenance);

    /**
     * Holds the label strings that the subclass reads by key during binding.
     */
    public abstract void setWordingMap(Map<String, String> wordingMap);

    /**
     * Decides which content section is shown and which button is expanded.
     */
    public abstract void setItem(StaticMaintenanceItem item);

}
