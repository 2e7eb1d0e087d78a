/*
 * Binds the loading and loaded flags of a mileage chart screen to the visibility of four views.
 * Each setter stores its flag, sets a dirty bit and schedules a rebind. executeBindings then shows
 * either a value label or its spinner for each pair. loading controls the first pair through mask
 * 0x9 and loaded the second through mask 0xC, so changing one flag leaves the other pair
 * untouched. The view model is stored but never bound.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.accenture.bradeza.R;
import com.google.android.material.tabs.TabLayout;
import androidx.databinding.DataBindingComponent;

public final class MileageChartBindingImpl
  extends MileageChartBinding
{
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  /**
   * These views have no binding expression and are found by resource id at indexes 5 to 11.
   * Indexes 1 to 4 are the four views whose visibility is bound, and mapBindings finds them by
   * their tags.
   */
  private static final SparseIntArray viewIds = new SparseIntArray();
  private final LinearLayout rootLayout;
  /**
   * The initializer sets every bit, and the constructor's invalidateAll then narrows this to 0x8.
   */
  private long dirtyFlags = -1L;
  
  static
  {
    viewIds.put(R.id.banner_mileage_page, 5);
    viewIds.put(R.id.mileage_total_distance, 6);
    viewIds.put(R.id.chart_content, 7);
    viewIds.put(R.id.mileage_page_average_title, 8);
    viewIds.put(R.id.tab_chart_mileage, 9);
    viewIds.put(R.id.pager_chart_mileage, 10);
    viewIds.put(R.id.mileage_page_appointment_button, 11);
  }
  
  public MileageChartBindingImpl(DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includedLayouts, viewIds));
  }
  
  private MileageChartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] views)
  {
    super(bindingComponent, root, (LinearLayout)views[5], (LinearLayout)views[7], (AppCompatTextView)views[11], (AppCompatTextView)views[8], (AppCompatTextView)views[3], (AppCompatTextView)views[1], (AppCompatTextView)views[6], (ViewPager)views[10], (ProgressBar)views[2], (ProgressBar)views[4], (TabLayout)views[9]);
    this.rootLayout = ((LinearLayout)views[0]);
    this.rootLayout.setTag(null);
    // Clears the tags on the four bound views once mapping is done, since they were only used to
    // find those views.
    this.valueLabelA.setTag(null);
    this.valueLabelB.setTag(null);
    this.spinnerBottom.setTag(null);
    this.spinnerTop.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public final void executeBindings()
  {
    long dirty;
    synchronized (this) {
    	dirty = this.dirtyFlags;
    	this.dirtyFlags = 0L;
    }
    boolean loading = this.loading;
    boolean loaded = this.loaded;
    int spinnerTopVisibility = 0;
    int valueAVisibility = 0;
    int valueBVisibility = 0;
    int spinnerBottomVisibility = 0;
    // Bit 0x1 marks the loading flag, 0x4 the loaded flag and 0x8 a full rebind
    if ((dirty & 0x9) != 0L) {
      if (loading)
      {
      	dirty |= 32;
      	dirty |= 512;
      }
      else
      {
      	dirty |= 16;
      	dirty |= 256;
      }
      // Each pair always gets opposite visibilities, so exactly one of the value label and its
      // spinner shows.
      spinnerTopVisibility = loading ? View.GONE : View.VISIBLE;
      // Example: loading=true gives valueLabelA VISIBLE and spinnerTop GONE; loading=false gives
      // the reverse.
      valueAVisibility = loading ? View.VISIBLE : View.GONE;
    }
    if ((dirty & 0xC) != 0L) {
      if (loaded)
      {
      	dirty |= 128;
      	dirty |= 2048;
      }
      else
      {
      	dirty |= 64;
      	dirty |= 1024;
      }
      // Example: loaded=false, its default on a full rebind before setLoaded runs, gives
      // valueLabelB GONE and spinnerBottom VISIBLE.
      valueBVisibility = loaded ? View.VISIBLE : View.GONE;
      spinnerBottomVisibility = loaded ? View.GONE : View.VISIBLE;
    }
    if ((dirty & 0x9) != 0L) {
      this.valueLabelA.setVisibility(valueAVisibility);
      this.spinnerTop.setVisibility(spinnerTopVisibility);
    }
    if ((dirty & 0xC) != 0L) {
      this.valueLabelB.setVisibility(valueBVisibility);
      this.spinnerBottom.setVisibility(spinnerBottomVisibility);
    }
  }
  
  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      // 0x8 alone is enough, because both masks in executeBindings include it.
      this.dirtyFlags = 8L;
    }
    requestRebind();
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.dirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }
  
  @Override
  public final boolean setVariable(int variableId, Object variable)
  {
    if (38 == variableId) {
      // The value must be a non-null Boolean, because unboxing null throws NullPointerException;
      // id 63 below has the same rule.
      setLoading(((Boolean)variable).booleanValue());
    } else if (9 == variableId) {
      // Stored with no dirty bit, since no binding reads the view model.
      this.viewModel = (Mileage)variable;
    } else if (63 == variableId) {
      setLoaded(((Boolean)variable).booleanValue());
    } else {
      return false;
    }
    return true;
  }
  
  @Override
  public final void setLoading(boolean loading)
  {
    this.loading = loading;
    synchronized (this)
    {
      this.dirtyFlags |= 1L;
    }
    this.notifyPropertyChanged(38);
    super.requestRebind();
  }
  
  @Override
  public final void setViewModel(Mileage viewModel)
  {
    // No notify and no rebind, because no view depends on this value.
    this.viewModel = viewModel;
  }
  
  @Override
  public final void setLoaded(boolean loaded)
  {
    this.loaded = loaded;
    synchronized (this)
    {
      this.dirtyFlags |= 4L;
    }
    this.notifyPropertyChanged(63);
    super.requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // No observable is registered, so field changes are never handled.
    return false;
  }
}
