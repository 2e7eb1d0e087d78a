/*
 * Declares the remote charge screen's views and the activity variable that the subclass reads when
 * the save button is clicked. No observable fields are declared.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.accenture.myrenault.features.remotecharge.RemoteChargeActivity;
import com.accenture.myrenault.features.remotecharge.view.ChargeModeView;
import com.accenture.bradeza.ui.MyrRoundedButton;
import com.google.android.material.appbar.AppBarLayout;

public abstract class RemoteChargeBindingBase extends ViewDataBinding {
  // views
  public final ChargeModeView chargeModeView;

  public final MyrRoundedButton saveButton;

  public final RecyclerView scheduleList;

  public final AppBarLayout appBarLayout;

  public final Toolbar toolbar;

  public final ConstraintLayout rootLayout;

  // variables
  protected RemoteChargeActivity activity;

  protected RemoteChargeBindingBase(DataBindingComponent bindingComponent, View root, AppBarLayout appBarLayout, ChargeModeView chargeModeView, MyrRoundedButton saveButton, RecyclerView scheduleList, ConstraintLayout rootLayout, Toolbar toolbar) {
    // Zero observable local fields, which is why ActivityRemoteBinding.onFieldChange can always
    // return false.
    super(bindingComponent, root, 0);
    this.appBarLayout = appBarLayout;
    this.chargeModeView = chargeModeView;
    this.saveButton = saveButton;
    this.scheduleList = scheduleList;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
  }

  /**
   * Implementations store the activity for click-time use; ActivityRemoteBinding also marks it
   * dirty and requests a rebind.
   */
  public abstract void setActivity(RemoteChargeActivity activity);

  /**
   * Returns the stored activity, which stays null until setActivity is called.
   */
  public RemoteChargeActivity getActivity() {
    return activity;
  }

}
