/*
 * Base for one dealer card: it holds the card, name text and panel views and an inner address
 * binding. It also keeps the dealer item and wording map that DealerLocatorBinding forwards to
 * that inner binding.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelderio.carrepo.models.dealers.DataItem;

import java.util.Map;

public abstract class BaseDealerLocatorBinding extends ViewDataBinding {
    public final FrameLayout rootFrame;
    public final TextView subtitleText;
    public final CardView cardView;
    public final BaseDealerAddressBinding dealerItemInner;
    public final CardView mainCard;
    public final View dividerView;
    public final TextView nameText;
    public final RelativeLayout topPanel;

    protected Map<String, String> wording;
    protected DataItem dealerItem;

    protected BaseDealerLocatorBinding(DataBindingComponent bindingComponent, View root, FrameLayout rootFrame,
        TextView subtitleText,
        CardView cardView,
        BaseDealerAddressBinding dealerItemInner,
        CardView mainCard,
        View dividerView,
        TextView nameText,
        RelativeLayout topPanel
    ) {
        // One local field slot is reserved, and DealerLocatorBinding uses local id 0 to hear
        // change events from the inner address binding.
        super(bindingComponent, root, 1);
        this.rootFrame = rootFrame;
        this.subtitleText = subtitleText;
        this.cardView = cardView;
        this.dealerItemInner = dealerItemInner;
        // Marks the inner binding as contained by this one, so its rebind requests run through the
        // parent's binding pass.
        setContainedBinding(this.dealerItemInner);
        this.mainCard = mainCard;
        this.dividerView = dividerView;
        this.nameText = nameText;
        this.topPanel = topPanel;
    }

}
