/*
 * Declares the search screen's views as public final fields, together with the loading variable
 * that drives the progress bar in ActivitySearchBinding.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchBindingBase extends ViewDataBinding {
  // views
  public final ImageButton clearButton;

  public final RecyclerView resultsList;

  public final RelativeLayout searchLayout;

  public final ImageView powerLogo;

  public final ProgressBar progressBar;

  public final EditText searchField;

  public final ImageButton searchHomeButton;

  public final CardView searchCard;

  // variables
  protected Boolean loading;

  protected SearchBindingBase(DataBindingComponent bindingComponent, View root, ImageButton clearButton, RecyclerView resultsList, RelativeLayout searchLayout, ImageView powerLogo, ProgressBar progressBar, EditText searchField, ImageButton searchHomeButton, CardView searchCard) {
    // No observable local fields are declared, so field-change callbacks never mark anything
    // dirty.
    super(bindingComponent, root, 0);
    this.clearButton = clearButton;
    this.resultsList = resultsList;
    this.searchLayout = searchLayout;
    this.powerLogo = powerLogo;
    this.progressBar = progressBar;
    this.searchField = searchField;
    this.searchHomeButton = searchHomeButton;
    this.searchCard = searchCard;
  }

  /**
   * Takes a Boolean, so null is allowed; ActivitySearchBinding treats null as not loading and
   * hides the bar.
   */
  public abstract void setLoading(Boolean loading);

}
