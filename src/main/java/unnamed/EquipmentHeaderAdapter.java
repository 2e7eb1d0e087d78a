/*
 * Shows equipment families as expandable header rows, each holding a nested vertical list of that
 * family's items through an EquipmentItemAdapter. The recycler view is captured on attachment.
 * Each header gets an expansion listener during binding, and expanding one header collapses every
 * other expanded header that is currently laid out. Before an item goes to its nested adapter, the
 * isElectric flag is copied onto it. The characteristics map supplies the two section labels for
 * every header.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.accenture.bradeza.R;
import com.github.florent37.expansionpanel.ExpansionLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class EquipmentHeaderAdapter extends RecyclerView.Adapter {
    /**
     * Callers fill this list directly. The count and each bind read it live, so changes show only
     * after a notify call.
     */
    public List<EquipmentsFamily> items = new ArrayList<>();
    /**
     * This flag is read on every bind. A change only reaches rows bound after it.
     */
    public boolean isElectric = false;
    private Map<String, String> characteristics;
    /**
     * Set when the adapter is attached. onExpansionChanged walks this view's children.
     */
    private RecyclerView recyclerView;

    public EquipmentHeaderAdapter(Map<String, String> characteristics) {
        this.characteristics = characteristics;
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    // Collapses every other expanded header when one header is expanded.
    private void onExpansionChanged(int expandedPosition, ExpansionLayout layout, boolean expanded) {
        // Collapse events end here. When the loop below calls collapse(true) on the other headers,
        // their listeners get expanded false and return, so collapsing never cascades.
        if (expanded) {
            // Only header rows currently laid out are visited, each compared by its adapter position.
            for (int i = 0; i < this.recyclerView.getChildCount(); i++) {
                RecyclerView recyclerView = this.recyclerView;
                // The cast holds because onCreateViewHolder only ever creates HeaderViewHolder
                // instances.
                HeaderViewHolder holder = (HeaderViewHolder) recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
                if (holder.getAdapterPosition() != expandedPosition) {
                    if (holder.binding.expansionLayout.isExpanded()) {
                        holder.binding.expansionLayout.collapse(true);
                    }
                }
            }
            // This is null when the expanded row is not laid out, for example after it has
            // scrolled off, so focus is then skipped.
            RecyclerView.ViewHolder expandedHolder = this.recyclerView.findViewHolderForAdapterPosition(expandedPosition);
            if (expandedHolder != null) {
                expandedHolder.itemView.requestFocus();
            }
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        EquipmentHeaderBisBinding binding = (EquipmentHeaderBisBinding) BindingInflater.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.equipment_header_bis, parent);
        return new HeaderViewHolder(binding, this.characteristics);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
        EquipmentsFamily family = this.items.get(position);

        RecyclerView recyclerView = headerHolder.binding.itemsRecyclerView;
        recyclerView.getContext();
        // Orientation 1 is LinearLayoutManager.VERTICAL and false means not reversed. A new
        // manager is set on every bind, including rebinds of recycled holders.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 1, false));
        recyclerView.setNestedScrollingEnabled(true);

        // A fresh nested adapter per bind replaces whatever the recycled holder showed before, so
        // no item state carries over between families.
        EquipmentItemAdapter itemAdapter = new EquipmentItemAdapter();
        List<EquipmentItem> newItems = new ArrayList<>();
        for (EquipmentItem equipmentItem : family.getItems()) {
            // The header's flag is written onto each item here, so the nested rows see it when
            // they bind.
            equipmentItem.setElectric(this.isElectric);
            newItems.add(equipmentItem);
        }
        itemAdapter.items.clear();
        itemAdapter.items.addAll(newItems);
        itemAdapter.notifyDataSetChanged();
        recyclerView.setAdapter(itemAdapter);

        // Pending bindings run immediately so the header shows this family before the expansion
        // listener is attached.
        headerHolder.binding.setVariable(53, family);
        headerHolder.binding.executePendingBindings();

        // One listener per holder reads the current adapter position, and the expansion callback
        // collapses the other headers relative to it.
        if (headerHolder.listener == null) {
            // Example: a holder first bound at position 0 and later rebound at position 5 reports
            // 5 when expanded, so headers other than 5 collapse.
            headerHolder.listener = (layout, expanded) -> onExpansionChanged(headerHolder.getAdapterPosition(), layout, expanded);
        }
        ExpansionLayout.Listener listener = headerHolder.listener;
        // adds it unless it is already there
        headerHolder.binding.expansionLayout.addListener(listener);
    }

    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        EquipmentHeaderBisBinding binding;
        ExpansionLayout.Listener listener;

        /**
         * The two section labels are looked up in the characteristics map once per holder, not per
         * bind, because they do not depend on the family.
         */
        HeaderViewHolder(EquipmentHeaderBisBinding binding, Map<String, String> characteristics) {
            super(binding.getRoot());
            ((TextView) itemView.findViewById(R.id.equipment_serie)).setText(
                    WordingUtils.getOrKey(characteristics, "characteristics_serie"));
            ((TextView) itemView.findViewById(R.id.equipment_option)).setText(
                    WordingUtils.getOrKey(characteristics, "characteristics_option"));
            this.binding = binding;
            this.binding.executePendingBindings();
        }
    }
}
