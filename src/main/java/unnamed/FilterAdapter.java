/*
 * Shows maintenance data-type filters as rounded buttons with single selection. Each row is a pair
 * of type and label, and the selected type is drawn non-light. A click toggles the selection,
 * refreshes every row and reports the new type to the listener, or null when nothing is selected.
 * The electric flag is applied to buttons both when holders are created and on every bind.
 */
package unnamed;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.accenture.bradeza.R;
import com.accenture.bradeza.fragments.maintenance.MaintenanceItem;

import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter {
    private static final String TAG = "ue";
    private final List<Pair<MaintenanceItem.DataType, String>> items;
    private final FilterListener listener;
    /**
     * Null means no filter is selected.
     */
    private MaintenanceItem.DataType selectedType = null;
    private boolean isElectric;


    public FilterAdapter(List<Pair<MaintenanceItem.DataType, String>> items, FilterListener listener, boolean isElectric) {
        this.items = items;
        this.listener = listener;
        this.isElectric = isElectric;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_item_layout, parent, false);
        return new FilterViewHolder(v, isElectric);
    }

    @Override
    public int getItemViewType(int pos) {
        return 0;
    }

    public final void setElectric(boolean electric) {
        this.isElectric = electric;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FilterViewHolder fHolder = (FilterViewHolder) holder;
        Pair<MaintenanceItem.DataType, String> pair = items.get(position);
        String text = pair.second;
        fHolder.button.setText(text);
        // Each pair's type must be non-null because equals is called on it. A null selection never
        // matches any row.
        boolean isSelected = pair.first.equals(selectedType);
        fHolder.button.setLight(!isSelected);
        // The lambda captures this row's pair, so a recycled holder gets a new listener on each
        // bind.
        fHolder.button.setOnClickListener(v -> onItemClicked(pair, v));
        fHolder.button.setElectric(isElectric);
    }

    public final MaintenanceItem.DataType getSelectedType() {
        return selectedType;
    }
    public final void clearFilter() {
        selectedType = null;
        notifyDataSetChanged();
    }

    // Clicking the selected filter again clears the selection
    private void onItemClicked(Pair<MaintenanceItem.DataType, String> pair, View view) {
        // Example: with A selected, clicking A sets the selection to null and clicking B sets it
        // to B.
        selectedType = pair.first.equals(selectedType) ?  null : pair.first;
        notifyDataSetChanged();
        listener.onFilterSet(selectedType);
    }

    public interface FilterListener {
        void onFilterSet(MaintenanceItem.DataType type);
    }
}
