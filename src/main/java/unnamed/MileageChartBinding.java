/*
 * Declares the views of a mileage chart screen and three bound variables: the loading and loaded
 * flags and a view model. The view fields are final and set once by the constructor. In the shown
 * subclass, setting a flag through its setter decides whether a value label or a spinner is
 * visible.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import androidx.databinding.DataBindingComponent;

public abstract class MileageChartBinding
  extends ViewDataBinding
{
  /**
   * In the subclass, loaded switches between valueLabelB and spinnerBottom, and loading switches
   * between valueLabelA and spinnerTop.
   */
  protected boolean loaded;
  protected boolean loading;
  public final LinearLayout firstBlock;
  public final LinearLayout secondBlock;
  public final AppCompatTextView unitLabel;
  public final AppCompatTextView titleLabel;
  public final AppCompatTextView valueLabelA;
  public final AppCompatTextView valueLabelB;
  public final AppCompatTextView emptyLabel;
  public final ViewPager chartPager;
  public final ProgressBar spinnerBottom;
  public final ProgressBar spinnerTop;
  public final TabLayout chartTabs;
  /**
   * The shown subclass stores this value but reads it in no binding.
   */
  protected Mileage viewModel;
  
  protected MileageChartBinding(DataBindingComponent bindingComponent, View root, LinearLayout firstBlock, LinearLayout secondBlock, AppCompatTextView unitLabel, AppCompatTextView titleLabel, AppCompatTextView valueLabelA, AppCompatTextView valueLabelB, AppCompatTextView emptyLabel, ViewPager chartPager, ProgressBar spinnerBottom, ProgressBar spinnerTop, TabLayout chartTabs)
  {
    // Zero local observable slots, since the bound variables are plain values.
    super(bindingComponent, root, 0);
    this.firstBlock = firstBlock;
    this.secondBlock = secondBlock;
    this.unitLabel = unitLabel;
    this.titleLabel = titleLabel;
    this.valueLabelA = valueLabelA;
    this.valueLabelB = valueLabelB;
    this.emptyLabel = emptyLabel;
    this.chartPager = chartPager;
    this.spinnerBottom = spinnerBottom;
    this.spinnerTop = spinnerTop;
    this.chartTabs = chartTabs;
  }
  
  public abstract void setLoaded(boolean loaded);
  
  public abstract void setLoading(boolean loading);
  
  public abstract void setViewModel(Mileage viewModel);
}
