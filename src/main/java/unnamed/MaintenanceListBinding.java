/*
 * Holds the header text, footer text and list views of a maintenance screen, plus one bound
 * maintenance variable. A subclass must implement setMaintenance.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelderio.carrepo.models.StaticMaintenance;
import androidx.databinding.DataBindingComponent;

public abstract class MaintenanceListBinding
  extends ViewDataBinding
{
  public final TextView footerText;
  public final TextView headerText;
  public final RecyclerView maintenanceList;
  protected StaticMaintenance maintenance;
  
  protected MaintenanceListBinding(DataBindingComponent bindingComponent, View root, TextView footerText, TextView headerText, RecyclerView maintenanceList)
  {
    // Zero local observable slots, so this base class does not observe changes inside the
    // maintenance object.
    super(bindingComponent, root, 0);
    this.footerText = footerText;
    this.headerText = headerText;
    this.maintenanceList = maintenanceList;
  }
  
  public abstract void setMaintenance(StaticMaintenance maintenance);
}
