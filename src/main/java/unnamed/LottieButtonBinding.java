/*
 * Abstract data-binding base for a layout with a title, an action button, an animation view and a
 * toolbar, which it exposes as public final fields.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.accenture.bradeza.ui.MyrRoundedButton;
import com.airbnb.lottie.LottieAnimationView;
import androidx.databinding.DataBindingComponent;

public abstract class LottieButtonBinding extends ViewDataBinding {
  public final MyrRoundedButton actionButton;

  public final LottieAnimationView animation;

  public final TextView titleView;

  public final Toolbar toolbar;

  protected LottieButtonBinding(DataBindingComponent bindingComponent, View root, TextView titleView,
      MyrRoundedButton actionButton, LottieAnimationView animation, Toolbar toolbar) {
    // Zero observable local fields, so this binding tracks no data changes itself.
    super(bindingComponent, root, 0);
    this.titleView = titleView;
    this.actionButton = actionButton;
    this.animation = animation;
    this.toolbar = toolbar;
  }
}
