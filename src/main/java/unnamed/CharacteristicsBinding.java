/*
 * Abstract data-binding base for a characteristics page. It holds the equipment list, scroll view,
 * picture, toolbar and root coordinator, plus the characteristics model that a subclass stores in
 * setCharacteristics and binds into its rows.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelderio.carrepo.models.characteristics.Characteristics;

public abstract class CharacteristicsBinding extends ViewDataBinding {
  public final RecyclerView equipmentList;

  public final NestedScrollView scrollView;

  public final ImageView picture;

  public final Toolbar toolbar;

  public final CoordinatorLayout rootCoordinator;

  /**
   * Written by the subclass setter and read once at the start of each executeBindings.
   */
  protected Characteristics characteristics;

  protected CharacteristicsBinding(DataBindingComponent bindingComponent,
      View root_, RecyclerView equipmentList, NestedScrollView scrollView,
      ImageView picture, Toolbar toolbar, CoordinatorLayout rootCoordinator) {
    // Zero observable local fields are tracked.
    super(bindingComponent, root_, 0);
    this.equipmentList = equipmentList;
    this.scrollView = scrollView;
    this.picture = picture;
    this.toolbar = toolbar;
    this.rootCoordinator = rootCoordinator;
  }

  public abstract void setCharacteristics(Characteristics characteristics);
}
