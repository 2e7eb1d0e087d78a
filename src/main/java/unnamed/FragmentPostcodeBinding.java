/*
 * Gives the postcode form's screen its six views: the address, postal code and city inputs, each
 * with the layout around it. The public constructor has mapBindings collect the views into a
 * seven-slot array by the ids in sViewsWithIds, and the private constructor casts each slot to its
 * field. No variable or observable is bound, so every binding hook below does nothing or answers
 * false.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.accenture.bradeza.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The fragment_postcode binding that AppDataBinderMapper makes: the address, postal code and city
 * fields with their layouts, found by id (the layout binds no variable).
 */
public class FragmentPostcodeBinding extends ViewDataBinding {
  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the ids
   * take 1 to 6 and the array needs 7 slots.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.postcode_address_layout, 1);
    sViewsWithIds.put(R.id.postcode_address, 2);
    sViewsWithIds.put(R.id.postcode_zip_layout, 3);
    sViewsWithIds.put(R.id.postcode_zip, 4);
    sViewsWithIds.put(R.id.postcode_city_layout, 5);
    sViewsWithIds.put(R.id.postcode_city, 6);
  }

  public final TextInputLayout addressLayout;
  public final TextInputEditText addressText;
  public final TextInputLayout postcodeLayout;
  public final TextInputEditText postcodeText;
  public final TextInputLayout cityLayout;
  public final TextInputEditText cityText;

  public FragmentPostcodeBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private FragmentPostcodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed fields, which matches onFieldChange refusing every change.
    super(bindingComponent, root, 0);
    ((View) bindings[0]).setTag(null);
    this.addressLayout = (TextInputLayout) bindings[1];
    this.addressText = (TextInputEditText) bindings[2];
    this.postcodeLayout = (TextInputLayout) bindings[3];
    this.postcodeText = (TextInputEditText) bindings[4];
    this.cityLayout = (TextInputLayout) bindings[5];
    this.cityText = (TextInputEditText) bindings[6];
    setRootTag(root);
    invalidateAll();
  }

  /**
   * This method is empty, so the constructor's call requests no rebind and hasPendingBindings
   * stays false.
   */
  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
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
