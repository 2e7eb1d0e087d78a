/*
 * Binds a search screen and shows its progress bar only while the loading variable is true.
 * setLoading marks bit 0x1 and invalidateAll marks bit 0x2. executeBindings reads and clears both
 * and sets the bar's visibility if either was set. No observable fields are declared, so
 * onFieldChange returns false.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.accenture.myrenault.R;

public final class ActivitySearchBinding extends SearchBindingBase {
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  private static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    // Slots 2 to 7 come from these ids; slots 0 and 1, the root and the progress bar, are found by
    // binding tag.
    VIEW_IDS.put(R.id.search_layout, 2);
    VIEW_IDS.put(R.id.searchHomeButton, 3);
    VIEW_IDS.put(R.id.search_et, 4);
    VIEW_IDS.put(R.id.clearButton, 5);
    VIEW_IDS.put(R.id.list_search, 6);
    VIEW_IDS.put(R.id.powered_by_google, 7);
  }

  private long mDirtyFlags = -1L;

  public ActivitySearchBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_IDS));
  }

  private ActivitySearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ImageButton) bindings[5], (RecyclerView) bindings[6], (RelativeLayout) bindings[0], (ImageView) bindings[7], (ProgressBar) bindings[1], (EditText) bindings[4], (ImageButton) bindings[3], (CardView) bindings[2]);
    // Clears the binding tags on the two tag-found views once they are held in fields.
    this.searchLayout.setTag(null);
    this.progressBar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    // Bit 0x2 makes the first pass set the bar's visibility even while loading is still null.
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // Any other id returns false and leaves loading unchanged.
      if (59 == variableId) {
          setLoading((Boolean) variable);
      }
      else {
          variableSet = false;
      }
      return variableSet;
  }

  @Override
  public final void setLoading(Boolean loading) {
    this.loading = loading;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(59);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    Boolean loading = this.loading;
    // Defaults to 0, which is View.VISIBLE; only a false or null loading replaces it with GONE.
    int loadingViewVISIBLEViewGONE = 0;
    long loadingDirty = dirtyFlags & 0x3L;

    if (loadingDirty != 0L) {
        // safeUnbox maps null to false, so an unset variable hides the bar.
        boolean isLoading = ViewDataBinding.safeUnbox(loading);
        if (loadingDirty != 0L) {
            if (isLoading) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
        if (!isLoading) {
            loadingViewVISIBLEViewGONE = View.GONE;
        }
    }
    // Example: setLoading(true) followed by a pass gives VISIBLE, while setLoading(null) gives
    // GONE.
    if ((dirtyFlags & 0x3L) != 0) {
        this.progressBar.setVisibility(loadingViewVISIBLEViewGONE);
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
