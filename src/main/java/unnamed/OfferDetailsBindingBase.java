/*
 * Keeps the views of the offer details layout as public final references and declares the two
 * variables that layout is bound to, offer and wording, whose setters a concrete subclass
 * supplies. The constructor receives every view already found, stores each one, and registers the
 * two toggle bindings as contained bindings so they belong to this one. OfferDetailsActivity
 * inflates the layout through BindingInflater and calls setWording before setOffer.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.accenture.bradeza.ui.MyrRoundedButton;
import com.bradeza.offerrepo.models.Offer;
import com.google.android.material.appbar.AppBarLayout;

import java.util.Map;

/**
 * Binding of the offer details screen (activity_offer_details): the offer and the wording it is
 * shown with, two included toggle buttons.
 */
public abstract class OfferDetailsBindingBase extends ViewDataBinding {
  public final MyrRoundedButton redirectButton;
  public final TextView code;
  public final TextView codeLabel;
  public final ToggleButtonBinding secondaryToggle;
  public final TextView label;
  public final ToggleButtonBinding primaryToggle;
  public final TextView marketingDescription;
  public final TextView dueDate;
  public final ImageView imageView;
  public final NestedScrollView scrollView;
  public final ConstraintLayout rootLayout;
  public final ConstraintLayout buttonsLayout;
  public final View separator;
  public final Toolbar toolbar;
  public final AppBarLayout toolbarLayout;
  /**
   * Last offer handed to setOffer; it can be null, since the activity passes the intent extra
   * whether or not it is present.
   */
  protected Offer offer;
  /**
   * Wording used by the layout; the activity passes an empty map rather than null when the
   * configuration has none.
   */
  protected Map<String, String> wording;

  protected OfferDetailsBindingBase(DataBindingComponent bindingComponent, View root,
      MyrRoundedButton redirectButton, TextView code, TextView codeLabel,
      ToggleButtonBinding secondaryToggle, TextView label, ToggleButtonBinding primaryToggle,
      TextView marketingDescription, TextView dueDate, ImageView imageView,
      NestedScrollView scrollView, ConstraintLayout rootLayout, ConstraintLayout buttonsLayout,
      View separator, Toolbar toolbar, AppBarLayout toolbarLayout) {
    // Two observed slots: the two included toggles.
    super(bindingComponent, root, 2);
    this.redirectButton = redirectButton;
    this.code = code;
    this.codeLabel = codeLabel;
    this.secondaryToggle = secondaryToggle;
    // Each included toggle is registered as a contained binding right after it is stored, so that
    // it is tied to this binding; the primary toggle below gets the same call.
    setContainedBinding(this.secondaryToggle);
    this.label = label;
    this.primaryToggle = primaryToggle;
    setContainedBinding(this.primaryToggle);
    this.marketingDescription = marketingDescription;
    this.dueDate = dueDate;
    this.imageView = imageView;
    this.scrollView = scrollView;
    this.rootLayout = rootLayout;
    this.buttonsLayout = buttonsLayout;
    this.separator = separator;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * The activity calls this after setWording, passing the offer read from the intent, possibly
   * null.
   */
  public abstract void setOffer(Offer offer);

  /**
   * The activity passes ConfigManager's wording, or an empty map when that wording is null.
   */
  public abstract void setWording(Map<String, String> wording);
}
