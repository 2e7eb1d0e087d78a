/*
 * Abstract base binding for a coordinator layout with a toolbar and an included autonomy detail
 * binding. It holds the state, electric flag and translation map that subclasses set and then
 * forward to the included binding.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.Map;

public abstract class ToolbarCoordinatorBinding extends ViewDataBinding {
  public final AutonomyDetailBinding contentBinding;

  public final CoordinatorLayout coordinator;

  public final Toolbar toolbar;

  protected AutonomyData mState;

  protected Boolean mElectric;

  protected Map<String, String> mTrad;

  protected ToolbarCoordinatorBinding(DataBindingComponent bindingComponent, View root_,
      AutonomyDetailBinding contentBinding, CoordinatorLayout coordinator, Toolbar toolbar) {
    // Two observable local fields are reserved. The autonomy page subclass registers the state as
    // field 1.
    super(bindingComponent, root_, 2);
    this.contentBinding = contentBinding;
    // Attaching the included binding makes this binding its parent.
    setContainedBinding(this.contentBinding);
    this.coordinator = coordinator;
    this.toolbar = toolbar;
  }

  public abstract void setState(AutonomyData state);

  public abstract void setElectric(Boolean electric);

  public abstract void setTrad(Map<String, String> trad);

  public AutonomyData getState() {
    return mState;
  }

  public Boolean getElectric() {
    return mElectric;
  }

  public Map<String, String> getTrad() {
    return mTrad;
  }
}
