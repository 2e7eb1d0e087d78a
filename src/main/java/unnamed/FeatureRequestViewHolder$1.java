package unnamed;

import android.graphics.Color;
import android.view.View;

import com.instabug.featuresrequest.models.FeatureRequest;

/**
 * Click handler for a row's vote button. It toggles the vote locally, restyles the row, then
 * reports the change.
 */
final class FeatureRequestViewHolder$1 implements View.OnClickListener {
    final FeatureRequest featureRequest;
    final FeatureRequestViewHolder holder;

    FeatureRequestViewHolder$1(FeatureRequestViewHolder holder, FeatureRequest featureRequest) {
        this.holder = holder;
        this.featureRequest = featureRequest;
    }

    @Override
    public final void onClick(View view) {
        FeatureRequestViewHolder featureRequestViewHolder;
        // The flag and count change before the handler is told, so the row shows the new state at
        // once.
        if (this.featureRequest.isLiked) {
            this.featureRequest.likesCount--;
            this.featureRequest.isLiked = false;
            this.holder.applyVoteState(this.featureRequest.isLiked);
            featureRequestViewHolder = this.holder;
            // Grey ripple on the white unvoted button, white ripple on the coloured voted one.
            featureRequestViewHolder.voteButton.setRippleColor(Color.parseColor("#888888"));
            this.holder.presenter.onUnlike(this.featureRequest);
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
