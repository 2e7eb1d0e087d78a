/*
 * Binds the add-car form, where the car is entered by VIN or by registration. It finds the form's
 * ten views by id once and hands them to the AddCarFragmentBinding constructor. The layout has no
 * variables or observed fields, so a rebind does no work and the binding never reports pending
 * changes.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.accenture.bradeza.R;
import com.accenture.bradeza.ui.MyrRoundedButton;
import com.accenture.bradeza.ui.PoweredEdit;
import com.google.android.material.textfield.TextInputLayout;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Binding of fragment_add_car: the views are looked up by id; the layout binds no variables.
 */
public final class FragmentAddCarBinding extends AddCarFragmentBinding {
  /**
   * Maps each view id to its slot in the bindings array; slot 0 holds the root and needs no entry.
   */
  private static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    VIEW_IDS.put(R.id.header_image, 1);
    VIEW_IDS.put(R.id.switch_container, 2);
    VIEW_IDS.put(R.id.vin_reg_switch, 3);
    VIEW_IDS.put(R.id.vin_layout, 4);
    VIEW_IDS.put(R.id.vin_input, 5);
    VIEW_IDS.put(R.id.vin_hint_view, 6);
    VIEW_IDS.put(R.id.reg_layout, 7);
    VIEW_IDS.put(R.id.reg_input, 8);
    VIEW_IDS.put(R.id.reg_hint_view, 9);
    VIEW_IDS.put(R.id.submit_button, 10);
  }

  public FragmentAddCarBinding(DataBindingComponent bindingComponent, View root) {
    // Eleven slots: the root at 0 and the ten mapped views at 1 to 10, matching the casts in the
    // private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, VIEW_IDS));
  }

  private FragmentAddCarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ImageView) bindings[1], (LinearLayout) bindings[2], (SwitchButton) bindings[3],
        (TextInputLayout) bindings[4], (PoweredEdit) bindings[5], (TextView) bindings[6], (TextInputLayout) bindings[7],
        (PoweredEdit) bindings[8], (TextView) bindings[9], (MyrRoundedButton) bindings[10]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // With nothing to bind, this only schedules a rebind and keeps no dirty flags, so
    // hasPendingBindings stays false.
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
