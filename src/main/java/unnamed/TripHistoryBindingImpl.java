/*
 * Forwards four screen-level values to the included trip history content: the wording map, the
 * empty-state flag, the error flag and the progress flag. Each setter stores its value, sets its
 * own dirty bit from 0x2 to 0x10 and requests a rebind; executeBindings then calls one content
 * setter per matching bit and runs the content's own pass. Bit 0x20 is the full rebind, and 0x1
 * comes from whole-object changes reported on observable slot 0.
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

public final class TripHistoryBindingImpl extends TripHistoryBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    // Slot 1 is the included content page under the root at slot 0; slot 2 is the toolbar, matched
    // by id.
    sIncludes.setIncludes(0, new String[]{"content_trip_history_page"}, new int[]{1}, new int[]{R.layout.content_trip_history_page});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 2);
  }

  private final CoordinatorLayout coordinatorLayout;

  private long dirtyFlags = -1;

  public TripHistoryBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private TripHistoryBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        , (BaseTripHistoryBinding) bindings[1]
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
        // 0x20 appears in all four forwarding masks, so a full rebind pushes every value.
        dirtyFlags = 0x20L;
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
    boolean variableSet = true;
    // The flag ids unbox the passed object, so a null value for one of them throws; ids not listed
    // return false.
    if (43 == variableId) {
      setShowProgress((boolean) variable);
    }
    else if (71 == variableId) {
      setWordingMap((Map<String, String>) variable);
    }
    else if (74 == variableId) {
      setShowEmptyState((boolean) variable);
    }
    else if (73 == variableId) {
      setShowError((boolean) variable);
    }
    else {
      variableSet = false;
        }
    return variableSet;
  }

  @Override
  public void setShowProgress(boolean showProgress) {
    this.showProgress = showProgress;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(43);
    super.requestRebind();
  }

  @Override
  public void setWordingMap(Map<String, String> wordingMap) {
    this.wordingMap = wordingMap;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(71);
    super.requestRebind();
  }

  @Override
  public void setShowEmptyState(boolean showEmptyState) {
    this.showEmptyState = showEmptyState;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(74);
    super.requestRebind();
  }

  @Override
  public void setShowError(boolean showError) {
    this.showError = showError;
    synchronized(this) {
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(73);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeContentBinding(fieldId);
    }
    return false;
  }
  private boolean onChangeContentBinding(int fieldId) {
    // Field id 0 sets 0x1, but no forwarding mask includes 0x1, so such a change only leads to the
    // nested pass.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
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
    boolean showProgress = this.showProgress;
    java.util.Map<java.lang.String,java.lang.String> wordingMap = this.wordingMap;
    boolean showEmptyState = this.showEmptyState;
    boolean showError = this.showError;
    // Each mask is one variable's bit plus 0x20; for example 0x28 is the showEmptyState bit 0x8
    // plus the full bit 0x20.
    if ((dirtyFlags & 0x24L) != 0) {
        this.contentBinding.setWordingMap(wordingMap);
    }
    // The flags reach differently named content setters: showEmptyState goes to setNoDataShown,
    // showError to setChartShown and showProgress to setRecyclerShown.
    if ((dirtyFlags & 0x28L) != 0) {
        this.contentBinding.setNoDataShown(showEmptyState);
    }
    if ((dirtyFlags & 0x30L) != 0) {
        this.contentBinding.setChartShown(showError);
    }
    if ((dirtyFlags & 0x22L) != 0) {
        this.contentBinding.setRecyclerShown(showProgress);
    }
    // The content runs after its new values are set, so they take effect in this pass.
    executeBindingsOn(contentBinding);
  }
}
