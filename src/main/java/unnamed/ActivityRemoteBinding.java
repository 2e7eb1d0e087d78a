/*
 * Binds a remote charge screen to its activity so that the save button calls back into it. One
 * ClickListener is built in the constructor with this binding as its callback, and the callback
 * reads the current activity at click time. Because of this, setActivity only stores the object
 * and marks bit 0x1, while the listener is attached during a full invalidation (bit 0x2).
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.accenture.myrenault.R;
import com.accenture.myrenault.features.remotecharge.RemoteChargeActivity;
import com.accenture.myrenault.features.remotecharge.view.ChargeModeView;
import com.accenture.bradeza.ui.MyrRoundedButton;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityRemoteBinding extends RemoteChargeBindingBase implements ClickListener.ClickCallback {
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  private static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    VIEW_IDS.put(R.id.app_bar_layout, 2);
    VIEW_IDS.put(R.id.toolbar, 3);
    VIEW_IDS.put(R.id.charge_mode_view, 4);
    VIEW_IDS.put(R.id.rcvSchedules, 5);
  }

  private long mDirtyFlags = -1L;

  /**
   * Created once and reused; it carries id 1 and leads to onItemClick.
   */
  private final View.OnClickListener saveClickListener;

  public ActivityRemoteBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_IDS));
  }

  private ActivityRemoteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 0 and 1, the root and the save button, are tagged views; slots 2 to 5 come from
    // VIEW_IDS.
    super(bindingComponent, root, (AppBarLayout) bindings[2], (ChargeModeView) bindings[4], (MyrRoundedButton) bindings[1], (RecyclerView) bindings[5], (ConstraintLayout) bindings[0], (Toolbar) bindings[3]);
    this.saveButton.setTag(null);
    this.rootLayout.setTag(null);
    setRootTag(root);
    // listeners
    this.saveClickListener = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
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
      if (91 == variableId) {
          setActivity((RemoteChargeActivity) variable);
      }
      else {
          variableSet = false;
      }
      return variableSet;
  }

  @Override
  public final void setActivity(RemoteChargeActivity activity) {
    this.activity = activity;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(91);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    // Only full invalidation attaches the listener. An activity change needs no rewrite, because
    // onItemClick reads this.activity when the button is clicked.
    if ((dirtyFlags & 0x2L) != 0) {
        this.saveButton.setOnClickListener(this.saveClickListener);
    }
  }

  // Listener Stub Implementations
  @Override
  public final void onItemClick(int position, View view) {
      // localize variables for thread safety
      RemoteChargeActivity activity = this.activity;
      // A click before setActivity, or after it was set to null, does nothing; the position and
      // view arguments are not used.
      boolean activityJavaLangObjectNull = (activity) != (null);
      if (activityJavaLangObjectNull) {
          activity.onSaveChargeSchedule();
      }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, because no observable fields are declared.
    return false;
  }
}
