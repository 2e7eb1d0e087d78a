/*
 * Binds the maintenance page by finding its five views once: the scroll view at the root, the
 * filter button, the list of upcoming maintenances, the history button and the list of past ones.
 * The layout binds no variable or field, so a rebind does nothing and no pending state is tracked.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.accenture.bradeza.R;

/**
 * Binding of the maintenance page (fragment_maintenance): the filter button, the upcoming list,
 * the history button and the history list in a scroll view. No variables.
 */
public final class FragmentMaintenanceBinding extends ViewDataBinding {
  /**
   * Gives each view looked up by id its slot; slot 0 is the root and needs no entry.
   */
  private static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    VIEW_IDS.put(R.id.filter_button, 1);
    VIEW_IDS.put(R.id.futureMaintenanceRV, 2);
    VIEW_IDS.put(R.id.button_history_maintenance, 3);
    VIEW_IDS.put(R.id.pastMaintenanceRV, 4);
  }

  public final NestedScrollView scrollView;
  public final ImageView filterButton;
  public final RecyclerView futureMaintenanceRV;
  public final TextView buttonHistoryMaintenance;
  public final RecyclerView pastMaintenanceRV;

  public FragmentMaintenanceBinding(DataBindingComponent bindingComponent, View root) {
    // Five slots: 0 for the scroll view and 1 to 4 from the map above. The casts in the private
    // constructor rely on this order.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
  }

  private FragmentMaintenanceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.scrollView = (NestedScrollView) bindings[0];
    this.filterButton = (ImageView) bindings[1];
    this.futureMaintenanceRV = (RecyclerView) bindings[2];
    this.buttonHistoryMaintenance = (TextView) bindings[3];
    this.pastMaintenanceRV = (RecyclerView) bindings[4];
    this.scrollView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // This only schedules a rebind; with no flags kept, hasPendingBindings reports false even
    // right after this call.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object value) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
