/*
 * Binds a regular maintenance entry: title, date, an expandable description, the timeline marker,
 * the deadline colours and optional action buttons. Description clicks go to the
 * ExpandableItemListener (the adapter), which records the expanded position and triggers a rebind.
 * performBind then reads that position to choose between unlimited lines and three lines. The
 * ellipsis suffix and the button labels are looked up once, in the constructor.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.accenture.myrenault.R;
import com.accenture.bradeza.fragments.maintenance.MaintenanceItem;
import com.accenture.myrenault.widget.TimeLineMarker;
import com.dinuscxj.ellipsize.EllipsizeTextView;
import androidx.core.content.ContextCompat;

final class MaintenanceViewHolder extends BoundViewHolder {


    private final AppCompatTextView titleView;
    private final AppCompatTextView dateView;
    private final EllipsizeTextView descriptionView;
    private final TimeLineMarker timeLineMarker;
    private final View topLineView;

    private final View actionButtonView;
    private final AppCompatButton phoneButton;
    private final AppCompatButton appointmentButton;

    private final ExpandableItemListener listener;
    private final String bookingUrl;

    private final Context context;
    private String moreText;

    MaintenanceViewHolder(View itemView, ExpandableItemListener listener, String bookingUrl) {
        super(itemView);
        this.listener = listener;
        this.bookingUrl = bookingUrl;
        context = itemView.getContext();
        moreText = WordingUtils2.getWording(ConfigManager.holder.getInstance(context).getWording(),
                "car_maintenance_more", "car_maintenance_more");
        // Without wording the suffix is the ellipsis character alone; otherwise it is the
        // ellipsis, a space and the configured wording.
        if (TextUtils.isEmpty(moreText)) {
            moreText = '\u2026' + "";
        } else {
            moreText = '\u2026' + " " + moreText;
        }
        titleView = itemView.findViewById(R.id.contract_title);
        dateView = itemView.findViewById(R.id.contract_end_date);
        descriptionView = itemView.findViewById(R.id.contract_description_ellipsize);
        timeLineMarker = itemView.findViewById(R.id.maintenance_time_line_mark);
        topLineView = itemView.findViewById(R.id.top_line_maintenance_background);

        // Action view
        actionButtonView = itemView.findViewById(R.id.maintenance_action_button_view);
        // Actions start hidden, and performBind shows them only for items with maintenanceFlag
        // set.
        actionButtonView.setVisibility(View.GONE);
        phoneButton = itemView.findViewById(R.id.maintenance_phone_btn);
        appointmentButton = itemView.findViewById(R.id.maintenance_appointment_btn);

        phoneButton.setText(WordingUtils2.getWording(ConfigManager.holder.getInstance(context).getWording(),
                "car_maintenance_phone", "car_maintenance_phone"));
        appointmentButton.setText(WordingUtils2.getWording(ConfigManager.holder.getInstance(context).getWording(),
                "car_maintenance_appointement", "car_maintenance_appointement"));

    }

    @Override
    public final void performBind(Object o) {
        MaintenanceItem item = (MaintenanceItem) o;
        // Title
        titleView.setText(item.title);
        titleView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.textColorPrimary));

        dateView.setText(item.subtitle);

        if (item.description != null) {
            descriptionView.setText(item.description);
            // Ellipsis text and its index
            descriptionView.setEllipsizeText(moreText, 0);
            // The row expanded in the adapter shows the whole description; every other row is cut
            // to three lines and ends with the suffix.
            descriptionView.setMaxLines(listener.getExpandedPosition() == getLayoutPosition() ? Integer.MAX_VALUE : 3);
            descriptionView.setOnClickListener(this::onDescriptionClick);
            descriptionView.setVisibility(View.VISIBLE);
        } else {
            descriptionView.setVisibility(View.GONE);
        }

        // Timeline
        int itemViewType = getItemViewType();
        // The adapter's view type carries the position code, so this one holder class draws first,
        // middle, last and single rows differently.
        MaintenanceAdapter.applyTimelineState(timeLineMarker, topLineView, itemViewType);

        // Apply styles
        MaintenanceAdapter.applyDeadlineStyle(itemView, timeLineMarker, topLineView, item.deadline);

        // The buttons get their click handlers only on the branch that shows them.
        if (item.maintenanceFlag) {
            setActionsVisible(true);
            phoneButton.setOnClickListener(this::onPhoneClick);
            appointmentButton.setOnClickListener(this::onAppointmentClick);
        } else {
            setActionsVisible(false);
        }
    }

    private void onDescriptionClick(View view) {
        listener.onItemClick(getLayoutPosition());
    }

    private void onPhoneClick(View view) {
        Toast.makeText(context, "Not implemented, coming soon", Toast.LENGTH_LONG).show();
        AnalyticsTracker.trackEvent(view.getContext(), "Car data", "Maintenance", "Call a dealer");
    }

    private void onAppointmentClick(View view) {
        AnalyticsTracker.trackEvent(view.getContext(), "Car data", "Maintenance", "Book appointment");
        // Opens the booking URL captured when the adapter created this holder.
        IntentHelper.openCarMaintenanceWebView(itemView.getContext(), bookingUrl);
    }

    /**
     * Changes only the container and the appointment button; the phone button keeps its visibility
     * from the layout.
     */
    private void setActionsVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        actionButtonView.setVisibility(visibility);
        appointmentButton.setVisibility(visibility);
    }
}
