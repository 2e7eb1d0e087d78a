/*
 * Declares the views and three bound variables of an autonomy detail screen, a layout with an
 * electric row, a traditional row, a pie chart and four included item rows. A concrete subclass
 * passes in the views it found in the layout, and stores the variables through the setters it
 * implements. The constructor stores each view once and links the four included item bindings to
 * this one, so they are refreshed together with it. In the shown subclass the variables are
 * written only through those setters.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.PieChart;

import java.util.Map;

public abstract class AutonomyDetailBinding
  extends ViewDataBinding
{
  public final LinearLayout autonomyContainer;
  public final AppCompatTextView autonomyPageSubtitle;
  public final AppCompatTextView unitText;
  public final AppCompatTextView valueText;
  /**
   * Read by the subclass to fill the fuel autonomy text, the mileage unit, the critical state and
   * the four item rows.
   */
  protected AutonomyData autonomy;
  /**
   * A null value counts as non-electric in the subclass, because it compares against Boolean.TRUE.
   */
  protected Boolean electric;
  public final RelativeLayout electricRow;
  public final LinearLayout tradRow;
  public final AppCompatTextView dockMessage;
  public final AppCompatTextView electricSubtitle;
  public final AppCompatTextView electricTitleUnit;
  public final AppCompatTextView electricTitleValue;
  public final AutonomyItemBinding averageFuelConsumptionItem;
  public final AutonomyItemBinding averageSpeedItem;
  public final AutonomyItemBinding fuelConsumptionItem;
  public final AutonomyItemBinding distanceItem;
  public final AppCompatImageView logoElecBanner;
  public final View nearestFuelStationButton;
  public final PieChart pieChart;
  public final TextView pieChartMax;
  public final TextView pieChartMin;
  public final LinearLayout pieValueElec;
  /**
   * A map of strings passed to each item builder in the subclass; it does not change any text or
   * color directly.
   */
  protected Map<String, String> trad;
  
  protected AutonomyDetailBinding(DataBindingComponent bindingComponent, View root, LinearLayout autonomyContainer, AppCompatTextView autonomyPageSubtitle, AppCompatTextView unitText, AppCompatTextView valueText, RelativeLayout electricRow, LinearLayout tradRow, AppCompatTextView dockMessage, AppCompatTextView electricSubtitle, AppCompatTextView electricTitleUnit, AppCompatTextView electricTitleValue, AutonomyItemBinding averageFuelConsumptionItem, AutonomyItemBinding averageSpeedItem, AutonomyItemBinding fuelConsumptionItem, AutonomyItemBinding distanceItem, AppCompatImageView logoElecBanner, View nearestFuelStationButton, PieChart pieChart, TextView pieChartMax, TextView pieChartMin, LinearLayout pieValueElec)
  {
    // The 9 is how many local observable slots the base class allocates. The subclass registers
    // observables only in slots 1 to 4 and 8, so any new slot must stay below this count.
    super(bindingComponent, root, 9);
    this.autonomyContainer = autonomyContainer;
    this.autonomyPageSubtitle = autonomyPageSubtitle;
    this.unitText = unitText;
    this.valueText = valueText;
    this.electricRow = electricRow;
    this.tradRow = tradRow;
    this.dockMessage = dockMessage;
    this.electricSubtitle = electricSubtitle;
    this.electricTitleUnit = electricTitleUnit;
    this.electricTitleValue = electricTitleValue;
    this.averageFuelConsumptionItem = averageFuelConsumptionItem;
    // Marks each included item binding as contained by this one. A rebind that a child requests
    // then goes through this binding instead of being scheduled on its own.
    setContainedBinding(this.averageFuelConsumptionItem);
    this.averageSpeedItem = averageSpeedItem;
    setContainedBinding(this.averageSpeedItem);
    this.fuelConsumptionItem = fuelConsumptionItem;
    setContainedBinding(this.fuelConsumptionItem);
    this.distanceItem = distanceItem;
    setContainedBinding(this.distanceItem);
    this.logoElecBanner = logoElecBanner;
    this.nearestFuelStationButton = nearestFuelStationButton;
    this.pieChart = pieChart;
    this.pieChartMax = pieChartMax;
    this.pieChartMin = pieChartMin;
    this.pieValueElec = pieValueElec;
  }
  
  /**
   * In the shown subclass each setter stores the value, sets its dirty bit and requests a rebind.
   * The views change only on the next executeBindings pass.
   */
  public abstract void setAutonomy(AutonomyData autonomy);
  
  public abstract void setElectric(Boolean electric);
  
  public abstract void setTrad(Map<String, String> trad);
}
