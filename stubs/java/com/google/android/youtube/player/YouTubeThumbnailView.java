// Stand-in for the YouTube Android Player API's YouTubeThumbnailView (1.2.x API): an ImageView
// that connects to the YouTube player service to load video thumbnails; a loaded thumbnail is a
// plain grey placeholder.
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
     * {@code listener} later on the main thread, as a connection would: a loader when the service
     * check answers SUCCESS, otherwise onInitializationFailure with the check's result.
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
                if (result == YouTubeInitializationResult.SUCCESS) {
                    listener.onInitializationSuccess(YouTubeThumbnailView.this, new Loader());
                } else {
                    listener.onInitializationFailure(YouTubeThumbnailView.this, result);
                }
            }
        });
    }

    /** Loads a video's thumbnail later on the main thread, to the listener set by then. */
    private final class Loader implements YouTubeThumbnailLoader {
        private OnThumbnailLoadedListener listener;

        @Override
        public void setVideo(final String videoId) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    setImageDrawable(new ColorDrawable(Color.LTGRAY));
                    if (listener != null) {
                        listener.onThumbnailLoaded(YouTubeThumbnailView.this, videoId);
                    }
                }
            });
        }

        @Override
        public void setOnThumbnailLoadedListener(OnThumbnailLoadedListener listener) {
            this.listener = listener;
        }

        @Override
        public void release() {
            // nothing is held: the placeholder needs no connection
        }
    }
}
