/*
 * Declares a trip history screen built from a toolbar and an included BaseTripHistoryBinding, plus
 * four bound values: three display flags and a string-to-string wording map. A subclass implements
 * the four setters to store the values and push them into the content binding; one observable slot
 * is reserved for that content.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.Map;

public abstract class TripHistoryBinding extends ViewDataBinding {
  public final BaseTripHistoryBinding contentBinding;

  public final Toolbar toolbar;

  protected boolean showProgress;

  protected Map<String, String> wordingMap;

  protected boolean showEmptyState;

  protected boolean showError;

  protected TripHistoryBinding(DataBindingComponent _bindingComponent, View _root,
      BaseTripHistoryBinding contentBinding, Toolbar toolbar) {
    super(_bindingComponent, _root, 1);
    this.contentBinding = contentBinding;
    setContainedBinding(this.contentBinding);
    this.toolbar = toolbar;
  }

  public abstract void setShowProgress(boolean showProgress);

  public abstract void setWordingMap(Map<String, String> wordingMap);

  public abstract void setShowEmptyState(boolean showEmptyState);

  public abstract void setShowError(boolean showError);
}
