/*
 * Binds a characteristics model into eleven included label-value rows inside an info container.
 * The constructor maps seventeen slots from the inflated layout, registers each row as a contained
 * binding and invalidates everything. setCharacteristics stores the model and sets dirty bit 1,
 * while invalidateAll sets bit 2. executeBindings snapshots and clears the bits under lock. It
 * reads labels when either bit is set, writes the constant row keys only on a full refresh, pushes
 * the labels and then runs every row's own bindings.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.accenture.bradeza.R;
import com.pelderio.carrepo.models.characteristics.Brand;
import com.pelderio.carrepo.models.characteristics.Characteristics;
import com.pelderio.carrepo.models.characteristics.GenericItem;
import com.pelderio.carrepo.models.characteristics.Version;

public final class CharacteristicsPageBinding extends CharacteristicsBinding {
  /**
   * Seventeen slots: 0 is the root coordinator, 1 the info container, 2 to 12 the included rows,
   * and 13 to 16 the views found by id.
   */
  private static final ViewDataBinding.IncludedLayouts includeBindings = new ViewDataBinding.IncludedLayouts(17);

  private static final SparseIntArray viewIdMap;

  private final LabelValueBinding brandRow;

  private final LabelValueBinding commissioningRow;

  private final LabelValueBinding dashboardRow;

  private final LabelValueBinding energyRow;

  private final LabelValueBinding exteriorRow;

  private final LabelValueBinding gearboxRow;

  private final LinearLayout infoContainer;

  private final LabelValueBinding modelRow;

  private final LabelValueBinding registrationRow;

  private final LabelValueBinding upholsteryRow;

  private final LabelValueBinding vinRow;

  private final LabelValueBinding versionRow;

  /**
   * Bit 1 means the model changed and bit 2 means a full refresh. The initial -1 is replaced by
   * invalidateAll before the constructor returns.
   */
  private long mDirtyFlags = -1L;

  public CharacteristicsPageBinding(DataBindingComponent bindingComponent_,
      View root_) {
    this(bindingComponent_, root_, mapBindings(bindingComponent_, root_, 17, includeBindings, viewIdMap));
  }

  private CharacteristicsPageBinding(DataBindingComponent bindingComponent_,
      View root_, Object[] bindings_) {
    // The slot indexes must match viewIdMap: 16 is the equipment list, 14 the scroll view, 15 the
    // picture, 13 the toolbar and 0 the root.
    super(bindingComponent_, root_, (RecyclerView)bindings_[16], (NestedScrollView)bindings_[14], (ImageView)bindings_[15], (Toolbar)bindings_[13], (CoordinatorLayout)bindings_[0]);
    this.infoContainer = (LinearLayout)bindings_[1];
    this.infoContainer.setTag(null);
    // setContainedBinding makes this binding the parent of each row, so a rebind requested by a
    // row is handled through this binding.
    this.brandRow = (LabelValueBinding)bindings_[2]; setContainedBinding(this.brandRow);
    this.commissioningRow = (LabelValueBinding)bindings_[7]; setContainedBinding(this.commissioningRow);
    this.dashboardRow = (LabelValueBinding)bindings_[5]; setContainedBinding(this.dashboardRow);
    this.energyRow = (LabelValueBinding)bindings_[8]; setContainedBinding(this.energyRow);
    this.exteriorRow = (LabelValueBinding)bindings_[4]; setContainedBinding(this.exteriorRow);
    this.gearboxRow = (LabelValueBinding)bindings_[9]; setContainedBinding(this.gearboxRow);
    this.modelRow = (LabelValueBinding)bindings_[3]; setContainedBinding(this.modelRow);
    this.registrationRow = (LabelValueBinding)bindings_[12]; setContainedBinding(this.registrationRow);
    this.upholsteryRow = (LabelValueBinding)bindings_[6]; setContainedBinding(this.upholsteryRow);
    this.vinRow = (LabelValueBinding)bindings_[11]; setContainedBinding(this.vinRow);
    this.versionRow = (LabelValueBinding)bindings_[10]; setContainedBinding(this.versionRow);
    this.rootCoordinator.setTag(null);
    setRootTag(root_);
    invalidateAll();
  }

  static {
    // All eleven includes sit inside slot 1 and share one row layout. The include at each position
    // of the name array goes to the slot at the same position of the second array, and the field
    // assignments above follow those slots.
    includeBindings.setIncludes(1, new String[] {"characteristics_info_row", "characteristics_info_row", "characteristics_info_row", "characteristics_info_row", "characteristics_info_row", "characteristics_info_row", "characteristics_info_row", "characteristics_info_row", "characteristics_info_row", "characteristics_info_row", "characteristics_info_row"}, new int[] {2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12}, new int[] {R.layout.characteristics_info_row, R.layout.characteristics_info_row, R.layout.characteristics_info_row, R.layout.characteristics_info_row, R.layout.characteristics_info_row, R.layout.characteristics_info_row, R.layout.characteristics_info_row, R.layout.characteristics_info_row, R.layout.characteristics_info_row, R.layout.characteristics_info_row, R.layout.characteristics_info_row});
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.toolbar, 13);
    viewIdMap.put(R.id.characteristics_nested_scroll, 14);
    viewIdMap.put(R.id.characteristics_picture, 15);
    viewIdMap.put(R.id.characteristics_equipment_list, 16);
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Bit 2 forces both keys and labels to be rewritten. Each row is also invalidated so that
      // its own views refresh too.
      mDirtyFlags = 0x2L;
    }
    brandRow.invalidateAll();
    commissioningRow.invalidateAll();
    dashboardRow.invalidateAll();
    energyRow.invalidateAll();
    exteriorRow.invalidateAll();
    gearboxRow.invalidateAll();
    modelRow.invalidateAll();
    registrationRow.invalidateAll();
    upholsteryRow.invalidateAll();
    vinRow.invalidateAll();
    versionRow.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // Returns true if this binding or any row has pending work, stopping at the first match.
      if( mDirtyFlags != 0 ) {
        return true;
      }
    }
    if(brandRow.hasPendingBindings()) {
      return true;
    }
    if(commissioningRow.hasPendingBindings()) {
      return true;
    }
    if(dashboardRow.hasPendingBindings()) {
      return true;
    }
    if(energyRow.hasPendingBindings()) {
      return true;
    }
    if(exteriorRow.hasPendingBindings()) {
      return true;
    }
    if(gearboxRow.hasPendingBindings()) {
      return true;
    }
    if(modelRow.hasPendingBindings()) {
      return true;
    }
    if(registrationRow.hasPendingBindings()) {
      return true;
    }
    if(upholsteryRow.hasPendingBindings()) {
      return true;
    }
    if(vinRow.hasPendingBindings()) {
      return true;
    }
    if(versionRow.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    switch(variableId) {
      // The same id is sent by notifyPropertyChanged in setCharacteristics. Other ids return
      // false.
      case 83: {
        setCharacteristics((Characteristics) variable);
        return true;
      }
    }
    return false;
  }

  @Override
  public final void setCharacteristics(Characteristics characteristics) {
    this.characteristics = characteristics;
    synchronized(this) {
      // Only bit 1 is set here, so the next pass updates the labels but leaves the row keys as
      // they were.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(83);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The model is read into a local once, so the whole pass works from one reference.
    Characteristics characteristics = this.characteristics;
    GenericItem colorMarketing = null;
    GenericItem commercialModel = null;
    Version version = null;
    GenericItem trim = null;
    String vin = null;
    String registrationNumber = null;
    GenericItem energy = null;
    GenericItem harmony = null;
    String registrationDate = null;
    Brand brand = null;
    GenericItem gearbox = null;
    String brandLabel = null;
    String commercialModelLabel = null;
    String versionLabel = null;
    String colorMarketingLabel = null;
    String trimLabel = null;
    String energyLabel = null;
    String harmonyLabel = null;
    String gearboxLabel = null;
    // Mask 3 covers both a model change and a full refresh. With a null model every getter is
    // skipped and all labels stay null, so each row gets a null label.
    if ((((dirtyFlags) & 3L) != 0)) {
      if(characteristics != null) {
        colorMarketing = characteristics.getColorMarketing();
        commercialModel = characteristics.getCommercialModel();
        version = characteristics.getVersion();
        trim = characteristics.getTrim();
        vin = characteristics.getVin();
        registrationNumber = characteristics.getRegistrationNumber();
        energy = characteristics.getEnergy();
        harmony = characteristics.getHarmony();
        registrationDate = characteristics.getRegistrationDate();
        brand = characteristics.getBrand();
        gearbox = characteristics.getGearbox();
      }
      // Each nested item is checked separately, so a missing item nulls only its own row's label.
      if(colorMarketing != null) {
        colorMarketingLabel = colorMarketing.getLabel();
      }
      if(commercialModel != null) {
        commercialModelLabel = commercialModel.getLabel();
      }
      if(version != null) {
        versionLabel = version.getLabel();
      }
      if(trim != null) {
        trimLabel = trim.getLabel();
      }
      if(energy != null) {
        energyLabel = energy.getLabel();
      }
      if(harmony != null) {
        harmonyLabel = harmony.getLabel();
      }
      if(brand != null) {
        brandLabel = brand.getLabel();
      }
      if(gearbox != null) {
        gearboxLabel = gearbox.getLabel();
      }
    }
    // The keys are constant strings, so they are written only when bit 2 is set, which happens
    // through invalidateAll.
    if ((dirtyFlags & 2L) != 0) {
      this.brandRow.setKey("characteristics_informations_brand");
      this.commissioningRow.setKey("characteristics_informations_commissioning_date");
      this.dashboardRow.setKey("characteristics_informations_dashboard");
      this.energyRow.setKey("characteristics_informations_energy");
      this.exteriorRow.setKey("characteristics_informations_exterior");
      this.gearboxRow.setKey("characteristics_informations_gearbox");
      this.modelRow.setKey("characteristics_informations_model");
      this.registrationRow.setKey("characteristics_informations_registration");
      this.upholsteryRow.setKey("characteristics_informations_upholstery");
      this.vinRow.setKey("characteristics_informations_vin");
      this.versionRow.setKey("characteristics_informations_version");
    }
    if ((dirtyFlags & 3L) != 0) {
      // Some rows take values from fields with different names: commissioning shows the
      // registration date, dashboard the harmony label, exterior the marketing colour label,
      // upholstery the trim label and model the commercial model label. For example, after
      // setCharacteristics on an already bound page the flags are 1, so 1 & 3 updates the labels
      // and 1 & 2 skips the keys.
      this.brandRow.setLabel(brandLabel);
      this.commissioningRow.setLabel(registrationDate);
      this.dashboardRow.setLabel(harmonyLabel);
      this.energyRow.setLabel(energyLabel);
      this.exteriorRow.setLabel(colorMarketingLabel);
      this.gearboxRow.setLabel(gearboxLabel);
      this.modelRow.setLabel(commercialModelLabel);
      this.registrationRow.setLabel(registrationNumber);
      this.upholsteryRow.setLabel(trimLabel);
      this.vinRow.setLabel(vin);
      this.versionRow.setLabel(versionLabel);
    }
    // Rows run on every pass, even when this binding had no dirty bits, so a row invalidated on
    // its own still updates.
    executeBindingsOn(this.brandRow);
    executeBindingsOn(this.commissioningRow);
    executeBindingsOn(this.dashboardRow);
    executeBindingsOn(this.energyRow);
    executeBindingsOn(this.exteriorRow);
    executeBindingsOn(this.gearboxRow);
    executeBindingsOn(this.modelRow);
    executeBindingsOn(this.registrationRow);
    executeBindingsOn(this.upholsteryRow);
    executeBindingsOn(this.vinRow);
    executeBindingsOn(this.versionRow);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int traversalNum) {
    // There are no local observable fields, so there is nothing to mark dirty.
    return false;
  }
}
