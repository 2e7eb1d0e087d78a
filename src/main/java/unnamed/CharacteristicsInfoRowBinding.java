/*
 * Base binding for a row that pairs a label text view with a value text view. It stores both
 * strings for a subclass to push into the views through the two abstract setters, and watches no
 * observable fields.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class CharacteristicsInfoRowBinding extends ViewDataBinding {

    protected String value;
    protected String mLabel;

    public final TextView labelView;
    public final TextView valueView;

    protected CharacteristicsInfoRowBinding(DataBindingComponent bindingComponent, View root, TextView labelView, TextView valueView) {
        // The 0 means this binding registers no observable slots, so no field-change callbacks can
        // arrive.
        super(bindingComponent, root, 0);
        this.labelView = labelView;
        this.valueView = valueView;
    }

    public abstract void setLabel(String label);

    public abstract void setValue(String value);
}
