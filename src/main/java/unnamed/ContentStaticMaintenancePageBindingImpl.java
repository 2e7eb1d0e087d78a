/*
 * Binds the static maintenance page. The selected StaticMaintenanceItem decides which of three
 * content sections is visible and which included button is expanded. The wording map supplies the
 * three button labels, and the model is passed to every section and supplies the disclaimer. Each
 * setter sets its own dirty bit (model 0x40, wording 0x80, item 0x100), invalidateAll sets 0x200
 * and invalidates all six children, and executeBindings applies only the groups whose bits are set
 * before running every child's pending bindings.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.accenture.myrenault.R;
import com.accenture.myrenault.features.staticmaintenance.StaticMaintenanceItem;
import com.pelderio.carrepo.models.StaticMaintenance;

import java.util.Map;

public final class ContentStaticMaintenancePageBindingImpl extends ContentStaticMaintenancePageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(10);
    private static final SparseIntArray sViewsWithIds;

    static {
        // The six includes sit inside slot 2's layout and map to slots 4 to 9 in the order button,
        // services, button, operations, button, fluids, so each button include is listed just
        // before a section include. Slots 0 to 3 are the scroll view root, two linear layouts and
        // the disclaimer text.
        sIncludes.setIncludes(2, new String[]{"button_section_static_maintenance", "content_section_services",
                        "button_section_static_maintenance", "content_section_operations",
                        "button_section_static_maintenance", "content_section_fluids"},
                new int[]{4, 5, 6, 7, 8, 9},
                new int[]{R.layout.button_section_static_maintenance, R.layout.content_section_services,
                        R.layout.button_section_static_maintenance, R.layout.content_section_operations,
                        R.layout.button_section_static_maintenance, R.layout.content_section_fluids});

        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    // views
    private final LinearLayout buttonsLayout;
    private final LinearLayout contentLayout;

    public ContentStaticMaintenancePageBindingImpl(DataBindingComponent bindingComponent,
                                         View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10,
                sIncludes, sViewsWithIds));
    }

    private ContentStaticMaintenancePageBindingImpl(DataBindingComponent bindingComponent,
                                          View root, Object[] bindings) {
        // The button slots do not follow the field names. servicesButton gets slot 8, listed
        // before the fluids section; operationsButton gets slot 6, before operations; fluidsButton
        // gets slot 4, before services.
        super(bindingComponent, root, (ExpandableTextBinding) bindings[8],
                (ExpandableTextBinding) bindings[6], (ExpandableTextBinding) bindings[4],
                (MaintenanceListBinding) bindings[9], (ContentSectionOperationsBinding) bindings[7],
                (ContentSectionServicesBinding) bindings[5], (TextView) bindings[3],
                (NestedScrollView) bindings[0]);

        disclaimerText.setTag(null);
        buttonsLayout = (LinearLayout) bindings[1];
        buttonsLayout.setTag(null);
        contentLayout = (LinearLayout) bindings[2];
        contentLayout.setTag(null);
        scrollView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x200 alone is enough, because each group mask used in executeBindings (0x240,
            // 0x280, 0x300) includes it.
            mDirtyFlags = 0x200L;
        }
        // Every child is invalidated as well, so a full refresh of the page reaches all six
        // included bindings.
        fluidsButton.invalidateAll();
        servicesContent.invalidateAll();
        operationsButton.invalidateAll();
        operationsContent.invalidateAll();
        servicesButton.invalidateAll();
        fluidsContent.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The page's own flags are checked first; after that, any child with pending work makes
        // the page report pending work.
        if (fluidsButton.hasPendingBindings()) {
            return true;
        }
        if (servicesContent.hasPendingBindings()) {
            return true;
        }
        if (operationsButton.hasPendingBindings()) {
            return true;
        }
        if (operationsContent.hasPendingBindings()) {
            return true;
        }
        if (servicesButton.hasPendingBindings()) {
            return true;
        }
        if (fluidsContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        boolean variableSet = true;
        // Ids 44, 71 and 88 route to the model, wording map and item setters; any other id returns
        // false. A wrongly typed object makes its cast throw, and the Map cast is unchecked.
        if (44 == variableId) {
            setModel((StaticMaintenance) object);
        } else if (71 == variableId) {
            setWordingMap((Map) object);
        } else if (88 == variableId) {
            setItem((StaticMaintenanceItem) object);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setModel(StaticMaintenance maintenance) {
        this.model = maintenance;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public final void setWordingMap(Map<String, String> map) {
        this.wordingMap = map;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    public final void setItem(StaticMaintenanceItem staticMaintenanceItem) {
        this.item = staticMaintenanceItem;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }

    // Marks this binding dirty when one of the included bindings changes
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes local field ids 0 to 5 to one handler per child; ids outside that range return
        // false.
        switch (localFieldId) {
            case 0:
                return onChangeServicesButton(fieldId);
            case 1:
                return onChangeOperationsButton(fieldId);
            case 2:
                return onChangeFluidsButton(fieldId);
            case 3:
                return onChangeServicesContent(fieldId);
            case 4:
                return onChangeOperationsContent(fieldId);
            case 5:
                return onChangeFluidsContent(fieldId);
        }
        return false;
    }

    private boolean onChangeServicesButton(int fieldId) {
        // Only field id 0 of a child counts: it sets bit 0x1 and returns true, and the five
        // handlers below do the same with bits 0x2 to 0x20.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeOperationsButton(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFluidsButton(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeServicesContent(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeOperationsContent(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFluidsContent(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        String wordMapStaticMaintenanceFluids = null;
        String wordMapStaticMaintenanceMaintenance = null;
        String wordMapStaticMaintenanceOperations = null;
        int booleanViewVISIBLEViewGONE1 = 0;
        int booleanViewVISIBLEViewGONE2 = 0;
        String modelDisclaimer = null;
        boolean booleanInfo3 = false;
        boolean booleanInfo4 = false;
        int booleanViewVISIBLEViewGONE = 0;
        Boolean itemInfo3Boolean = null;
        boolean booleanInfo5 = false;

        synchronized (this) {
            // Takes and clears the flags under the lock, so a setter that runs during binding
            // leaves its bit in mDirtyFlags for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StaticMaintenance maintenance = this.model;
        Map<String, String> wordMap = this.wordingMap;
        StaticMaintenanceItem item = this.item;

        // 0x240 is the model bit 0x40 or the invalidate bit 0x200; the wording mask 0x280 and the
        // item mask 0x300 are built the same way.
        if ((dirtyFlags & 0x240L) != 0) {
            if (maintenance != null) {
                // read maintenance.disclaimer
                modelDisclaimer = maintenance.getDisclaimer();
            }
        }
        if ((dirtyFlags & 0x280L) != 0) {
            // A null map, or a missing key, leaves the matching label null, and the null is still
            // written to the button below.
            if (wordMap != null) {
                // read wordMap.get("static_maintenance_fluids")
                wordMapStaticMaintenanceFluids = wordMap.get("static_maintenance_fluids");
                // read wordMap.get("static_maintenance_operations")
                wordMapStaticMaintenanceOperations = wordMap.get("static_maintenance_operations");
                // read wordMap.get("static_maintenance_maintenance")
                wordMapStaticMaintenanceMaintenance = wordMap.get("static_maintenance_maintenance");
            }
        }
        if ((dirtyFlags & 0x300L) != 0) {


            // A null item leaves all three booleans false, so every section is GONE and every
            // button is collapsed. Example: item FLUIDS makes booleanInfo4 true, so the fluids
            // section is VISIBLE and the other two are GONE.
            if (item != null) {
                // read StaticMaintenanceItem.OPERATIONS.equals(item)
                booleanInfo3 = StaticMaintenanceItem.OPERATIONS.equals(item);
                // read StaticMaintenanceItem.FLUIDS.equals(item)
                booleanInfo4 = StaticMaintenanceItem.FLUIDS.equals(item);
                // read StaticMaintenanceItem.SERVICES.equals(item)
                booleanInfo5 = StaticMaintenanceItem.SERVICES.equals(item);
            }
            if ((dirtyFlags & 0x300L) != 0) {
                if (booleanInfo3) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x300L) != 0) {
                if (booleanInfo4) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x300L) != 0) {
                if (booleanInfo5) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }

            // read StaticMaintenanceItem.OPERATIONS.equals(item) ? View.VISIBLE : View.GONE
            booleanViewVISIBLEViewGONE = booleanInfo3 ? View.VISIBLE : View.GONE;
            // read StaticMaintenanceItem.FLUIDS.equals(item) ? View.VISIBLE : View.GONE
            booleanViewVISIBLEViewGONE1 = booleanInfo4 ? View.VISIBLE : View.GONE;
            // read StaticMaintenanceItem.SERVICES.equals(item) ? View.VISIBLE : View.GONE
            booleanViewVISIBLEViewGONE2 = booleanInfo5 ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x300L) != 0) {
            // read Boolean.valueOf(StaticMaintenanceItem.FLUIDS.equals(item))
            itemInfo3Boolean = Boolean.valueOf(booleanInfo4);

            // Expansion follows the slot mapping: servicesButton (slot 8, before the fluids
            // section) expands for FLUIDS, and fluidsButton (slot 4, before the services section)
            // expands for SERVICES.
            this.servicesButton.setExpanded(itemInfo3Boolean);
            this.operationsButton.setExpanded(booleanInfo3);
            this.fluidsButton.setExpanded(booleanInfo5);

            ((ViewDataBinding) this.fluidsContent).getRoot().setVisibility(booleanViewVISIBLEViewGONE1);
            ((ViewDataBinding) this.operationsContent).getRoot().setVisibility(booleanViewVISIBLEViewGONE);
            ((ViewDataBinding) this.servicesContent).getRoot().setVisibility(booleanViewVISIBLEViewGONE2);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            // Labels follow the same mapping: the fluids wording goes to slot 8's button, and the
            // "static_maintenance_maintenance" wording goes to slot 4's button, which is listed
            // before the services section.
            this.servicesButton.setText(wordMapStaticMaintenanceFluids);
            this.operationsButton.setText(wordMapStaticMaintenanceOperations);
            this.fluidsButton.setText(wordMapStaticMaintenanceMaintenance);
        }
        if ((dirtyFlags & 0x240L) != 0) {
            // The model is passed before the children run below, so a section whose setter marks
            // it dirty binds the new model in this same pass.
            this.fluidsContent.setMaintenance(maintenance);
            this.operationsContent.setModel(maintenance);
            this.servicesContent.setModel(maintenance);
            TextViewBindingAdapter.setText(this.disclaimerText, modelDisclaimer);
        }
        // Children run last and on every pass, whichever page bits were set.
        executeBindingsOn(fluidsButton);
        executeBindingsOn(servicesContent);
        executeBindingsOn(operationsButton);
        executeBindingsOn(operationsContent);
        executeBindingsOn(servicesButton);
        executeBindingsOn(fluidsContent);
    }
}
