package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.accenture.bradeza.R;

/**
 * The fragment_tab_profile_infos binding that AppDataBinderMapper makes: the person's civility,
 * names, mobile phone and address in the fields tagged 1 to 13 (birth date, marital status,
 * children, national id, landline and region have no value in the person shown), and the three
 * rows of the buttons block (slot 14) in slots 15 to 17.
 */
public class FragmentTabProfileInfosBinding extends ProfileInfosBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(18);
  private static final android.util.SparseIntArray sViewsWithIds = null;

  static {
    sIncludes.setIncludes(14, new String[] {"generic_item_line", "generic_item_line", "generic_item_line"},
        new int[] {15, 16, 17}, new int[] {R.layout.generic_item_line, R.layout.generic_item_line, R.layout.generic_item_line});
  }

  private final TextView civilityView;
  private final TextView firstNameView;
  private final TextView lastNameView;
  private final TextView mobilePhoneView;
  private final TextView addressView;
  private final TextView postcodeView;
  private final TextView cityView;

  /** 0x1 person, 0x2 full rebind. */
  private long mDirtyFlags = -1L;

  public FragmentTabProfileInfosBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private FragmentTabProfileInfosBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ContentTabBinding) bindings[15], (ContentTabBinding) bindings[16], (ContentTabBinding) bindings[17]);
    for (int i = 0; i <= 14; i++) {
      ((View) bindings[i]).setTag(null);
    }
    this.civilityView = (TextView) bindings[1];
    this.firstNameView = (TextView) bindings[2];
    this.lastNameView = (TextView) bindings[3];
    this.mobilePhoneView = (TextView) bindings[8];
    this.addressView = (TextView) bindings[10];
    this.postcodeView = (TextView) bindings[11];
    this.cityView = (TextView) bindings[12];
    setRootTag(root);
    invalidateAll();
    // The rows take their first (empty) binding now, so the titles and icons that the page sets
    // on them right after inflating are not cleared by it on the next frame.
    executePendingBindings();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    emailItem.invalidateAll();
    passwordItem.invalidateAll();
    logoutItem.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return emailItem.hasPendingBindings() || passwordItem.hasPendingBindings() || logoutItem.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  public void setPerson(PersonBoundView person) {
    this.person = person;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    PersonBoundView person = this.person;
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(civilityView, person != null ? person.getCivility() : null);
      TextViewBindingAdapter.setText(firstNameView, person != null ? person.getFirstName() : null);
      TextViewBindingAdapter.setText(lastNameView, person != null ? person.getLastName() : null);
      TextViewBindingAdapter.setText(mobilePhoneView, person != null ? person.getMobilePhone() : null);
      TextViewBindingAdapter.setText(addressView, person != null ? person.address : null);
      TextViewBindingAdapter.setText(postcodeView, person != null ? person.postcode : null);
      TextViewBindingAdapter.setText(cityView, person != null ? person.city : null);
    }
    executeBindingsOn(emailItem);
    executeBindingsOn(passwordItem);
    executeBindingsOn(logoutItem);
  }
}
