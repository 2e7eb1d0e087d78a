package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.accenture.bradeza.ui.MyrRoundedButton;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Base binding of the IVI pairing success page: toolbar, animation, text and the button that goes
 * on to the PIN. It declares no variables.
 */
public abstract class IviConnectionSuccessBinding extends ViewDataBinding {
  public final Toolbar toolbar;

  public final LottieAnimationView successGif;

  public final TextView successInfo;

  public final MyrRoundedButton successCta;

  protected IviConnectionSuccessBinding(DataBindingComponent bindingComponent, View root,
      Toolbar toolbar, LottieAnimationView successGif, TextView successInfo, MyrRoundedButton successCta) {
    super(bindingComponent, root, 0);
    this.toolbar = toolbar;
    this.successGif = successGif;
    this.successInfo = successInfo;
    this.successCta = successCta;
  }
}
