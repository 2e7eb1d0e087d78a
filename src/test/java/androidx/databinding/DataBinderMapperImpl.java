// Test-only stand-in for the mapper the data-binding processor generates under this name
// (src/main/java/androidx/databinding/DataBinderMapperImpl.java, still out of the build with
// unnamed.AppDataBinderMapper while bindings it names are missing). It hands on to the app's
// mapper when that class is in the build and maps the car detail screens' layouts to their
// in-tree bindings as AppDataBinderMapper does, and the main tabs' pages (MainTabsMapper). Remove
// it once the app's mapper is in.
package androidx.databinding;

import android.util.SparseArray;
import android.view.View;

import com.accenture.bradeza.R;

import java.util.function.BiFunction;

import unnamed.ActivityDeleteVehicleBinding;
import unnamed.ActivityDisconnectVehicleBinding;
import unnamed.CharacteristicsPageBinding;
import unnamed.EquipmentHeaderBisBinding;
import unnamed.EquipmentItemBinding;
import unnamed.EquipmentItemBisBinding;
import unnamed.GenericItemLineBinding;
import unnamed.LabelValueBindingImpl;
import unnamed.TireAlertBinding;
import unnamed.TirePressureBinding2;
import unnamed.TirePressureBindingImpl;
import unnamed.TirePressureBindingImpl2;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new DetailScreens());
        addMapper(new ProfileScreensMapper());
        addMapper(new PairingScreensMapper());
        addMapper(new MainTabsMapper());
        addMapper("unnamed.AppDataBinderMapper");
    }

    /** The layouts of the characteristics, tyre pressure, deletion and unpairing screens. */
    static final class DetailScreens extends DataBinderMapper {
        private final SparseArray<BiFunction<DataBindingComponent, View, ViewDataBinding>> bindings = new SparseArray<>();

        DetailScreens() {
            bindings.put(R.layout.activity_characteristics, CharacteristicsPageBinding::new);
            bindings.put(R.layout.characteristics_info_row, LabelValueBindingImpl::new);
            bindings.put(R.layout.equipment_header_bis, EquipmentHeaderBisBinding::new);
            bindings.put(R.layout.equipment_item, EquipmentItemBinding::new);
            bindings.put(R.layout.equipment_item_bis, EquipmentItemBisBinding::new);
            bindings.put(R.layout.activity_tire_pressure, TirePressureBindingImpl::new);
            bindings.put(R.layout.content_tire_pressure_page, TirePressureBinding2::new);
            bindings.put(R.layout.tire_pressure_picture_layout, TirePressureBindingImpl2::new);
            bindings.put(R.layout.layout_tire_pressure_left_right, TireAlertBinding::new);
            bindings.put(R.layout.generic_item_line, GenericItemLineBinding::new);
            bindings.put(R.layout.activity_delete_vehicle, ActivityDeleteVehicleBinding::new);
            bindings.put(R.layout.activity_disconnect_vehicle, ActivityDisconnectVehicleBinding::new);
            bindings.put(R.layout.ara_fragment_tab_car_status, unnamed.CarStatusBindingImpl::new);
            bindings.put(R.layout.ara_car_status_item, unnamed.AdditionalStatusBinding::new);
            bindings.put(R.layout.ara_car_status_item_bis, unnamed.StatusDrawableBinding::new);
            bindings.put(R.layout.ara_car_status_item_lottie, unnamed.StatusIconBinding::new);
            bindings.put(R.layout.remove_disconnect, unnamed.VehicleActionsBindingImpl::new);
            bindings.put(R.layout.fragment_add_car, unnamed.FragmentAddCarBinding::new);
        }

        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
            BiFunction<DataBindingComponent, View, ViewDataBinding> binding = bindings.get(layoutId);
            return binding == null ? null : binding.apply(component, view);
        }

        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
            return null;
        }

        @Override
        public int getLayoutId(String tag) {
            for (int i = 0; i < bindings.size(); i++) {
                int layoutId = bindings.keyAt(i);
                if (tag != null && tag.equals("layout/" + view(layoutId) + "_0")) {
                    return layoutId;
                }
            }
            return 0;
        }

        private static String view(int layoutId) {
            return org.robolectric.RuntimeEnvironment.getApplication().getResources().getResourceEntryName(layoutId);
        }

        @Override
        public String convertBrIdToString(int id) {
            return null;
        }
    }
}
