/*
 * Holds the views of one feature request row and styles them. The constructor looks up each child
 * view once, applyVoteState colors the vote button, icon and texts for the voted or unvoted state,
 * and setStatusColor tints the status label. VoteClickListener toggles a request's vote in memory,
 * restyles the row through its holder, then reports the change to the holder's vote handler. The
 * FeatureRequest object is changed in place, so anything else holding that object sees the new
 * count and flag.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.instabug.featuresrequest.R;
import com.instabug.featuresrequest.models.FeatureRequest;
import com.instabug.featuresrequest.ui.custom.IbFrRippleView;
import com.instabug.featuresrequest.utils.FeatureRequestVoteHandler;
import com.instabug.library.Instabug;
import com.instabug.library.InstabugColorTheme;
import com.instabug.library.util.AttrResolver;
import com.instabug.library.util.DrawableUtils;
import androidx.core.content.ContextCompat;

public final class FeatureRequestViewHolder {
    private final TextView voteText;
    private final ImageView voteIcon;
    final TextView titleText;
    final TextView voteCountText;
    final TextView commentCountText;
    final TextView statusText;
    final TextView dateText;
    final IbFrRippleView voteButton;
    View itemView;
    /**
     * Receives onLike or onUnlike from VoteClickListener after each toggle.
     */
    FeatureRequestVoteHandler presenter;

    /**
     * Each id must exist in itemView's layout; otherwise findViewById returns null and later
     * styling calls on that field fail.
     */
    FeatureRequestViewHolder(View itemView, FeatureRequestVoteHandler presenter) {
        this.itemView = itemView;
        this.presenter = presenter;
        this.voteText = (TextView) itemView.findViewById(R.id.instabug_txt_feature_request_vote_txt);
        this.voteIcon = (ImageView) itemView.findViewById(R.id.instabug_txt_feature_request_vote_icon);
        this.titleText = (TextView) itemView.findViewById(R.id.instabug_txt_feature_request_title);
        this.voteCountText = (TextView) itemView.findViewById(R.id.instabug_txt_feature_request_vote_count);
        this.commentCountText = (TextView) itemView.findViewById(R.id.instabug_txt_feature_request_comment_count);
        this.statusText = (TextView) itemView.findViewById(R.id.instabug_txt_feature_request_status);
        this.dateText = (TextView) itemView.findViewById(R.id.instabug_txt_feature_request_date);
        this.voteButton = (IbFrRippleView) itemView.findViewById(R.id.ib_btn_fr_vote);
    }

    /**
     * Unboxes bool, so a null argument throws NullPointerException. Unvoted gets a white button
     * with theme-dependent icon and text colors: fixed colors for the light theme, the text color
     * attribute for any other theme. Voted gets the primary color with a white icon and white
     * texts. Only colors and the icon change here; the count text itself is never set.
     */
    public final void applyVoteState(Boolean bool) {

        if (!bool) {
            DrawableUtils.setColor(voteButton, ContextCompat.getColor(itemView.getContext(), android.R.color.white));
            if (Instabug.getTheme() == InstabugColorTheme.InstabugColorThemeLight) {
                voteIcon.setImageResource(R.drawable.ib_fr_ic_vote_arrow);
                voteCountText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.ib_fr_color_ptr_loading_txt));
                voteText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.ib_fr_color_ptr_loading_txt));
            } else {
                voteIcon.setImageResource(R.drawable.ib_fr_ic_vote_arrow_dark);
                voteCountText.setTextColor(AttrResolver.getColor(itemView.getContext(), R.attr.instabug_fr_text_color));
                voteText.setTextColor(AttrResolver.getColor(itemView.getContext(), R.attr.instabug_fr_text_color));
            }

        } else {
            DrawableUtils.setColor(voteButton, Instabug.getPrimaryColor());
            voteCountText.setTextColor(ContextCompat.getColor(itemView.getContext(), android.R.color.white));
            voteIcon.setImageResource(R.drawable.ib_fr_ic_vote_arrow_white);
            voteText.setTextColor(ContextCompat.getColor(itemView.getContext(), android.R.color.white));
        }
    }

    /**
     * Uses the request's own colorCode when present, and Color.parseColor throws
     * IllegalArgumentException if that string cannot be parsed. Otherwise it falls back to the
     * color resource passed as normal_sections_header.
     */
    static void setStatusColor(FeatureRequest featureRequest, FeatureRequestViewHolder holder, Context context, int normal_sections_header) {
        if (featureRequest.colorCode != null) {
            DrawableUtils.setColor(holder.statusText, Color.parseColor(featureRequest.colorCode));
        } else {
            DrawableUtils.setColor(holder.statusText, ContextCompat.getColor(context, normal_sections_header));
        }
    }

    static final class VoteClickListener implements View.OnClickListener {
        final FeatureRequest featureRequest;
        final FeatureRequestViewHolder holder;

        VoteClickListener(FeatureRequestViewHolder holder, FeatureRequest featureRequest) {
            this.holder = holder;
            this.featureRequest = featureRequest;
        }

        @Override
        public final void onClick(View view) {
            FeatureRequestViewHolder featureRequestViewHolder;
            // Example: isLiked true with likesCount 5 becomes false with 4, then the row is
            // restyled and onUnlike is called. The other path turns false with 5 into true with 6
            // and calls onLike. The model is updated first so applyVoteState reads the new flag.
            if (this.featureRequest.isLiked) {
                this.featureRequest.likesCount--;
                this.featureRequest.isLiked = false;
                this.holder.applyVoteState(this.featureRequest.isLiked);
                featureRequestViewHolder = this.holder;
                featureRequestViewHolder.voteButton.setRippleColor(Color.parseColor("#888888"));
                this.holder.presenter.onUnlike(this.featureRequest);
                // Returning here keeps the like branch below from running after an unlike.
                return;
            }
            this.featureRequest.isLiked = true;
            this.featureRequest.likesCount++;
            featureRequestViewHolder = this.holder;
            featureRequestViewHolder.voteButton.setRippleColor(Color.parseColor("#ffffff"));
            this.holder.applyVoteState(this.featureRequest.isLiked);
            this.holder.presenter.onLike(this.featureRequest);
        }
    }
}
