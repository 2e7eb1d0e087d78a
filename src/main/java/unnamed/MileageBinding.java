package unnamed;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base of activity_mileage: the toolbar and the included mileage page, with the loading
 * and loaded flags of the page.
 */
public abstract class MileageBinding extends ViewDataBinding {
    public final View root;
    public final Toolbar toolbar;
    public final MileageChartBinding contentBinding;
    protected boolean mLoading;
    protected boolean mLoaded;

    protected MileageBinding(DataBindingComponent bindingComponent, View root, Toolbar toolbar, MileageChartBinding contentBinding) {
        super(bindingComponent, root, 0);
        this.root = root;
        this.toolbar = toolbar;
        this.contentBinding = contentBinding;
    }

    public abstract void setLoading(boolean loading);

    public abstract void setLoaded(boolean loaded);
}
