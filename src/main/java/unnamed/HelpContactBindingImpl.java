/*
 * Finds the help screen's views by resource id and hands them to the base class. Because the
 * layout has no binding expressions, a binding pass only clears the single dirty bit that
 * invalidateAll sets. Variables are accepted and ignored, and no observable is ever registered.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.accenture.bradeza.R;
import com.accenture.bradeza.ui.MyrRoundedButton;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import androidx.databinding.DataBindingComponent;

public final class HelpContactBindingImpl
  extends HelpContactBinding
{
  /**
   * Null because this layout has no included sub-layouts.
   */
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  /**
   * Indexes 1 to 5 are also the positions the constructor casts from, so a change to one must be
   * made in the other too.
   */
  private static final SparseIntArray viewIds = new SparseIntArray();
  private final CoordinatorLayout rootLayout;
  private long dirtyFlags = -1L;
  
  static
  {
    viewIds.put(R.id.help_vehicle_urgence, 1);
    viewIds.put(R.id.help_opening_hours, 2);
    viewIds.put(R.id.help_renault_assistance_call, 3);
    viewIds.put(R.id.help_customers_service, 4);
    viewIds.put(R.id.contact_us_swipper, 5);
  }
  
  public HelpContactBindingImpl(DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIds));
  }
  
  private HelpContactBindingImpl(DataBindingComponent bindingComponent, View root, Object[] views)
  {
    super(bindingComponent, root, (DiscreteScrollView)views[5], (AppCompatTextView)views[4], (AppCompatTextView)views[2], (MyrRoundedButton)views[3], (AppCompatTextView)views[1]);
    this.rootLayout = ((CoordinatorLayout)views[0]);
    // Only the root needs its tag cleared, since no other view is reached through a binding
    // expression.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public final void executeBindings()
  {
    synchronized (this)
    {
      // There is nothing to bind; clearing the flag only makes hasPendingBindings return false
      // afterwards.
      this.dirtyFlags = 0L;
      return;
    }
  }
  
  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      this.dirtyFlags = 1L;
    }
    requestRebind();
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.dirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }
  
  @Override
  public final boolean setVariable(int variableId, Object variable)
  {
    // Returns true for any id and ignores the value, so setting a variable never reports failure
    // here.
    return true;
  }
  
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // No observable is registered, so there is never a field change to handle.
    return false;
  }
}
