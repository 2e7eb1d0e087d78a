/*
 * Holds the views of the pairing step that explains the activation code: the info, warning,
 * example and help texts, and the button that shows the code. They are cast from a six-slot array
 * that mapBindings fills by id. The page reads the public fields to set texts and listeners, and
 * the binding itself binds no data. invalidateAll flags a rebind and executeBindings only clears
 * that flag, so hasPendingBindings turns false after one pass.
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
 * The electric pairing step that explains the activation code (fragment_ze_check_step3). Has no variables.
 */
public final class FragmentZeCheckStep3Binding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts nullIncludeBindings = null;

  /**
   * Maps ids to slots 1 to 5 in layout order. Slot 0 stays for the root, which is why there are
   * six slots.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  /**
   * The value -1 marks everything dirty until invalidateAll, called at the end of the constructor,
   * sets exactly 0x1.
   */
  private long mDirtyFlags = -1L;

  private final LinearLayout rootLayout;

  public final TextView textInfo;

  public final TextView txvZeWarning;

  public final TextView txvZeExample;

  public final TextView txvZeNeedHelp;

  public final MyrRoundedButton btnZeDisplayCode;

  public FragmentZeCheckStep3Binding(DataBindingComponent bindingComponent_, View root_) {
    // 6 slots: 0 is the root layout, then the views of the layout in order.
    this(bindingComponent_, root_, mapBindings(bindingComponent_, root_, 6, nullIncludeBindings, viewIdMap));
  }

  private FragmentZeCheckStep3Binding(DataBindingComponent bindingComponent_, View root_, Object[] bindings_) {
    super(bindingComponent_, root_, 0);
    this.textInfo = (TextView)bindings_[1];
    this.txvZeWarning = (TextView)bindings_[2];
    this.txvZeExample = (TextView)bindings_[3];
    this.txvZeNeedHelp = (TextView)bindings_[4];
    this.btnZeDisplayCode = (MyrRoundedButton)bindings_[5];
    this.rootLayout = (LinearLayout)bindings_[0];
    // Clears the root's tag so that setRootTag can attach this binding to root_.
    this.rootLayout.setTag(null);
    setRootTag(root_);
    invalidateAll();
  }

  static {
    viewIdMap.put(R.id.textInfo, 1);
    viewIdMap.put(R.id.txv_ze_warning, 2);
    viewIdMap.put(R.id.txv_ze_example, 3);
    viewIdMap.put(R.id.txv_ze_need_help, 4);
    viewIdMap.put(R.id.btn_ze_display_code, 5);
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
    // No observable is bound, so every field change is refused.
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
