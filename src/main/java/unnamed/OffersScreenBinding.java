/*
 * Declares the fields and setters for an offers screen. The constructor receives eight nested
 * bindings and several plain views, stores them and attaches each nested binding to this one. A
 * concrete subclass must implement the five abstract setters, which supply the loading and offline
 * flags, the view model, the offer and the wording map.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.accenture.bradeza.ui.MyrRoundedButton;

import java.util.Map;
import androidx.databinding.DataBindingComponent;

public abstract class OffersScreenBinding extends ViewDataBinding {
    public final MyrRoundedButton actionButton;
    /**
     * Nested bindings: four AdditionalStatusBaseBinding rows (header, secondary, tertiary,
     * summary), three StatusDrawableBaseBinding rows (badge, primary, dealer) and one
     * StatusIconBaseBinding.
     */
    public final AdditionalStatusBaseBinding headerStatus;
    protected CarItem mRecommendedOffer;
    public final FrameLayout footerFrame;
    protected Map<String, String> mWording;
    protected BoundCar mViewModel;
    protected ObservableBoolean mOffline;
    public final FrameLayout loadingFrame;
    public final StatusIconBaseBinding iconStatus;
    public final StatusDrawableBaseBinding primaryStatus;
    public final StatusDrawableBaseBinding badgeStatus;
    protected ObservableBoolean mLoading;
    protected CarItem mFeaturedOffer;
    public final LinearLayout contentLayout;
    public final AdditionalStatusBaseBinding tertiaryStatus;
    public final AdditionalStatusBaseBinding summaryStatus;
    public final AdditionalStatusBaseBinding secondaryStatus;
    public final StatusDrawableBaseBinding dealerStatus;
    protected CarItem mOffer;
    public final ScrollView scrollView;
    public final SwipeRefreshLayout refreshLayout;

    public abstract void setLoading(ObservableBoolean observableBoolean);

    public abstract void setViewModel(BoundCar boundCar);

    public abstract void setOffline(ObservableBoolean observableBoolean);

    public abstract void setOffer(CarItem carItem);

    public abstract void setWording(Map<String, String> map);

    /**
     * Argument order differs from field order: frameLayout is loadingFrame and frameLayout2 is
     * footerFrame. The three drawable bindings become badgeStatus, primaryStatus and dealerStatus,
     * and the four additional-status bindings become headerStatus, secondaryStatus, tertiaryStatus
     * and summaryStatus, in that order.
     */
    protected OffersScreenBinding(DataBindingComponent bindingComponent, View view, AdditionalStatusBaseBinding additionalStatusBaseBinding, MyrRoundedButton myrRoundedButton, FrameLayout frameLayout, StatusDrawableBaseBinding statusDrawableBaseBinding, LinearLayout linearLayout, StatusDrawableBaseBinding statusDrawableBaseBinding2, AdditionalStatusBaseBinding additionalStatusBaseBinding2, AdditionalStatusBaseBinding additionalStatusBaseBinding3, FrameLayout frameLayout2, StatusIconBaseBinding statusIconBaseBinding, StatusDrawableBaseBinding statusDrawableBaseBinding3, AdditionalStatusBaseBinding additionalStatusBaseBinding4, SwipeRefreshLayout swipeRefreshLayout, ScrollView scrollView) {
        // Sixteen observable slots are reserved for the subclass's registrations.
        super(bindingComponent, view, 16);
        this.headerStatus = additionalStatusBaseBinding;
        // Each nested binding is stored first and then passed to setContainedBinding, which makes
        // this binding its container, so the child's rebind requests go through this one.
        setContainedBinding(this.headerStatus);
        this.actionButton = myrRoundedButton;
        this.loadingFrame = frameLayout;
        this.badgeStatus = statusDrawableBaseBinding;
        setContainedBinding(this.badgeStatus);
        this.contentLayout = linearLayout;
        this.primaryStatus = statusDrawableBaseBinding2;
        setContainedBinding(this.primaryStatus);
        this.secondaryStatus = additionalStatusBaseBinding2;
        setContainedBinding(this.secondaryStatus);
        this.tertiaryStatus = additionalStatusBaseBinding3;
        setContainedBinding(this.tertiaryStatus);
        this.footerFrame = frameLayout2;
        this.iconStatus = statusIconBaseBinding;
        setContainedBinding(this.iconStatus);
        this.dealerStatus = statusDrawableBaseBinding3;
        setContainedBinding(this.dealerStatus);
        this.summaryStatus = additionalStatusBaseBinding4;
        setContainedBinding(this.summaryStatus);
        this.refreshLayout = swipeRefreshLayout;
        this.scrollView = scrollView;
    }
}
