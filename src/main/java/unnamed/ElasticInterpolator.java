/*
 * Returns -1.2·π^(-2t)·sin(8πt): four decaying sine cycles, zero at t=0 and t=1.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class ElasticInterpolator implements Interpolator {
    @Override
    public final float getInterpolation(final float t) {
        return (float) (-1 * Math.pow(Math.PI, -t * 2) * Math.sin(2 * Math.PI * t * 4) * 1.2);
    }
}
