/*
 * Passes a title and a TirePressure model down to the included content page binding. setModel
 * registers the model in observable slot 0, so its whole-object changes set bit 0x1; setTitle sets
 * 0x4, and a change on slot 1 sets 0x2. executeBindings forwards the model as the content's view
 * state and the title as its description when their bits are set, then runs the content's own
 * pass.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.accenture.bradeza.R;

public final class TirePressureBindingImpl extends TirePressureBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    // Slot 1 holds the included content page under the root at slot 0; slot 2 is the toolbar,
    // found by its id.
    sIncludes.setIncludes(0, new String[]{"content_tire_pressure_page"}, new int[]{1}, new int[]{R.layout.content_tire_pressure_page});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 2);
  }

  private final CoordinatorLayout coordinatorLayout;

  private long dirtyFlags = -1;

  public TirePressureBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private TirePressureBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        , (ContentTirePressurePageBinding) bindings[1]
        , (Toolbar) bindings[2]
        );
    this.coordinatorLayout = (CoordinatorLayout) bindings[0];
    this.coordinatorLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is the full-rebind bit and is part of both forwarding masks, so the next pass pushes
        // both values.
        dirtyFlags = 0x8L;
    }
    contentBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (contentBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Ids other than the title and model ids return false, so the caller knows the value was not
    // taken.
    boolean variableSet = true;
    if (60 == variableId) {
      setTitle((String) variable);
    }
    else if (54 == variableId) {
      setModel((TirePressure) variable);
    }
    else {
      variableSet = false;
        }
    return variableSet;
  }

  @Override
  public void setTitle(String title) {
    this.title = title;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(60);
    super.requestRebind();
  }

  @Override
  public void setModel(TirePressure model) {
    // Registering first moves the observer from the previous model to the new one before it is
    // stored.
    updateRegistration(0, model);
    this.model = model;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(54);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeModel(fieldId);
      case 1 :
        return onChangeContentBinding(fieldId);
    }
    return false;
  }
  private boolean onChangeModel(int fieldId) {
    // Only whole-object changes of the model, field id 0, are tracked; per-property ids return
    // false.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeContentBinding(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String title = this.title;
    TirePressure tirePressure = this.model;
    // 0x9 is the model bit 0x1 plus the full bit 0x8, and the title uses 0xc, which is 0x4 plus
    // 0x8. Bit 0x2 is in neither mask, so a content change only leads to the nested pass below.
    if ((dirtyFlags & 0x9L) != 0) {
        this.contentBinding.setViewState(tirePressure);
    }
    if ((dirtyFlags & 0xcL) != 0) {
        this.contentBinding.setDescription(title);
    }
    // The content runs after receiving its new values, so they show in this same pass.
    executeBindingsOn(contentBinding);
  }
}
