/*
 * Question row holder that adds a YouTube thumbnail, a play button and an overlay. The adapter
 * shows the overlay only while the row is expanded, and the play button only after a thumbnail has
 * loaded.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.accenture.bradeza.R;
import com.google.android.youtube.player.YouTubeThumbnailView;

final class VideoResponseHolder extends ResponseHolder {

    final YouTubeThumbnailView thumbnail;
    final ImageView playButton;
    final RelativeLayout overlay;

    VideoResponseHolder(View view, AdviceExpansionHandler expansionHandler) {
        super(view, expansionHandler);
        this.playButton = view.findViewById(R.id.btnYoutube_player);
        this.thumbnail = view.findViewById(R.id.advices_response_video_thumbnail);
        this.overlay = view.findViewById(R.id.rl_over_advices_response_video_thumbnail);
    }

}
