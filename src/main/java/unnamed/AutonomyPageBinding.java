/*
 * Data-binding implementation for an autonomy page whose one included content layout receives the
 * page's variables. Each setter stores a value in a base-class field, sets a dirty bit and
 * requests a rebind. executeBindings snapshots and clears the bits under the object lock, forwards
 * only the changed values to the included binding, then runs that binding. A change inside an
 * observed state object reaches onFieldChange and sets the same bit as setState.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.accenture.bradeza.R;

import java.util.Map;

public final class AutonomyPageBinding extends ToolbarCoordinatorBinding {
  /**
   * Three binding slots: 0 is the coordinator root, 1 the included content layout and 2 the
   * toolbar.
   */
  private static final ViewDataBinding.IncludedLayouts includeBindings = new ViewDataBinding.IncludedLayouts(3);

  private static final SparseIntArray viewIdMap;

  private long mDirtyFlags = -1L;

  public AutonomyPageBinding(DataBindingComponent bindingComponent_, View root_) {
    this(bindingComponent_, root_, mapBindings(bindingComponent_, root_, 3, includeBindings, viewIdMap));
  }

  private AutonomyPageBinding(DataBindingComponent bindingComponent_, View root_, Object[] bindings_) {
    super(bindingComponent_, root_, (AutonomyDetailBinding)bindings_[1], (CoordinatorLayout)bindings_[0], (Toolbar)bindings_[2]);
    this.coordinator.setTag(null);
    // The root's own tag is cleared, and setRootTag then links the root view to this binding.
    setRootTag(root_);
    // Starting fully dirty makes the first executeBindings push every variable.
    invalidateAll();
  }

  static {
    includeBindings.setIncludes(0, new String[] {"content_autonomy_page"}, new int[] {1}, new int[] {R.layout.content_autonomy_page});
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.toolbar, 2);
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Bit 16 stands for a full refresh, and every forwarding mask in executeBindings includes
      // it.
      this.mDirtyFlags = 16L;
    }
    this.contentBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if( this.mDirtyFlags != 0 ) {
        return true;
      }
    }
    if(this.contentBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    switch(variableId) {
      // These ids match the ids each setter passes to notifyPropertyChanged. Unknown ids return
      // false.
      case 45: {
        setTrad((Map<String, String>) variable);
        return true;
      }
      case 85: {
        setElectric((Boolean) variable);
        return true;
      }
      case 82: {
        setState((AutonomyData) variable);
        return true;
      }
    }
    return false;
  }

  @Override
  public final void setTrad(Map<String, String> trad) {
    this.mTrad = trad;
    synchronized(this) {
      this.mDirtyFlags |= 4L;
    }
    notifyPropertyChanged(45);
    super.requestRebind();
  }

  @Override
  public final void setElectric(Boolean electric) {
    this.mElectric = electric;
    synchronized(this) {
      this.mDirtyFlags |= 8L;
    }
    notifyPropertyChanged(85);
    super.requestRebind();
  }

  @Override
  public final void setState(AutonomyData state) {
    // Registering state as local field 1 routes its property changes to onFieldChange, which sets
    // the same bit 2 as this setter.
    updateRegistration(1, state);
    this.mState = state;
    synchronized(this) {
      this.mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(82);
    super.requestRebind();
  }

  // Marks the dirty flag of the observed field that changed
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int traversalNum) {
    switch (localFieldId) {
      case 0: {
        return markFieldZeroDirty(traversalNum);
      }
      case 1: {
        return markFieldOneDirty(traversalNum);
      }
      default: {
        return false;
      }
    }
  }
  private boolean markFieldZeroDirty(int traversalNum) {
    switch(traversalNum) {
      case 0: {
        synchronized(this) {
          this.mDirtyFlags |= 1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean markFieldOneDirty(int traversalNum) {
    switch(traversalNum) {
      case 0: {
        synchronized(this) {
          this.mDirtyFlags |= 2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0;
    }
    Map<String, String> trad = this.mTrad;
    Boolean electric = this.mElectric;
    AutonomyData state = this.mState;
    // Each mask combines one variable's bit with bit 16. For example, setTrad alone leaves flags
    // at 4, and 4 & 20 is nonzero, so only trad is forwarded. After invalidateAll, 16 passes all
    // three checks.
    if ((dirtyFlags & 20L) != 0) {
      this.contentBinding.setTrad(trad);
    }
    if ((dirtyFlags & 18L) != 0) {
      this.contentBinding.setAutonomy(state);
    }
    if ((dirtyFlags & 24L) != 0) {
      this.contentBinding.setElectric(electric);
    }
    // Runs the included binding now so its views update in the same pass.
    executeBindingsOn(this.contentBinding);
  }
}
