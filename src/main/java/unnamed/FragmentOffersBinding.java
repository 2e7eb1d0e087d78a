/*
 * Binds the offers page: its root layout and two frames, one for the car's offers and one for the
 * user's, found by id once. No variables or fields are bound, so a rebind does nothing and no
 * pending state is tracked.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.accenture.bradeza.R;

/**
 * Binding of the offers page (fragment_offers): the frames of the car's offers and of the user's.
 * No variables.
 */
public final class FragmentOffersBinding extends ViewDataBinding {
  private static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    VIEW_IDS.put(R.id.offers_car_frame, 1);
    VIEW_IDS.put(R.id.offers_user_frame, 2);
  }

  public final LinearLayout rootLayout;
  public final FrameLayout carOffersFrame;
  public final FrameLayout userOffersFrame;

  public FragmentOffersBinding(DataBindingComponent bindingComponent, View root) {
    // Three slots: the root layout at 0, then the car frame at 1 and the user frame at 2, as the
    // map above sets them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
  }

  private FragmentOffersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.rootLayout = (LinearLayout) bindings[0];
    this.carOffersFrame = (FrameLayout) bindings[1];
    this.userOffersFrame = (FrameLayout) bindings[2];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // This only schedules a rebind; hasPendingBindings stays false even right after this call.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object value) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
