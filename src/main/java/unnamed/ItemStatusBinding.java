/*
 * Holds typed references to the eight views of a status item and two bound values, an OfferItem
 * state and a loading flag, for a subclass to fill and bind. The views are passed in once through
 * the constructor and are final, while the two values are protected fields that a subclass stores
 * and reads.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class ItemStatusBinding extends ViewDataBinding {
  public final AppCompatTextView labelText;

  public final AppCompatTextView valueText;

  public final AppCompatTextView subtitleText;

  public final ProgressBar progressBar;

  public final LinearLayout container;

  public final AppCompatImageView iconImage;

  public final AppCompatTextView actionText;

  public final AppCompatTextView footerText;

  protected OfferItem state;

  protected boolean loading;

  protected ItemStatusBinding(DataBindingComponent _bindingComponent, View _root,
      AppCompatTextView labelText, AppCompatTextView valueText,
      AppCompatTextView subtitleText, ProgressBar progressBar, LinearLayout container,
      AppCompatImageView iconImage, AppCompatTextView actionText, AppCompatTextView footerText) {
    // Reserves one observable slot in the base binding for change tracking.
    super(_bindingComponent, _root, 1);
    this.labelText = labelText;
    this.valueText = valueText;
    this.subtitleText = subtitleText;
    this.progressBar = progressBar;
    this.container = container;
    this.iconImage = iconImage;
    this.actionText = actionText;
    this.footerText = footerText;
  }
}
