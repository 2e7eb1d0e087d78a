/*
 * Feeds a RecyclerView with maintenance timeline entries and picks a regular holder or a
 * reference-point holder from a view type that packs two things: a reference flag and the item's
 * place in the list. Bound holders call back into the static timeline and deadline style helpers
 * here. They report description clicks through onItemClick, which tracks the single expanded row
 * in expandedPosition. setData keeps the items list and the RecyclerView in step, inserting
 * everything on first load and diffing afterwards.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.accenture.myrenault.R;
import com.accenture.bradeza.fragments.maintenance.MaintenanceDeadline;
import com.accenture.bradeza.fragments.maintenance.MaintenanceItem;
import com.accenture.myrenault.widget.TimeLineMarker;
import com.bradeza.configurator.central.model.configuration.Konfig;

import java.util.ArrayList;
import java.util.List;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;

/**
 * View types: 100 is added for the reference point, the rest tells the item's place in the list:
 * 0 - any of the middle items, both timelines
 * 1 - single item, no timeline
 * 2 - first item, only bottom timeline
 * 4 - last item, only top timeline
 */
public final class MaintenanceAdapter extends RecyclerView.Adapter implements ExpandableItemListener {

    /**
     * Backing list read by view type and binding; getData returns this same list, so outside
     * changes to it bypass the change notifications.
     */
    final List<MaintenanceItem> items = new ArrayList<>();
    /**
     * Position of the one row whose description is shown in full, or NO_POSITION (-1) when none is
     * expanded.
     */
    private int expandedPosition = RecyclerView.NO_POSITION;

    private Konfig konfig;

    public MaintenanceAdapter(Konfig konfig) {
        this.konfig = konfig;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Reference points have their own layout
        final int layoutId = viewType - HIGHLIGHT_REFERENCE_POINT;

        // A negative remainder means the view type is below 100, so the item is not a reference
        // point: type 2 gives -98 and the regular layout, while 102 gives 2 and the reference
        // layout.
        if (layoutId < 0) {
            final View view = inflater.inflate(R.layout.maintenance_point_layout, parent, false);
            // The holder receives this adapter as its expand listener, and the booking URL is read
            // from the configuration when the holder is created.
            return new MaintenanceViewHolder(view, this, konfig.getBooking().getUrl());
        } else {
            final View view = inflater.inflate(R.layout.maintenance_reference_point_layout, parent, false);
            return new ReferenceViewHolder(view);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BoundViewHolder) holder).setData(items.get(position));
    }

    // Single item
    private static final int TIME_LINE_BEGIN_END = 1;

    // Last item
    private static final int TOP_TIMELINE_VISIBLE = 4;
    // First item
    private static final int BOTTOM_TIMELINE_VISIBLE = 2;
    // Added to the view type of the reference point
    private static final int HIGHLIGHT_REFERENCE_POINT = 100;

    @Override
    public final int getItemViewType(int position) {
        // Sums a reference offset and a position code: in a five-item list whose first entry is
        // the reference point, position 0 gives 100 + 2 = 102, positions 1 to 3 give 0, and
        // position 4 gives 4.
        int result = 0;
        // An item counts as the reference point when its data type has the same priority as
        // REFERENCE.
        if (MaintenanceItem.DataType.REFERENCE.priority ==
                items.get(position).dataType.priority) {
            result += HIGHLIGHT_REFERENCE_POINT;
        }

        // A lone item gets 1 and no first or last code, because it would otherwise be both
        // position 0 and the last position.
        if (getItemCount() == 1) {
            result += TIME_LINE_BEGIN_END;
        } else {
            if (position == 0) { // first element in list
                // only bottom time line visible
                result += BOTTOM_TIMELINE_VISIBLE;
            } else if (position == getItemCount() - 1) {
                // last element, only top time line visible
                result += TOP_TIMELINE_VISIBLE;
            }
        }
        return result;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public final List<MaintenanceItem> getData() {
        return items;
    }

    /**
     * With an empty current list the new items are inserted as one range; otherwise the diff is
     * computed against the old contents before they are replaced.
     */
    public final void setData(List<MaintenanceItem> newItems) {
        // first time
        if (items.isEmpty()) {
            items.addAll(newItems);
            notifyItemRangeInserted(0, newItems.size());
            return;
        }

        // Changes
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {

            @Override
            public int getOldListSize() {
                return items.size();
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                return items.get(oldItemPosition).hasSameId(newItems.get(newItemPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                return items.get(oldItemPosition).hasSameContent(newItems.get(newItemPosition));
            }

        });

        // The diff is computed first because its callback reads the old items; dispatching after
        // the swap lets the rebinds it triggers read the new list.
        items.clear();
        items.addAll(newItems);
        result.dispatchUpdatesTo(this);
    }

    /**
     * Acts only when the first row is a reference point (view type 100 or more): it stores the
     * flag on that item and rebinds row 0, so ReferenceViewHolder shows or hides its book button.
     */
    public final void setFirstItemSelected(final boolean hasStaticMaintenance) {
        if (getItemCount() > 0 && HIGHLIGHT_REFERENCE_POINT <= this.getItemViewType(0)) {
            items.get(0).hasStaticMaintenance = hasStaticMaintenance;
            this.notifyItemChanged(0);
        }
    }

    static void applyTimelineState(TimeLineMarker marker, View topLineView, int itemViewType) {
        // Only the position code below 100 matters: 102 and 2 both hide the top line and drop the
        // marker's begin line. Remainders other than 0, 1, 2 and 4 hide the marker itself.
        switch (itemViewType % 100) {
            case 0:
                topLineView.setVisibility(View.VISIBLE);
                break;
            case 2:
                topLineView.setVisibility(View.GONE);
                marker.setBeginLine(null);
                break;
            case 4:
                topLineView.setVisibility(View.VISIBLE);
                marker.setEndLine(null);
                break;
            case 1:
                topLineView.setVisibility(View.GONE);
                marker.setBeginLine(null);
                marker.setEndLine(null);
                break;
            default:
                marker.setBeginLine(null);
                marker.setEndLine(null);
                marker.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Colours the marker, the row background and the top line from the resource ids carried by the
     * deadline.
     */
    static void applyDeadlineStyle(View contentView, TimeLineMarker marker, View topLineView, MaintenanceDeadline deadline) {
        marker.setMarker(ContextCompat.getDrawable(contentView.getContext(), deadline.mMarkerRes));
        contentView.setBackgroundColor(ContextCompat.getColor(contentView.getContext(), deadline.mBackgroundColorRes));
        topLineView.setBackgroundColor(ContextCompat.getColor(contentView.getContext(), deadline.mDividerColorRes));
    }

    @Override
    public final void onItemClick(int layoutPosition) {
        final int previousExpandedPosition = expandedPosition;
        // With row 2 expanded, tapping row 5 expands row 5 and rebinds both rows; tapping row 2
        // again takes the else branch and collapses it, and with nothing expanded a tap expands
        // the tapped row.
        if (previousExpandedPosition != -1 && previousExpandedPosition != layoutPosition) {
            // Normal switch
            expandedPosition = layoutPosition;
            this.notifyItemChanged(previousExpandedPosition);
            this.notifyItemChanged(layoutPosition);
        } else {
            // Expand, or collapse the currently expanded element
            expandedPosition = expandedPosition == RecyclerView.NO_POSITION ? layoutPosition : RecyclerView.NO_POSITION;
            this.notifyItemChanged(layoutPosition);
        }
    }

    @Override
    public final int getExpandedPosition() {
        // Holders compare this with their own layout position to choose between full and cut-off
        // descriptions.
        return expandedPosition;
    }
}
