/*
 * Base binding for a single text view whose text and expanded state are stored here and applied by
 * a subclass through the two abstract setters. It registers no observable slots.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class ExpandableTextBinding extends ViewDataBinding {

    protected String mText;
    protected Boolean mExpanded;

    public final TextView textView;

    protected ExpandableTextBinding(DataBindingComponent bindingComponent, View root, TextView textView) {
        // The 0 means no observable slots, so only the setters can mark this binding dirty.
        super(bindingComponent, root, 0);
        this.textView = textView;
    }

    public abstract void setExpanded(Boolean expanded);

    public abstract void setText(String text);
}
