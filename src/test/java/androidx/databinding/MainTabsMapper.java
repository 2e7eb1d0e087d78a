// Test-only: the layouts of the main tabs' pages that the other test mappers leave out (the help
// pages, the car tab's maintenance page) mapped to their bindings as unnamed.AppDataBinderMapper
// maps them, for DataBinderMapperImpl's test stand-in. Remove with it once the app's mapper is in.
package androidx.databinding;

import android.util.SparseArray;
import android.view.View;

import com.accenture.bradeza.R;

import java.util.function.BiFunction;

import unnamed.EguideNoticePdfBinding;
import unnamed.EguideNoticeUrlBinding;
import unnamed.FragmentEquideNoticeOneBinding;
import unnamed.FragmentFaqBinding;
import unnamed.FragmentMaintenanceBinding;
import unnamed.HelpContactBindingImpl;
import unnamed.KontactUsSwipperItemLayoutBinding;

final class MainTabsMapper extends DataBinderMapper {
    private final SparseArray<BiFunction<DataBindingComponent, View, ViewDataBinding>> bindings = new SparseArray<>();

    MainTabsMapper() {
        bindings.put(R.layout.fragment_maintenance, FragmentMaintenanceBinding::new);
        bindings.put(R.layout.content_kontact_us_page, HelpContactBindingImpl::new);
        bindings.put(R.layout.kontact_us_swipper_item_layout, KontactUsSwipperItemLayoutBinding::new);
        bindings.put(R.layout.fragment_faq, FragmentFaqBinding::new);
        bindings.put(R.layout.fragment_equide_notice_one, FragmentEquideNoticeOneBinding::new);
        bindings.put(R.layout.eguide_notice_pdf, EguideNoticePdfBinding::new);
        bindings.put(R.layout.eguide_notice_url, EguideNoticeUrlBinding::new);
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
