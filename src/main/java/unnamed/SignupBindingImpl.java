/*
 * Keeps a sign-up form and a PersonRegistrationRequest in step in both directions and attaches
 * input validation built from a Konfig. Setters and account change callbacks only set bits in
 * dirtyFlags and request a rebind; executeBindings later takes those bits and updates just the
 * views whose masks match. User edits travel back through the inverse listeners into the account,
 * and the account's notification returns through onFieldChange as new dirty bits. dirtyFlags is
 * the shared state, read and changed under synchronized(this).
 */
package unnamed;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.AbsSpinnerBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.accenture.bradeza.R;
import com.accenture.bradeza.widget.ClearableTextInputEditText;
import com.accenture.bradeza.widget.binding.CivilitySpinner;
import com.accenture.bradeza.widget.binding.ValidationManager;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bradeza.configurator.central.model.configuration.Konfig;

public final class SignupBindingImpl extends SignupBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the ids of views that carry no binding tag to slots 8 to 21; slots 0 to 7 are the tagged
   * views whose tags the constructor clears.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();static {
    sViewsWithIds.put(R.id.scrolllid, 8);
    sViewsWithIds.put(R.id.dummy, 9);
    sViewsWithIds.put(R.id.layout_title, 10);
    sViewsWithIds.put(R.id.imageView, 11);
    sViewsWithIds.put(R.id.signup_firstname, 12);
    sViewsWithIds.put(R.id.signup_lastname, 13);
    sViewsWithIds.put(R.id.signup_mail, 14);
    sViewsWithIds.put(R.id.signup_password, 15);
    sViewsWithIds.put(R.id.signup_cgu_layout, 16);
    sViewsWithIds.put(R.id.signup_cgu_textinputlayout, 17);
    sViewsWithIds.put(R.id.signup_cgu, 18);
    sViewsWithIds.put(R.id.signup_offers_news, 19);
    sViewsWithIds.put(R.id.signup_btn_create_account, 20);
    sViewsWithIds.put(R.id.signup_legal_text, 21);
  }

  /**
   * Slot 1 of the bindings array, held here because the base class has no field for it.
   */
  private final LinearLayout mainLayout;

  /**
   * Each inverse listener copies its view's current value into one account field and notifies that
   * field's id; the notification comes back through onFieldChange and marks the same view dirty.
   */
  private InverseBindingListener emailListener = new InverseBindingListener() {
      @Override
      public final void onChange() {
          String newEmail = TextViewBindingAdapter.getTextString(SignupBindingImpl.this.emailInput);
          PersonRegistrationRequest account = SignupBindingImpl.this.account;
          boolean cond = (account != null ? true : false);
          // With no account there is nowhere to store the edit, so it is dropped and nothing is
          // notified.
          if (cond) {
          account.login = newEmail;
          account.notifyPropertyChanged(FieldKey.LOGIN);
        }
      }
  };

  private InverseBindingListener firstNameListener = new InverseBindingListener() {
      @Override
      public final void onChange() {
          String newFirstName = TextViewBindingAdapter.getTextString(SignupBindingImpl.this.firstNameInput);
          PersonRegistrationRequest account = SignupBindingImpl.this.account;
          boolean cond = (account != null ? true : false);
          if (cond) {
          account.firstName = newFirstName;
          account.notifyPropertyChanged(FieldKey.FIRST_NAME);
        }
      }
  };

  private InverseBindingListener lastNameListener = new InverseBindingListener() {
      @Override
      public final void onChange() {
          String newLastName = TextViewBindingAdapter.getTextString(SignupBindingImpl.this.lastNameInput);
          PersonRegistrationRequest account = SignupBindingImpl.this.account;
          boolean cond = (account != null ? true : false);
          if (cond) {
          account.lastName = newLastName;
          account.notifyPropertyChanged(FieldKey.LAST_NAME);
        }
      }
  };

  private InverseBindingListener passwordListener = new InverseBindingListener() {
      @Override
      public final void onChange() {
          String newPassword = TextViewBindingAdapter.getTextString(SignupBindingImpl.this.passwordInput);
          PersonRegistrationRequest account = SignupBindingImpl.this.account;
          boolean cond = (account != null ? true : false);
          if (cond) {
          account.password = newPassword;
          account.notifyPropertyChanged(FieldKey.password);
        }
      }
  };

  private InverseBindingListener cguListener = new InverseBindingListener() {
      @Override
      public final void onChange() {
          boolean newTermsConditionAcceptance = SignupBindingImpl.this.cguCheckBox.isChecked();
          PersonRegistrationRequest account = SignupBindingImpl.this.account;
          boolean cond = (account != null ? true : false);
          if (cond) {
          account.termsConditionAcceptance = newTermsConditionAcceptance;
          account.notifyPropertyChanged(FieldKey.TERMS_CONDITION_ACCEPTANCE);
        }
      }
  };

  private InverseBindingListener civilityListener = new InverseBindingListener() {
      @Override
      public final void onChange() {
          String newCivility = CivilityHelper.getSelectedCivility(SignupBindingImpl.this.civilitySpinner);
          PersonRegistrationRequest account = SignupBindingImpl.this.account;
          boolean cond = (account != null ? true : false);
          if (cond) {
          account.civility = newCivility;
          account.notifyPropertyChanged(FieldKey.CIVILITY);
        }
      }
  };

  /**
   * Pending-change bits: 0x1 account replaced or wholly changed, 0x2 konfig, 0x4 civility, 0x8
   * first name, 0x10 last name, 0x20 login, 0x40 password, 0x80 terms, 0x100 full rebind. The
   * initial -1 is overwritten with 0x100 by the constructor's invalidateAll.
   */
  private long dirtyFlags = -1;

  /**
   * Validation watchers now on the inputs, kept so the next konfig change can remove them before
   * adding new ones.
   */
  private TextWatcher passwordWatcher;
  private TextWatcher emailWatcher;
  private TextWatcher firstNameWatcher;
  private TextWatcher lastNameWatcher;

  public SignupBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings fills a 22-slot array, slots 0 to 21, from binding tags and from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }

  private SignupBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Hands the views to the base class by slot; slot 0 is the CoordinatorLayout root and slot 1
    // goes to mainLayout instead.
    super(bindingComponent, root
        , (LinearLayout) bindings[9]
        , (ImageView) bindings[11]
        , (ClearableTextInputEditText) bindings[5]
        , (ClearableTextInputEditText) bindings[3]
        , (ClearableTextInputEditText) bindings[4]
        , (TextInputEditText) bindings[6]
        , (LinearLayout) bindings[10]
        , (ScrollView) bindings[8]
        , (CoordinatorLayout) bindings[0]
        , (Button) bindings[20]
        , (TextView) bindings[18]
        , (ConstraintLayout) bindings[16]
        , (TextInputLayout) bindings[17]
        , (CheckBox) bindings[7]
        , (TextInputLayout) bindings[12]
        , (TextInputLayout) bindings[13]
        , (TextView) bindings[21]
        , (TextInputLayout) bindings[14]
        , (CheckBox) bindings[19]
        , (TextInputLayout) bindings[15]
        , (CivilitySpinner) bindings[2]
        );
    this.emailInput.setTag(null);
    this.firstNameInput.setTag(null);
    this.lastNameInput.setTag(null);
    this.passwordInput.setTag(null);
    this.mainLayout = (LinearLayout) bindings[1];
    this.mainLayout.setTag(null);
    this.coordinatorLayout.setTag(null);
    this.cguCheckBox.setTag(null);
    this.civilitySpinner.setTag(null);
    // Links the root view to this binding, then schedules the first full pass.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning 0x100 instead of OR-ing loses nothing, because every mask tested in
        // executeBindings contains 0x100.
        dirtyFlags = 0x100L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Routes a variable id to its setter; any other id returns false so the caller knows the value
    // was not used.
    boolean variableSet = true;
    if (79 == variableId) {
      setKonfig((Konfig) variable);
    }
    else if (62 == variableId) {
      setAccount((PersonRegistrationRequest) variable);
    }
    else {
      variableSet = false;
        }
    return variableSet;
  }

  @Override
  public void setKonfig(Konfig configuration) {
    // Konfig is stored but not observed, so only replacing it sets 0x2; that bit alone rebuilds
    // the validation watchers and leaves field values untouched.
    this.konfig = configuration;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(79);
    super.requestRebind();
  }

  @Override
  public void setAccount(PersonRegistrationRequest person) {
    // Moves observable slot 0 from the previous account to this one before storing it, so the new
    // account's property changes arrive in onFieldChange with local id 0.
    updateRegistration(0, person);
    this.account = person;
    synchronized(this) {
      // 0x1 is part of every field mask, so a new account refreshes all six inputs; it is not in
      // 0x102, so the watchers stay as they are.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(62);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0, the account, is the only observed slot; other slots report no change.
    switch (localFieldId) {
      case 0 :
        return handleFieldChange(fieldId);
    }
    return false;
  }
  // Marks the views that depend on the changed account property as dirty.
  private boolean handleFieldChange(int fieldId) {
      // Field id 0 means the whole account changed and sets the same bit as setAccount; each other
      // listed id sets one property bit. Example: id 12 sets 0x4, and among the view masks only
      // 0x105 contains 0x4, so just the civility spinner is refreshed. Returning true asks for a
      // rebind.
      switch (fieldId) {
        case 0: {
          synchronized(this) {
              dirtyFlags |= 0x1L;
          }
          return true;
      }
        case 12: {
          synchronized(this) {
              dirtyFlags |= 0x4L;
          }
          return true;
      }
        case 18: {
          synchronized(this) {
              dirtyFlags |= 0x8L;
          }
          return true;
      }
        case 11: {
          synchronized(this) {
              dirtyFlags |= 0x10L;
          }
          return true;
      }
        case 16: {
          synchronized(this) {
              dirtyFlags |= 0x20L;
          }
          return true;
      }
        case 19: {
          synchronized(this) {
              dirtyFlags |= 0x40L;
          }
          return true;
      }
        case 24: {
          synchronized(this) {
              dirtyFlags |= 0x80L;
          }
          return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // Takes and clears the bits under the lock, so changes arriving during this pass set fresh
    // bits for the next one.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    Konfig konfig = this.konfig;
    java.lang.String firstName = null;
    java.lang.String password = null;
    java.lang.String civility = null;
    java.lang.String login = null;
    java.lang.String lastName = null;
    PersonRegistrationRequest account = this.account;
    boolean termsConditionAcceptance = false;

    // 0x1fd is every bit except 0x2, so a konfig-only change skips reading the account. A value is
    // read only when its own bit, 0x1 or 0x100 is set; with a null account the matched views
    // receive null or false and are emptied.
    if ((dirtyFlags & 0x1fdL) != 0) {
            termsConditionAcceptance = (dirtyFlags & 0x181L) != 0 && account != null ? account.termsConditionAcceptance : false;
            firstName = (dirtyFlags & 0x109L) != 0 && account != null ? account.firstName : null;
            password = (dirtyFlags & 0x141L) != 0 && account != null ? account.password : null;
            civility = (dirtyFlags & 0x105L) != 0 && account != null ? account.civility : null;
            login = (dirtyFlags & 0x121L) != 0 && account != null ? account.login : null;
            lastName = (dirtyFlags & 0x111L) != 0 && account != null ? account.lastName : null;
    }
    // Example: a login change sets 0x20; 0x20 & 0x121 is non-zero, so the email text is rewritten
    // while the other inputs are skipped.
    if ((dirtyFlags & 0x121L) != 0) {
        TextViewBindingAdapter.setText(this.emailInput, login);
    }
    // Runs on a konfig change or full rebind: each input's previous watcher is removed before one
    // built from the current konfig is added, so each input holds at most one watcher from this
    // binding.
    if ((dirtyFlags & 0x102L) != 0) {
        this.emailInput.removeTextChangedListener(emailWatcher);
        this.firstNameInput.removeTextChangedListener(firstNameWatcher);
        this.lastNameInput.removeTextChangedListener(lastNameWatcher);
        emailWatcher = InputValidation.createWatcher(konfig, this.emailInput, ValidationManager.EMAIL);
        firstNameWatcher = InputValidation.createWatcher(konfig, this.firstNameInput, ValidationManager.FIRSTNAME);
        lastNameWatcher = InputValidation.createWatcher(konfig, this.lastNameInput, ValidationManager.LASTNAME);
        this.emailInput.addTextChangedListener(emailWatcher);
        this.firstNameInput.addTextChangedListener(firstNameWatcher);
        this.lastNameInput.addTextChangedListener(lastNameWatcher);
        if (passwordWatcher != null) {
            this.passwordInput.removeTextChangedListener(passwordWatcher);
        }
        passwordWatcher = InputValidation.createWatcher(konfig, this.passwordInput, ValidationManager.PASSWORD);
        this.passwordInput.addTextChangedListener(passwordWatcher);
    }
    // Only on a full rebind: the inverse listeners and spinner entries depend on no variable, so
    // they are attached once.
    if ((dirtyFlags & 0x100L) != 0) {
        TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, emailListener);
        TextViewBindingAdapter.setTextWatcher(this.firstNameInput, null, null, null, firstNameListener);
        TextViewBindingAdapter.setTextWatcher(this.lastNameInput, null, null, null, lastNameListener);
        TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, passwordListener);
        // A null listener clears the checked-change listener; otherwise setListeners installs one
        // that forwards to cguListener.
        CompoundButton view = this.cguCheckBox;
        InverseBindingListener cguListener = this.cguListener;
        if (cguListener == null) {
            view.setOnCheckedChangeListener(null);
        } else {
            CompoundButtonBindingAdapter.setListeners(view, null, cguListener);
        }
        // This block runs before the selection block below, so on the first pass the spinner
        // already has its entries when selectCivility is called.
        CivilityHelper.setOnSelectionChanged(this.civilitySpinner, civilityListener);
        AbsSpinnerBindingAdapter.setEntries(this.civilitySpinner, CivilityHelper.getCivilities());
    }
    if ((dirtyFlags & 0x109L) != 0) {
        TextViewBindingAdapter.setText(this.firstNameInput, firstName);
    }
    if ((dirtyFlags & 0x111L) != 0) {
        TextViewBindingAdapter.setText(this.lastNameInput, lastName);
    }
    if ((dirtyFlags & 0x141L) != 0) {
        TextViewBindingAdapter.setText(this.passwordInput, password);
    }
    if ((dirtyFlags & 0x181L) != 0) {
        CompoundButtonBindingAdapter.setChecked(this.cguCheckBox, termsConditionAcceptance);
    }
    if ((dirtyFlags & 0x105L) != 0) {
        CivilityHelper.selectCivility(this.civilitySpinner, civility);
    }
  }
}
