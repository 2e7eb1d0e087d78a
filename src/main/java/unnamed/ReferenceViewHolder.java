/*
 * Binds the reference-point row of the maintenance timeline. It loads the vehicle image by
 * reference id alongside a progress bar, draws the timeline and deadline colours through the
 * adapter's static helpers, and shows the formatted end date as the title. A book button appears
 * only when the item's hasStaticMaintenance is true, and it opens the static maintenance screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.accenture.myrenault.R;
import com.accenture.myrenault.features.staticmaintenance.StaticMaintenanceActivity;
import com.accenture.bradeza.fragments.maintenance.MaintenanceItem;
import com.accenture.bradeza.utils.LocaleUtils;
import com.accenture.myrenault.widget.TimeLineMarker;

final class ReferenceViewHolder extends BoundViewHolder {

    private final TimeLineMarker timeLineMarker;
    private final AppCompatTextView titleView;
    private final View topLineView;
    private final ImageView imageView;
    private final ProgressBar loadingBar;
    private final AppCompatButton bookButton;

    ReferenceViewHolder(View itemView) {
        super(itemView);

        titleView = itemView.findViewById(R.id.contract_title);
        timeLineMarker = itemView.findViewById(R.id.maintenance_time_line_mark);

        topLineView = itemView.findViewById(R.id.top_line_maintenance_background);

        imageView = itemView.findViewById(R.id.vehicle_reference_block_iv);
        loadingBar = itemView.findViewById(R.id.vehicle_reference_block_loading_bar);
        bookButton = itemView.findViewById(R.id.btn_maintenance_book);

        // The button label is resolved once per holder from the wording configuration.
        bookButton.setText(WordingUtils2.getWording(ConfigManager.holder.getInstance(bookButton.getContext()).getWording(),
                "car_maintenance_service_book", "car_maintenance_service_book"));

    }


    @Override
    public final void performBind(Object o) {
        MaintenanceItem item = (MaintenanceItem) o;
        // The reference id selects the image, and the loader receives the progress bar together
        // with the target view.
        ImageLoader.load(itemView.getContext(), imageView, item.referenceId, loadingBar);

        int itemViewType = getItemViewType();
        MaintenanceAdapter.applyTimelineState(timeLineMarker, topLineView, itemViewType);

        MaintenanceAdapter.applyDeadlineStyle(itemView, timeLineMarker, topLineView, item.deadline);

        // The date is formatted with the build settings carried on the item itself.
        String date = LocaleUtils.formatDate(item.endDate, item.buildUtils);
        titleView.setText(date);
        titleView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.textColorPrimary));
        // A null hasStaticMaintenance counts as false. setFirstItemSelected sets it on the first item.
        if (Boolean.TRUE.equals(item.hasStaticMaintenance)) {
            bookButton.setVisibility(View.VISIBLE);
            bookButton.setOnClickListener(this::onBookClick);
        } else {
            bookButton.setVisibility(View.GONE);
        }
    }

    private void onBookClick(View view) {
        final Intent intent = new Intent(itemView.getContext(), StaticMaintenanceActivity.class);
        // NEW_TASK allows startActivity to run from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        itemView.getContext().startActivity(intent);
    }
}
