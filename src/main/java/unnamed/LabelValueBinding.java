package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

/**
 * Binding base of characteristics_info_row as the characteristics page sets it: the row's wording
 * key and the car's value for it (the label).
 */
public abstract class LabelValueBinding extends CharacteristicsInfoRowBinding {

    protected LabelValueBinding(DataBindingComponent bindingComponent, View root, TextView labelView, TextView valueView) {
        super(bindingComponent, root, labelView, valueView);
    }

    /** The row's wording key, kept on the label view. */
    public void setKey(String key) {
        setValue(key);
    }
}
