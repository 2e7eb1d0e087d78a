package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of generic_item_line: a row with an icon and a title, bound from the variables icon and
 * title. The tire pressure page and the profile page include it.
 */
public abstract class ContentTabBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final TextView titleView;
    protected Drawable mIcon;
    protected String mTitle;

    protected ContentTabBinding(DataBindingComponent bindingComponent, View root, ImageView iconView, TextView titleView) {
        super(bindingComponent, root, 0);
        this.iconView = iconView;
        this.titleView = titleView;
    }

    public abstract void setIcon(Drawable icon);

    public abstract void setTitle(String title);
}
