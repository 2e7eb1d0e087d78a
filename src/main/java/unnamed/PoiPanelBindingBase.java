/*
 * Declares the panel's views as public final fields, each assigned once in the constructor, and
 * holds the eligible flag that subclasses read during binding. Zero observable local fields are
 * passed to ViewDataBinding, so nothing is watched for changes here.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.accenture.myrenault.features.navigation.poi.PoiButton;
import androidx.databinding.DataBindingComponent;

public abstract class PoiPanelBindingBase extends ViewDataBinding {
  // views
  public final PoiButton callButton;

  public final PoiButton chargeButton;

  public final PoiButton closeButton;

  public final LinearLayout headerLayout;

  public final ImageView icon;

  public final LinearLayout rootLayout;

  public final PoiButton navigateButton;

  public final TextView titleView;

  public final PoiButton shareButton;

  public final PoiButton favoriteButton;

  public final PoiButton fuelButton;

  public final PoiButton parkingButton;

  public final LinearLayout footerLayout;

  public final LinearLayout bodyLayout;

  public final RelativeLayout contentLayout;

  public final PoiButton routeButton;

  public final PoiButton searchButton;

  // variables
  protected Boolean eligible;

  /**
   * Arguments are matched by position, and this order differs from the order of the field
   * declarations, so callers must follow the signature exactly.
   */
  protected PoiPanelBindingBase(DataBindingComponent bindingComponent, View root, ImageView icon, PoiButton callButton, PoiButton navigateButton, PoiButton chargeButton, PoiButton shareButton, PoiButton favoriteButton, PoiButton routeButton, PoiButton searchButton, PoiButton parkingButton, PoiButton fuelButton, TextView titleView, LinearLayout headerLayout, PoiButton closeButton, RelativeLayout contentLayout, LinearLayout footerLayout, LinearLayout bodyLayout, LinearLayout rootLayout) {
    super(bindingComponent, root, 0);
    this.icon = icon;
    this.callButton = callButton;
    this.navigateButton = navigateButton;
    this.chargeButton = chargeButton;
    this.shareButton = shareButton;
    this.favoriteButton = favoriteButton;
    this.routeButton = routeButton;
    this.searchButton = searchButton;
    this.parkingButton = parkingButton;
    this.fuelButton = fuelButton;
    this.titleView = titleView;
    this.headerLayout = headerLayout;
    this.closeButton = closeButton;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.bodyLayout = bodyLayout;
    this.rootLayout = rootLayout;
  }

  /**
   * Takes a Boolean, so null is accepted; ActivityPoiMenuBinding treats null as false.
   */
  public abstract void setEligible(Boolean eligible);

}
