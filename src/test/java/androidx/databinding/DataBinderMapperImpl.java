package androidx.databinding;

import android.view.View;

import com.accenture.bradeza.R;

import unnamed.AdditionalStatusBinding;
import unnamed.CarStatusBindingImpl;
import unnamed.FragmentAddCarBinding;
import unnamed.StatusDrawableBinding;
import unnamed.StatusIconBinding;
import unnamed.VehicleActionsBindingImpl;

/**
 * The tests' mapper while the app's (src/main androidx/databinding/DataBinderMapperImpl with
 * unnamed.AppDataBinderMapper) is not in the build: the app's mapper when it is built, otherwise the
 * car tab's layouts (dashboard, its status rows, add-a-car). Delete this file once the app's mapper
 * is built.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

  DataBinderMapperImpl() {
    try {
      addMapper((DataBinderMapper) Class.forName("unnamed.AppDataBinderMapper").getDeclaredConstructor().newInstance());
    } catch (ReflectiveOperationException e) {
      addMapper(new CarLayouts());
    }
  }

  private static final class CarLayouts extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      if (layoutId == R.layout.ara_fragment_tab_car_status) {
        return new CarStatusBindingImpl(component, view);
      } else if (layoutId == R.layout.ara_car_status_item) {
        return new AdditionalStatusBinding(component, view);
      } else if (layoutId == R.layout.ara_car_status_item_bis) {
        return new StatusDrawableBinding(component, view);
      } else if (layoutId == R.layout.ara_car_status_item_lottie) {
        return new StatusIconBinding(component, view);
      } else if (layoutId == R.layout.remove_disconnect) {
        return new VehicleActionsBindingImpl(component, view);
      } else if (layoutId == R.layout.fragment_add_car) {
        return new FragmentAddCarBinding(component, view);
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
