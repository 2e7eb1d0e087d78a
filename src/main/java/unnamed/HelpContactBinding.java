/*
 * Holds final references to the five views of a help and contact screen, for callers to set up
 * directly. It declares no bound variables, so no binding pass writes data into these views.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.accenture.bradeza.ui.MyrRoundedButton;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import androidx.databinding.DataBindingComponent;

public abstract class HelpContactBinding
  extends ViewDataBinding
{
  public final DiscreteScrollView contactSwiper;
  public final AppCompatTextView customersServiceLabel;
  public final AppCompatTextView openingHoursLabel;
  public final MyrRoundedButton assistanceButton;
  public final AppCompatTextView vehicleUrgenceLabel;
  
  protected HelpContactBinding(DataBindingComponent bindingComponent, View root, DiscreteScrollView contactSwiper, AppCompatTextView customersServiceLabel, AppCompatTextView openingHoursLabel, MyrRoundedButton assistanceButton, AppCompatTextView vehicleUrgenceLabel)
  {
    // Zero local observable slots, since nothing in this layout is observed for changes.
    super(bindingComponent, root, 0);
    this.contactSwiper = contactSwiper;
    this.customersServiceLabel = customersServiceLabel;
    this.openingHoursLabel = openingHoursLabel;
    this.assistanceButton = assistanceButton;
    this.vehicleUrgenceLabel = vehicleUrgenceLabel;
  }
}
