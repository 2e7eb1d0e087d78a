// Stand-in for the YouTube Android Player API's YouTubeThumbnailView (1.2.x API): an ImageView
// that connects to the YouTube player service to load video thumbnails. The service is missing
// here, so initialization reports failure and the view shows whatever image the app sets.
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class YouTubeThumbnailView extends ImageView {

    public interface OnInitializedListener {
        void onInitializationSuccess(YouTubeThumbnailView view, YouTubeThumbnailLoader loader);

        void onInitializationFailure(YouTubeThumbnailView view, YouTubeInitializationResult result);
    }

    public YouTubeThumbnailView(Context context) {
        super(context);
    }

    public YouTubeThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YouTubeThumbnailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Connects to the player service with {@code developerKey} and reports the outcome to
     * {@code listener} later on the main thread, as a connection would. The service check never
     * answers SUCCESS here, so the listener always gets onInitializationFailure with the check's
     * result.
     */
    public void initialize(String developerKey, final OnInitializedListener listener) {
        if (developerKey == null) {
            throw new NullPointerException("The developerKey cannot be null");
        }
        if (listener == null) {
            throw new NullPointerException("The listener cannot be null");
        }
        final YouTubeInitializationResult result =
                YouTubeApiServiceUtil.isYouTubeApiServiceAvailable(getContext());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationFailure(YouTubeThumbnailView.this, result);
            }
        });
    }
}
