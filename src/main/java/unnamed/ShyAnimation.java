package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Animates a view's width from {@link #startWidth} (its width when created) to
 * {@link #targetWidth}: the shy button widening to show its title or narrowing to its icon.
 */
public class ShyAnimation extends Animation {

    private final View view;
    public int startWidth;
    public int targetWidth;

    public ShyAnimation(View view, int targetWidth) {
        this.view = view;
        this.startWidth = view.getWidth();
        this.targetWidth = targetWidth;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = (int) (startWidth + (targetWidth - startWidth) * interpolatedTime);
        view.setLayoutParams(params);
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
