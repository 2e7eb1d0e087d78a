package androidx.databinding;

import android.view.View;

import com.accenture.bradeza.R;

import unnamed.ActivityInitPinBinding;
import unnamed.ActivityIviConnectionSuccessBinding;
import unnamed.BreadCrumbAppBarBinding;
import unnamed.PairingSuccessBinding;

/**
 * Tests' copy of the mapper DataBindingUtil loads by this name, for as long as the app's own
 * (src/main/java/androidx/databinding/DataBinderMapperImpl.java, on unnamed.AppDataBinderMapper)
 * is out of the build: it hands on to unnamed.AppDataBinderMapper once that is built, and until
 * then binds the pairing and PIN screens' layouts as AppDataBinderMapper does. Delete it when the
 * app's mapper comes in.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        try {
            addMapper((DataBinderMapper) Class.forName("unnamed.AppDataBinderMapper").getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException notBuilt) {
            addMapper(new PairingScreens());
        }
    }

    /** The pairing and PIN screens' layouts and their bindings (as in AppDataBinderMapper). */
    private static final class PairingScreens extends DataBinderMapper {
        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
            Object tag = view.getTag();
            if (layoutId == R.layout.activity_connectivity_check && "layout/activity_connectivity_check_0".equals(tag)) {
                return new BreadCrumbAppBarBinding(component, view);
            }
            if (layoutId == R.layout.activity_ivi_connection_success && "layout/activity_ivi_connection_success_0".equals(tag)) {
                return new ActivityIviConnectionSuccessBinding(component, view);
            }
            if (layoutId == R.layout.activity_car_connection_success && "layout/activity_car_connection_success_0".equals(tag)) {
                return new PairingSuccessBinding(component, view);
            }
            if (layoutId == R.layout.activity_init_pin && "layout/activity_init_pin_0".equals(tag)) {
                return new ActivityInitPinBinding(component, view);
            }
            return null;
        }

        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
            return null;
        }

        @Override
        public int getLayoutId(String tag) {
            return 0;
        }

        @Override
        public String convertBrIdToString(int id) {
            return null;
        }
    }
}
