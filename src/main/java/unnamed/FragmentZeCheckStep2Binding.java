/*
 * Holds the views of the second electric pairing screen. They are found by id into a five-slot
 * array and cast to public fields, so the page can fill the texts and wire the done button itself.
 * Binding is only bookkeeping: invalidateAll raises a dirty flag and asks for a rebind, and the
 * next executeBindings clears that flag without touching any view.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.accenture.bradeza.R;
import com.accenture.bradeza.ui.MyrRoundedButton;

/**
 * The electric pairing step 2 (fragment_ze_check_step2). Has no variables.
 */
public final class FragmentZeCheckStep2Binding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts nullIncludeBindings = null;

  /**
   * Maps ids to slots 1 to 4 and is filled by the static block below; slot 0 is the root.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  /**
   * Starts at -1, so a new binding reports pending work even before invalidateAll narrows it to
   * 0x1.
   */
  private long mDirtyFlags = -1L;

  private final LinearLayout rootLayout;

  public final TextView textInfo;

  public final TextView txvZeExample;

  public final TextView txvZeNeedHelp;

  public final MyrRoundedButton btnZeDone;

  public FragmentZeCheckStep2Binding(DataBindingComponent bindingComponent_, View root_) {
    // 5 slots: 0 is the root layout, then the views of the layout in order.
    this(bindingComponent_, root_, mapBindings(bindingComponent_, root_, 5, nullIncludeBindings, viewIdMap));
  }

  private FragmentZeCheckStep2Binding(DataBindingComponent bindingComponent_, View root_, Object[] bindings_) {
    super(bindingComponent_, root_, 0);
    this.textInfo = (TextView)bindings_[1];
    this.txvZeExample = (TextView)bindings_[2];
    this.txvZeNeedHelp = (TextView)bindings_[3];
    this.btnZeDone = (MyrRoundedButton)bindings_[4];
    this.rootLayout = (LinearLayout)bindings_[0];
    // The root's tag is cleared before setRootTag ties this binding to root_.
    this.rootLayout.setTag(null);
    setRootTag(root_);
    invalidateAll();
  }

  static {
    viewIdMap.put(R.id.textInfo, 1);
    viewIdMap.put(R.id.txv_ze_example, 2);
    viewIdMap.put(R.id.txv_ze_need_help, 3);
    viewIdMap.put(R.id.btn_ze_done, 4);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      this.mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // True after each invalidateAll, until the next executeBindings pass resets the flag to 0.
      return this.mDirtyFlags != 0;
    }
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables.
    return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int traversalNum) {
    return false;
  }

  @Override
  public final void executeBindings() {
    // Nothing is bound to the views; the pass only clears the dirty flags.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
