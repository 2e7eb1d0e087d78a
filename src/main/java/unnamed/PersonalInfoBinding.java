/*
 * Binds three edit texts to a PersonBoundView in both directions and attaches validation based on
 * the konfig. Each setter records which input changed in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those flags under the lock and does only the steps they
 * select: copy the person's values into the fields, replace the validation watchers, or, on a full
 * rebind, install the listeners that write edits back. The constructor maps the nine views and
 * invalidates everything, so the first pass sets the texts and installs the listeners.
 */
package unnamed;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.accenture.bradeza.R;
import com.accenture.bradeza.widget.binding.ValidationManager;
import com.bradeza.configurator.central.model.configuration.Konfig;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The profile_edition_fields2 binding that AppDataBinderMapper makes: the fields tagged 1 to 3
 * show personalInfo's first name, last name and mobile phone and write each edit back into it;
 * each edit is checked with the konfig's FIRSTNAME, LASTNAME and MOBILE_PHONE rules, whose error
 * goes on the field's layout.
 */
public class PersonalInfoBinding extends ProfileEditFieldsBinding {
  /**
   * Maps view ids to slots 4 to 8 of the array the constructor reads; slot 0 is the root and slots
   * 1 to 3 are the tagged edit texts.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.fields_title, 4);
    sViewsWithIds.put(R.id.first_name_input, 5);
    sViewsWithIds.put(R.id.last_name_input, 6);
    sViewsWithIds.put(R.id.phone_input, 7);
    sViewsWithIds.put(R.id.fragment_postcode, 8);
  }

  private final TextInputEditText firstNameText;
  private final TextInputEditText lastNameText;
  private final TextInputEditText phoneText;

  private TextWatcher firstNameWatcher;
  private TextWatcher lastNameWatcher;
  private TextWatcher phoneWatcher;

  /**
   * Runs on each text change of the first name field and copies the current text into
   * personalInfo; it does nothing while no person is set.
   */
  private final InverseBindingListener firstNameListener = () -> {
    if (personalInfo != null) {
      personalInfo.setFirstName(TextViewBindingAdapter.getTextString(PersonalInfoBinding.this.firstNameText));
    }
  };

  private final InverseBindingListener lastNameListener = () -> {
    if (personalInfo != null) {
      personalInfo.setLastName(TextViewBindingAdapter.getTextString(PersonalInfoBinding.this.lastNameText));
    }
  };

  private final InverseBindingListener phoneListener = () -> {
    if (personalInfo != null) {
      personalInfo.setMobilePhone(TextViewBindingAdapter.getTextString(PersonalInfoBinding.this.phoneText));
    }
  };

  /** 0x1 personalInfo, 0x2 konfig, 0x4 full rebind. */
  private long mDirtyFlags = -1L;

  public PersonalInfoBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings fills a 9-entry array from the view tags and sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private PersonalInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (TextView) bindings[4], (TextInputLayout) bindings[5], (TextInputLayout) bindings[6], (TextInputLayout) bindings[7], (FrameLayout) bindings[8]);
    ((View) bindings[0]).setTag(null);
    this.firstNameText = (TextInputEditText) bindings[1];
    this.firstNameText.setTag(null);
    this.lastNameText = (TextInputEditText) bindings[2];
    this.lastNameText.setTag(null);
    this.phoneText = (TextInputEditText) bindings[3];
    this.phoneText.setTag(null);
    setRootTag(root);
    // Starts with a full rebind, replacing the initial -1 flags with 0x4.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets only the full-rebind bit, which both the text step and the listener step test.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Non-zero from any setter or invalidateAll until executeBindings clears the flags.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only id 79 is handled, through setKonfig; any other id returns false and sets nothing.
    if (79 == variableId) {
      setKonfig((Konfig) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPersonalInfo(PersonBoundView personalInfo) {
    this.personalInfo = personalInfo;
    synchronized (this) {
      // Bit 0x1 selects the text step; it is ORed in so that other pending bits survive until the
      // next pass.
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  public void setKonfig(Konfig konfig) {
    this.konfig = konfig;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is registered for observation, so changes made inside the current personalInfo reach
    // the fields only when setPersonalInfo or invalidateAll is called again.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Flags are read and cleared together under the lock, so a setter called during the pass
      // marks its work for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    PersonBoundView personalInfo = this.personalInfo;
    Konfig konfig = this.konfig;
    // Mask 0x5 matches the personalInfo bit or the full rebind. Example: flags 0x2 alone skip this
    // step, while 0x4 after construction runs it with a null person and clears all three fields.
    if ((dirtyFlags & 0x5L) != 0) {
      // TextViewBindingAdapter.setText leaves the field alone when the text is unchanged, so
      // writing an edit back through the listeners does not reset the field.
      TextViewBindingAdapter.setText(firstNameText, personalInfo != null ? personalInfo.getFirstName() : null);
      TextViewBindingAdapter.setText(lastNameText, personalInfo != null ? personalInfo.getLastName() : null);
      TextViewBindingAdapter.setText(phoneText, personalInfo != null ? personalInfo.getMobilePhone() : null);
    }
    // The rules are attached once the konfig is known; a konfig set again replaces the previous watchers.
    if ((dirtyFlags & 0x2L) != 0 && konfig != null) {
      // Removing the old watchers first prevents a second set of checks when a new konfig arrives;
      // on the first pass the watchers are null and there is nothing to remove.
      firstNameText.removeTextChangedListener(firstNameWatcher);
      lastNameText.removeTextChangedListener(lastNameWatcher);
      phoneText.removeTextChangedListener(phoneWatcher);
      firstNameWatcher = InputValidation.createWatcher(konfig, firstNameText, ValidationManager.FIRSTNAME);
      lastNameWatcher = InputValidation.createWatcher(konfig, lastNameText, ValidationManager.LASTNAME);
      phoneWatcher = InputValidation.createWatcher(konfig, phoneText, ValidationManager.MOBILE_PHONE);
      firstNameText.addTextChangedListener(firstNameWatcher);
      lastNameText.addTextChangedListener(lastNameWatcher);
      phoneText.addTextChangedListener(phoneWatcher);
    }
    if ((dirtyFlags & 0x4L) != 0) {
      // Installs the write-back listeners on a full rebind. TextViewBindingAdapter replaces the
      // watcher it stored on the view earlier, so repeated full rebinds still leave one listener
      // per field.
      TextViewBindingAdapter.setTextWatcher(firstNameText, null, null, null, firstNameListener);
      TextViewBindingAdapter.setTextWatcher(lastNameText, null, null, null, lastNameListener);
      TextViewBindingAdapter.setTextWatcher(phoneText, null, null, null, phoneListener);
    }
  }
}
