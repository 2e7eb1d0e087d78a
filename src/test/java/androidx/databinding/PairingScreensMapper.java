// Test-only: the pairing and PIN screens' layouts mapped to their bindings as
// unnamed.AppDataBinderMapper maps them, for DataBinderMapperImpl's test stand-in. Remove with it
// once the app's mapper is in.
package androidx.databinding;

import android.util.SparseArray;
import android.view.View;

import com.accenture.bradeza.R;

import java.util.function.BiFunction;

import unnamed.ActivityInitPinBinding;
import unnamed.ActivityIviConnectionSuccessBinding;
import unnamed.BreadCrumbAppBarBinding;
import unnamed.PairingSuccessBinding;

final class PairingScreensMapper extends DataBinderMapper {
    private final SparseArray<BiFunction<DataBindingComponent, View, ViewDataBinding>> bindings = new SparseArray<>();

    PairingScreensMapper() {
        bindings.put(R.layout.activity_connectivity_check, BreadCrumbAppBarBinding::new);
        bindings.put(R.layout.activity_ivi_connection_success, ActivityIviConnectionSuccessBinding::new);
        bindings.put(R.layout.activity_car_connection_success, PairingSuccessBinding::new);
        bindings.put(R.layout.activity_init_pin, ActivityInitPinBinding::new);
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
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
