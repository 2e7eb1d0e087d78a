/*
 * Hosts a profile edition form whose fields live in one included layout, and forwards its two
 * variables, a Konfig and a PersonBoundView, to that include. Setters mark bits and request a
 * rebind. executeBindings passes each changed variable on and then runs the include's own bindings
 * in the same pass. The PersonBoundView is also observed, so a whole-object notification from it
 * marks it dirty and sends it to the include again.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.accenture.myrenault.R;
import com.bradeza.configurator.central.model.configuration.Konfig;

public final class ActivityProfileEdition2Binding extends ProfileEditBindingBase {
  /**
   * Seven slots: 0 and 1 are tag-found layouts, 2 is the included fields binding, and 3 to 6 are
   * views found by id.
   */
  private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(7);

  private static final SparseIntArray VIEW_IDS;

  static {
    // The fields layout is included inside the view at slot 1, and its binding fills slot 2.
    INCLUDES.setIncludes(1, new String[] {"profile_edition_fields2"}, new int[] {2}, new int[] {R.layout.profile_edition_fields2});

    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.activity_modify_pwd, 3);
    VIEW_IDS.put(R.id.toolbar_navigationupclose, 4);
    VIEW_IDS.put(R.id.toolbar_title, 5);
    VIEW_IDS.put(R.id.tv_record, 6);
  }

  private long mDirtyFlags = -1L;

  // views
  private final CoordinatorLayout coordinatorLayout;

  /**
   * Held only so its binding tag can be cleared; no binding writes to it.
   */
  private final LinearLayout formLayout;

  public ActivityProfileEdition2Binding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_IDS));
  }

  private ActivityProfileEdition2Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (LinearLayout) bindings[3], (ProfileEditFieldsBinding) bindings[2], (AppCompatImageButton) bindings[4], (TextView) bindings[5], (TextView) bindings[6]);
    this.coordinatorLayout = (CoordinatorLayout) bindings[0];
    this.coordinatorLayout.setTag(null);
    this.formLayout = (LinearLayout) bindings[1];
    this.formLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Bit 0x8 is in both forwarding masks, so a full invalidation resends both variables to
        // the include.
        mDirtyFlags = 0x8L;
    }
    // Invalidating the include too means its next pass rebinds everything, not only what the
    // forwarded variables touch.
    fieldsInclude.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (fieldsInclude.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // Any other id returns false and leaves both variables as they are.
      if (79 == variableId) {
          setKonfig((Konfig) variable);
      }
      else if (62 == variableId) {
          setProfileEdit((PersonBoundView) variable);
      }
      else {
          variableSet = false;
      }
      return variableSet;
  }

  @Override
  public final void setKonfig(Konfig konfig) {
    this.konfig = konfig;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(79);
    super.requestRebind();
  }

  @Override
  public final void setProfileEdit(PersonBoundView profileEdit) {
    // Moves the change listener for local field 1 to the new object before storing it, so
    // notifications from the previous object stop marking this binding dirty.
    updateRegistration(1, profileEdit);
    this.profileEdit = profileEdit;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(62);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeFieldsBinding(fieldId);
      case 1 :
        return onChangeProfileEditState(fieldId);
      default:
        return false;
    }
  }

  private boolean onChangeFieldsBinding(int fieldId) {
    // Bit 0x1 is in neither forwarding mask, so a fields-binding change only leads to the
    // executeBindingsOn call.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }

  private boolean onChangeProfileEditState(int fieldId) {
    // A whole-object notification (field id 0) resends profileEdit to the include; other ids are
    // ignored.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
        return true;
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    Konfig konfig = this.konfig;
    PersonBoundView profileEdit = this.profileEdit;
    // 0xa is 0x2 or 0x8, so profileEdit is sent on its own change or on full invalidation.
    if ((dirtyFlags & 0xaL) != 0) {
        this.fieldsInclude.setPersonalInfo(profileEdit);
    }
    // 0xc is 0x4 or 0x8, so konfig is sent on its own change or on full invalidation.
    if ((dirtyFlags & 0xcL) != 0) {
        this.fieldsInclude.setKonfig(konfig);
    }
    // Runs after the setters, so the include binds with the values just passed.
    executeBindingsOn(fieldsInclude);
  }
}
