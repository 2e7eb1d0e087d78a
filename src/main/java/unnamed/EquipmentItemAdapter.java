/*
 * Shows a flat list of EquipmentItem rows inflated from equipment_item and bound through data
 * binding. The items list is package-visible so EquipmentHeaderAdapter can fill it directly before
 * attaching the adapter.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.accenture.bradeza.R;

import java.util.ArrayList;
import java.util.List;

public final class EquipmentItemAdapter extends RecyclerView.Adapter {
    List<EquipmentItem> items = new ArrayList<>();

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = BindingInflater.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.equipment_item, parent);
        return new ItemViewHolder(binding);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        EquipmentItem item = this.items.get(position);
        // executePendingBindings applies the item synchronously. Without it, a recycled row could
        // be drawn for a frame still showing its previous item.
        itemHolder.binding.setVariable(48, item);
        itemHolder.binding.executePendingBindings();
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        ViewDataBinding binding;

        ItemViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.executePendingBindings();
        }
    }
}
