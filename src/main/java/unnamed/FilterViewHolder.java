/*
 * Holds the filter button of one filter row and applies the electric flag to it as soon as the
 * holder is built.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.accenture.bradeza.R;
import com.accenture.bradeza.ui.MyrRoundedButton;

final class FilterViewHolder extends RecyclerView.ViewHolder {
    final MyrRoundedButton button;

    FilterViewHolder(View itemView, boolean electric) {
        super(itemView);
        button = itemView.findViewById(R.id.filter_button);
        button.setElectric(electric);
    }
}
