package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of equipment_item_bis, the same row as equipment_item: an item by its label. */
public class EquipmentItemBisBinding extends EquipmentItemBinding {

    public EquipmentItemBisBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
