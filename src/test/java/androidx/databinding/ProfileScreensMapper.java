// Test-only: the profile screens' layouts mapped to their bindings as unnamed.AppDataBinderMapper
// maps them, for DataBinderMapperImpl's test stand-in. Remove with it once the app's mapper is in.
package androidx.databinding;

import android.util.SparseArray;
import android.view.View;

import com.accenture.bradeza.R;

import java.util.function.BiFunction;

import unnamed.ActivityLegaleInfoBinding;
import unnamed.ActivityProfileEdition2Binding;
import unnamed.FragmentPostcodeBinding;
import unnamed.FragmentTabProfileInfosBinding;
import unnamed.GenericItemLineBinding;
import unnamed.PersonalInfoBinding;

final class ProfileScreensMapper extends DataBinderMapper {
    private final SparseArray<BiFunction<DataBindingComponent, View, ViewDataBinding>> bindings = new SparseArray<>();

    ProfileScreensMapper() {
        bindings.put(R.layout.fragment_tab_profile_infos, FragmentTabProfileInfosBinding::new);
        bindings.put(R.layout.generic_item_line, GenericItemLineBinding::new);
        bindings.put(R.layout.activity_profile_edition2, ActivityProfileEdition2Binding::new);
        bindings.put(R.layout.profile_edition_fields2, PersonalInfoBinding::new);
        bindings.put(R.layout.fragment_postcode, FragmentPostcodeBinding::new);
        bindings.put(R.layout.activity_legale_info, ActivityLegaleInfoBinding::new);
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
