/*
 * Forwards a click on any view to a callback together with the list position fixed at
 * construction, so one callback can serve many views and tell them apart.
 */
package unnamed;

import android.view.View;

public final class ClickListener implements View.OnClickListener {

    final ClickCallback callback;
    final int position;

    public ClickListener(ClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        callback.onItemClick(position, view);
    }

    public interface ClickCallback {

        void onItemClick(int position, View view);

    }

}
