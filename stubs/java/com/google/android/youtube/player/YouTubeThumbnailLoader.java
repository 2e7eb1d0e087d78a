// Stand-in for the YouTube Android Player API's YouTubeThumbnailLoader (1.2.x API): what a
// YouTubeThumbnailView hands out once it is connected to the player service.
package com.google.android.youtube.player;

public interface YouTubeThumbnailLoader {

    /** Loads the thumbnail of {@code videoId} into the view. */
    void setVideo(String videoId);

    void setOnThumbnailLoadedListener(OnThumbnailLoadedListener listener);

    /** Frees the connection; the loader can't be used afterwards. */
    void release();

    interface OnThumbnailLoadedListener {
        void onThumbnailLoaded(YouTubeThumbnailView thumbnail, String videoId);

        void onThumbnailError(YouTubeThumbnailView thumbnail, ErrorReason reason);
    }

    /** Why a thumbnail didn't load. The stand-in's loads don't fail, so none is ever reported. */
    enum ErrorReason {
    }
}
