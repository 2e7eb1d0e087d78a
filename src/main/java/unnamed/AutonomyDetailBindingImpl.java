/*
 * Turns the autonomy, electric and trad variables into view state for the autonomy detail screen.
 * Setters and observable callbacks OR bits into one shared dirtyFlags word under a lock.
 * executeBindings takes and clears that word, then recomputes only the values whose masks are hit:
 * row visibility, tint colors, the critical container, two texts and four item models. It then
 * flushes the four included item bindings in the same pass. Each item model is registered as an
 * observable, so a change inside it sets a bit that rebuilds that item.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.accenture.bradeza.R;
import com.accenture.bradeza.features.autonomy.AutonomyItemType;
import com.github.mikephil.charting.charts.PieChart;

import java.util.Map;

public final class AutonomyDetailBindingImpl
  extends AutonomyDetailBinding
{
  /**
   * There are 22 slots, one per view index in the layout; the includes call fills slots 8 to 11
   * with item bindings nested inside slot 5.
   */
  private static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(22);
  private static final SparseIntArray viewIds;
  /**
   * The initializer sets every bit, and the constructor's invalidateAll then narrows this to
   * 0x4000, the full-rebind bit. Bits 0x2 to 0x10 come from the item slots 1 to 4, 0x100 from
   * autonomy, 0x200 from trad and 0x400 from electric. Bits 0x800, 0x1000 and 0x2000 come from
   * single autonomy properties.
   */
  private long dirtyFlags = -1L;
  private final LinearLayout elecRoot;
  private final LinearLayout elecContainer;
  
  static
  {
    includedLayouts.setIncludes(5, new String[] { "item_content_autonomy", "item_content_autonomy", "item_content_autonomy", "item_content_autonomy" }, new int[] { 8, 9, 10, 11 }, new int[] { R.layout.item_content_autonomy, R.layout.item_content_autonomy, R.layout.item_content_autonomy, R.layout.item_content_autonomy });
    viewIds = new SparseIntArray();
    // These views have no binding expression and are found by resource id, at indexes 7 and 12 to
    // 21.
    viewIds.put(R.id.nearestFuelStationButton, 7);
    viewIds.put(R.id.van_autonomy, 12);
    viewIds.put(R.id.pie_value_elec_autonomy, 13);
    viewIds.put(R.id.elec_autonomy_page_title_value, 14);
    viewIds.put(R.id.elec_autonomy_page_title_unite, 15);
    viewIds.put(R.id.elec_autonomy_page_subtitle, 16);
    viewIds.put(R.id.logo_elec_banner, 17);
    viewIds.put(R.id.pie_chart_min_value_elec_autonomy, 18);
    viewIds.put(R.id.pie_chart_max_value_elec_autonomy, 19);
    viewIds.put(R.id.autonomy_page_subtitle, 20);
    viewIds.put(R.id.dock_message_autonomy, 21);
  }
  
  public AutonomyDetailBindingImpl(DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, includedLayouts, viewIds));
  }
  
  private AutonomyDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] views)
  {
    // Arguments must follow the base constructor's parameter order, not the slot order. For
    // example, the average fuel consumption item comes from slot 10, the average speed item from
    // slot 8, and the pie chart from slot 12.
    super(bindingComponent, root, (LinearLayout)views[5], (AppCompatTextView)views[20], (AppCompatTextView)views[4], (AppCompatTextView)views[3], (RelativeLayout)views[1], (LinearLayout)views[2], (AppCompatTextView)views[21], (AppCompatTextView)views[16], (AppCompatTextView)views[15], (AppCompatTextView)views[14], (AutonomyItemBinding)views[10], (AutonomyItemBinding)views[8], (AutonomyItemBinding)views[11], (AutonomyItemBinding)views[9], (AppCompatImageView)views[17], (View)views[7], (PieChart)views[12], (TextView)views[19], (TextView)views[18], (LinearLayout)views[13]);
    // Views reached through binding expressions carry tags that mapBindings uses to find them;
    // clearing the tags afterwards leaves them free.
    this.autonomyContainer.setTag(null);
    this.unitText.setTag(null);
    this.valueText.setTag(null);
    this.electricRow.setTag(null);
    this.tradRow.setTag(null);
    this.elecRoot = ((LinearLayout)views[0]);
    this.elecRoot.setTag(null);
    this.elecContainer = ((LinearLayout)views[6]);
    this.elecContainer.setTag(null);
    setRootTag(root);
    // Schedules a first full bind, so the views are filled even before any setter runs.
    invalidateAll();
  }
  
  @Override
  public final void executeBindings()
  {
    long dirty;
    // Reading and clearing under the same lock means a setter running during this pass sets a
    // fresh bit for the next pass, and no change is lost.
    synchronized (this) {
    	dirty = this.dirtyFlags;
    	this.dirtyFlags = 0L;
    }
    Map<String, String> translations = this.trad;
    Boolean electricValue = this.electric;
    AutonomyData autonomyData = this.autonomy;
    String fuelAutonomy = null;
    String mileageUnit = null;
    AutonomyItem fuelConsumptionItem = null;
    int elecColor = 0;
    int tradColor = 0;
    AutonomyItem distanceItem = null;
    int rowElecVisibility = 0;
    int rowTranVisibility = 0;
    boolean critical = false;
    AutonomyItem averageFuelConsumptionitem = null;
    AutonomyItem averageSpeed = null;
    boolean notElectric = false;
    int criticalVisibility = 0;
    // Each bit of the dirty flags marks a variable or an observed item that needs rebinding
    if ((dirty & 0x4D00) != 0L) {
      // A null electric value is treated as false, so a missing value shows the traditional row.
      boolean isElectric = Boolean.TRUE.equals(electricValue);
      if ((dirty & 0x4400) != 0L)
      {
        if (isElectric)
        {
          dirty |= 65536L;
          dirty |= 0x100000;
        }
        else
        {
        	dirty |= 32768L;
        	dirty |= 524288;
        }
      }
      if ((dirty & 0x4400) != 0L)
      {
        // Both rows are toggled together on bit 0x400 or 0x4000. For example, electric=TRUE gives
        // electricRow VISIBLE and tradRow GONE.
        rowElecVisibility = isElectric ? View.VISIBLE : View.GONE;
        rowTranVisibility = isElectric ? View.GONE : View.VISIBLE;
      }
      notElectric = !isElectric;
      if ((dirty & 0x4D00) != 0L)
      {
        if (notElectric)
        {
        	// Bit 0x1000000 is the only branch bit read again below. It makes the critical flag be
        	// read for non-electric vehicles even when mask 0x4900 was not hit.
        	dirty |= 16777216;
        }
        else
        {
        	dirty |= 8388608;
        }
      }
    }
    if ((dirty & 0x7B1E) != 0L)
    {
      // Mask 0x4900 covers a full rebind, a new autonomy object or the autonomy property behind
      // 0x800. A null autonomy leaves critical false, so the non-critical colors are picked.
      if ((dirty & 0x4900) != 0L)
      {
        if (autonomyData != null) {
          critical = autonomyData.isCritical();
        }
        boolean isCritical = Boolean.TRUE.equals(Boolean.valueOf(critical));
        if (isCritical)
        {
        	dirty |= 262144;
        	dirty |= 0x400000;
        }
        else
        {
        	dirty |= 131072;
        	dirty |= 0x200000;
        }
        // When critical, both rows get colorError; otherwise tradRow gets colorSuccess and
        // electricRow gets colorZe.
        tradColor = isCritical ? getColorFromResource(this.tradRow, R.color.colorError) : getColorFromResource(this.tradRow, R.color.colorSuccess);
        elecColor = isCritical ? getColorFromResource(this.electricRow, R.color.colorError) : getColorFromResource(this.electricRow, R.color.colorZe);
      }
      if ((dirty & 0x4302) != 0L)
      {
        // A new item is built when trad or autonomy changes, or when bit 0x2 reports a change in
        // the item held in slot 1. updateRegistration then moves the listener in slot 1 from the
        // old item to the new one.
        fuelConsumptionItem = AutonomyItemType.FuelConsumption.with(getRoot().getContext(), translations, autonomyData);
        updateRegistration(1, fuelConsumptionItem);
      }
      if ((dirty & 0x4304) != 0L)
      {
        distanceItem = AutonomyItemType.Distance.with(getRoot().getContext(), translations, autonomyData);
        updateRegistration(2, distanceItem);
      }
      if ((dirty & 0x4308) != 0L)
      {
        averageSpeed = AutonomyItemType.AverageSpeed.with(getRoot().getContext(), translations, autonomyData);
        updateRegistration(3, averageSpeed);
      }
      if (((dirty & 0x5100) != 0L) && 
        (autonomyData != null)) {
        // The fuel autonomy text depends only on the autonomy object and its property behind
        // 0x1000. The mileage unit below depends in the same way on bit 0x2000.
        fuelAutonomy = autonomyData.getFuelAutonomy();
      }
      if ((dirty & 0x4310) != 0L)
      {
        averageFuelConsumptionitem = AutonomyItemType.AverageFuelConsumption.with(getRoot().getContext(), translations, autonomyData);
        updateRegistration(4, averageFuelConsumptionitem);
      }
      if (((dirty & 0x6100) != 0L) && 
        (autonomyData != null)) {
        mileageUnit = autonomyData.getMileageUnit();
      }
    }
    if (((dirty & 0x1000000) != 0L) && 
      (autonomyData != null)) {
      // Needed because a change that only sets electric to false (bit 0x400) misses mask 0x7B1E,
      // so critical would not have been read above.
      critical = autonomyData.isCritical();
    }
    if ((dirty & 0x4D00) != 0L)
    {
      // The critical banner only shows for non-electric vehicles
      if (!notElectric) {
        critical = false;
      }
      // Example: electric FALSE with isCritical() true gives criticalVisibility VISIBLE on
      // elecContainer; electric TRUE forces GONE whatever isCritical() returns.
      if (critical)
      {
      	dirty |= 67108864;
      }
      else
      {
      	dirty |= 33554432;
      }
      criticalVisibility = !critical ? View.GONE : View.VISIBLE;
    }
    if ((dirty & 0x6100) != 0L) {
      // With a null autonomy both strings stay null, so unitText and valueText are cleared.
      TextViewBindingAdapter.setText(this.unitText, mileageUnit);
    }
    if ((dirty & 0x5100) != 0L) {
      TextViewBindingAdapter.setText(this.valueText, fuelAutonomy);
    }
    if ((dirty & 0x4900) != 0L)
    {
      // Each color int is wrapped in a ColorStateList before it is applied as the row tint.
      ViewTintBindings.setTint(this.electricRow, Converters.convertColorToColorStateList(elecColor));
      ViewTintBindings.setTint(this.tradRow, Converters.convertColorToColorStateList(tradColor));
    }
    if ((dirty & 0x4400) != 0L)
    {
      this.electricRow.setVisibility(rowElecVisibility);
      this.tradRow.setVisibility(rowTranVisibility);
    }
    if ((0x4310 & dirty) != 0L) {
      // Each included binding receives the model built above under the same mask, so a model is
      // never set without first being rebuilt.
      this.averageFuelConsumptionItem.setItem(averageFuelConsumptionitem);
    }
    if ((dirty & 0x4308) != 0L) {
      this.averageSpeedItem.setItem(averageSpeed);
    }
    if ((dirty & 0x4302) != 0L) {
      this.fuelConsumptionItem.setItem(fuelConsumptionItem);
    }
    if ((dirty & 0x4304) != 0L) {
      this.distanceItem.setItem(distanceItem);
    }
    if ((dirty & 0x4D00) != 0L) {
      this.elecContainer.setVisibility(criticalVisibility);
    }
    // Runs the pending bindings of each included item now, so the models set above reach their
    // views in this same pass.
    executeBindingsOn(this.averageSpeedItem);
    executeBindingsOn(this.distanceItem);
    executeBindingsOn(this.averageFuelConsumptionItem);
    executeBindingsOn(this.fuelConsumptionItem);
  }
  
  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      // Only 0x4000 is needed, because every mask above except the internal 0x1000000 includes it.
      this.dirtyFlags = 16384L;
    }
    // The children keep their own dirty flags, so they must be invalidated separately.
    this.averageSpeedItem.invalidateAll();
    this.distanceItem.invalidateAll();
    this.averageFuelConsumptionItem.invalidateAll();
    this.fuelConsumptionItem.invalidateAll();
    requestRebind();
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    // Reports pending work if this binding or any included item binding has dirty bits.
    synchronized (this)
    {
      if (this.dirtyFlags != 0L) {
        return true;
      }
    }
    if (this.averageSpeedItem.hasPendingBindings()) {
      return true;
    }
    if (this.distanceItem.hasPendingBindings()) {
      return true;
    }
    if (this.averageFuelConsumptionItem.hasPendingBindings()) {
      return true;
    }
    if (this.fuelConsumptionItem.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  
  @Override
  public final boolean setVariable(int variableId, Object variable)
  {
    // Ids 45, 85 and 82 select trad, electric and autonomy; any other id returns false to tell the
    // caller this layout has no such variable. A value of the wrong type throws ClassCastException
    // on the cast.
    if (45 == variableId) {
      setTrad((Map)variable);
    } else if (85 == variableId) {
      setElectric((Boolean)variable);
    } else if (82 == variableId) {
      setAutonomy((AutonomyData)variable);
    } else {
      return false;
    }
    return true;
  }
  
  @Override
  public final void setTrad(Map<String, String> trad)
  {
    this.trad = trad;
    synchronized (this)
    {
      // Bit 0x200 only hits the four item masks, so changing trad rebuilds the items but leaves
      // texts, colors and visibility alone.
      this.dirtyFlags |= 512L;
    }
    // Lets observers of this binding itself learn that the variable changed.
    this.notifyPropertyChanged(45);
    super.requestRebind();
  }
  
  @Override
  public final void setElectric(Boolean electric)
  {
    this.electric = electric;
    synchronized (this)
    {
      // Bit 0x400 drives the row visibility and the critical container, but not the tint colors.
      this.dirtyFlags |= 1024L;
    }
    this.notifyPropertyChanged(85);
    super.requestRebind();
  }
  
  @Override
  public final void setAutonomy(AutonomyData autonomy)
  {
    // Registering before storing moves the listener from any earlier autonomy object to the new
    // one, so changes to the old object no longer mark this binding dirty.
    updateRegistration(8, autonomy);
    this.autonomy = autonomy;
    synchronized (this)
    {
      this.dirtyFlags |= 256L;
    }
    this.notifyPropertyChanged(82);
    super.requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // localFieldId is the slot given to updateRegistration, and each case sets one dirty bit. For
    // example, slot 1 (the fuel consumption item) sets 0x2, and slot 8 (autonomy) goes to the
    // per-property handler.
    switch (localFieldId)
    {
    default: 
      return false;
    case 0: 
      return onFuelConsumptionChange(fieldId);
    case 1: 
      return onDistanceChange(fieldId);
    case 2: 
      return onAverageSpeedChange(fieldId);
    case 3: 
      return onAverageFuelConsumptionChange(fieldId);
    case 4: 
      return onFuelAutonomyChange(fieldId);
    case 5: 
      return onMileageUnitChange(fieldId);
    case 6: 
      return onElectricChange(fieldId);
    case 7: 
      return onCriticalChange(fieldId);
    case 8: 
      return onAutonomyChange(fieldId);
    }
  }
  
  private boolean onFuelConsumptionChange(int fieldId)
  {
    // fieldId 0 means the whole observable changed; any other id returns false and nothing is
    // rebound.
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.dirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }
  
  private boolean onDistanceChange(int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.dirtyFlags |= 2L;
      }
      return true;
    }
    return false;
  }
  
  private boolean onAverageSpeedChange(int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.dirtyFlags |= 4L;
      }
      return true;
    }
    return false;
  }
  
  private boolean onAverageFuelConsumptionChange(int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.dirtyFlags |= 8L;
      }
      return true;
    }
    return false;
  }
  
  private boolean onFuelAutonomyChange(int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.dirtyFlags |= 16L;
      }
      return true;
    }
    return false;
  }
  
  private boolean onMileageUnitChange(int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.dirtyFlags |= 32L;
      }
      return true;
    }
    return false;
  }
  
  private boolean onElectricChange(int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.dirtyFlags |= 64L;
      }
      return true;
    }
    return false;
  }
  
  private boolean onCriticalChange(int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.dirtyFlags |= 128L;
      }
      return true;
    }
    return false;
  }
  
  private boolean onAutonomyChange(int fieldId)
  {
    // A change to the whole object sets 0x100, which hits every mask that reads autonomy.
    if (fieldId == 0)
    {
      synchronized (this)
      {
    	  this.dirtyFlags |= 256L;
      }
      return true;
    }
    // Each single property marks only what reads it: 66 sets 0x800 for the colors and the critical
    // container, 94 sets 0x1000 for the fuel autonomy text, and 39 sets 0x2000 for the mileage
    // unit.
    if (fieldId == 66)
    {
      synchronized (this)
      {
        this.dirtyFlags |= 2048L;
      }
      return true;
    }
    if (fieldId == 94)
    {
      synchronized (this)
      {
      	this.dirtyFlags |= 4096L;
      }
      return true;
    }
    if (fieldId == 39)
    {
      synchronized (this)
      {
      	this.dirtyFlags |= 8192L;
      }
      return true;
    }
    return false;
  }
}
