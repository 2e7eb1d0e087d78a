/*
 * Base for the dealer address binding: it holds the address and opening-hours text views, icons,
 * logo and guidelines that a subclass hands in, plus the dealer item and wording map that the
 * subclass setters store. DealerAddressBinding fills the two texts from those two values.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelderio.carrepo.models.dealers.DataItem;

import java.util.Map;

public abstract class BaseDealerAddressBinding extends ViewDataBinding {
    public final ImageView addressIcon;
    public final TextView addressText;
    public final Guideline guideline3;
    public final Guideline guideline4;
    public final ImageView logoImage;
    public final TextView openingHoursText;
    public final ImageView openingIcon;

    protected DataItem dealerItem;
    protected Map<String, String> wording;

    protected BaseDealerAddressBinding(DataBindingComponent bindingComponent, View root, ImageView addressIcon,
        TextView addressText,
        Guideline guideline3,
        Guideline guideline4,
        ImageView logoImage,
        TextView openingHoursText,
        ImageView openingIcon
    ) {
        // The 0 passed up is the count of observable local fields, so nothing inside this binding
        // is watched for change events.
        super(bindingComponent, root, 0);
        this.addressIcon = addressIcon;
        this.addressText = addressText;
        this.guideline3 = guideline3;
        this.guideline4 = guideline4;
        this.logoImage = logoImage;
        this.openingHoursText = openingHoursText;
        this.openingIcon = openingIcon;
    }

    public abstract void setDealerItem(DataItem DealerItem);

    public abstract void setWording(Map<String, String> Wording);

}
