/*
 * Binds the delete-vehicle screen's layout to a BoundCar and writes its label, vin and mileage
 * into three text views. Views with ids are looked up once into numbered slots and handed to the
 * parent binding. Setting or changing the car sets dirty bits and requests a rebind;
 * executeBindings later takes and clears the bits under the lock and refreshes the three texts.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.accenture.bradeza.R;

/**
 * Binding of activity_delete_vehicle: the car to delete (its model, VIN and mileage in slots 1 to
 * 3), the reason list and the cancel and confirm rows. Dirty bits: 0x1 vehicleInfo, 0x2 full
 * rebind.
 */
public class ActivityDeleteVehicleBinding extends VehicleInfoBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 4 to 15 are the views found by id; slot 0 is the root and slots 1 to 3 are the
        // bound text views, 16 slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.delete_car_picture, 5);
        sViewsWithIds.put(R.id.delete_car_ask_reason, 6);
        sViewsWithIds.put(R.id.delete_car_select_reason, 7);
        sViewsWithIds.put(R.id.delete_car_confirm_deletion, 8);
        sViewsWithIds.put(R.id.first_row, 9);
        sViewsWithIds.put(R.id.imv_btn_no, 10);
        sViewsWithIds.put(R.id.delete_car_btn_no_lbl, 11);
        sViewsWithIds.put(R.id.second_row, 12);
        sViewsWithIds.put(R.id.imv_btn_yes, 13);
        sViewsWithIds.put(R.id.delete_car_btn_yes_lbl, 14);
        sViewsWithIds.put(R.id.delete_car_footer, 15);
    }

    private final TextView labelView;
    private final TextView vinView;
    private final TextView mileageView;
    private long mDirtyFlags = -1L;

    public ActivityDeleteVehicleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ActivityDeleteVehicleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[15], (LinearLayout) bindings[9], (TextView) bindings[11],
                (LinearLayout) bindings[12], (TextView) bindings[8], (TextView) bindings[14], (ImageView) bindings[13],
                (AppCompatSpinner) bindings[7], (TextView) bindings[6], (ImageView) bindings[10], (ImageView) bindings[5],
                (Toolbar) bindings[4]);
        this.labelView = (TextView) bindings[1];
        this.labelView.setTag(null);
        this.vinView = (TextView) bindings[2];
        this.vinView.setTag(null);
        this.mileageView = (TextView) bindings[3];
        this.mileageView.setTag(null);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Starts with a full rebind, so the texts are set even before a car is given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed, because the 0x2 bit alone already makes executeBindings
            // refresh everything.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 90 is handled; false tells the caller that this binding has no such
        // variable.
        if (90 == variableId) {
            setVehicleInfo((BoundCar) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVehicleInfo(BoundCar vehicleInfo) {
        // Registers the car as observed local field 0, so its later changes reach onFieldChange.
        updateRegistration(0, vehicleInfo);
        this.vehicleInfo = vehicleInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(90);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a change reported with field id 0 for the car marks it dirty; other field ids
        // return false and cause no rebind.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // binding sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BoundCar car = this.vehicleInfo;
        if ((dirtyFlags & 0x3L) != 0) {
            // Without a car, all three texts are cleared to null.
            TextViewBindingAdapter.setText(labelView, car != null ? car.label : null);
            TextViewBindingAdapter.setText(vinView, car != null ? car.vin : null);
            TextViewBindingAdapter.setText(mileageView, car != null ? car.mileage : null);
        }
    }
}
