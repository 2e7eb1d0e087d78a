package unnamed;

import android.media.browse.MediaBrowser;

import androidx.annotation.RequiresApi;

import java.util.List;

/**
 * Set of helper class for {@link android.media.browse.MediaBrowser}
 */
@RequiresApi(21)
public final class MediaBrowserCallbacks {

    /**
     * Implement to receive notification of connection status of media browser.
     */
    public interface ConnectionListener {

        /**
         * Invoked after media browser successfully connects.
         */
        public void onConnected();

        /**
         * Invoked when the connection to the media browser is suspended.
         */
        public void onConnectionSuspended();

        /**
         * Invoked when the connection to the media browser failed.
         */
        public void onConnectionFailed();
    }

    /**
     * Callback class for item containers.
     */
    public static interface ChildrenListener {
        /**
         * Receives the loaded children as an untyped list. ChildrenCallbackWrapper passes
         * MediaBrowser.MediaItem entries.
         */
        public void onChildrenLoaded2(List<?> children);
    }

    /**
     * Forwards {@link android.media.browse.MediaBrowser.ConnectionCallback} events to a {@link ConnectionListener}.
     */
    public static final class ConnectionCallbackWrapper<T extends ConnectionListener> extends MediaBrowser.ConnectionCallback {

        /**
         * Every connection callback is forwarded to this listener unchanged, so a null listener
         * fails on the first event.
         */
        protected final T listener;

        public ConnectionCallbackWrapper(T listener) {
            this.listener = listener;
        }

        @Override
        public final void onConnected() {
            listener.onConnected();
        }

        @Override
        public final void onConnectionSuspended() {
            listener.onConnectionSuspended();
        }

        @Override
        public final void onConnectionFailed() {
            listener.onConnectionFailed();
        }
    }

    /**
     * Forwards loaded children from {@link android.media.browse.MediaBrowser.SubscriptionCallback} to a {@link ChildrenListener}.
     */
    public static class ChildrenCallbackWrapper<T extends ChildrenListener> extends MediaBrowser.SubscriptionCallback {

        /**
         * Kept protected because this wrapper is not final and subclasses may reach the listener.
         */
        protected final T callback;

        public ChildrenCallbackWrapper(T callback) {
            this.callback = callback;
        }

        @Override
        public void onChildrenLoaded(String parentId, List<MediaBrowser.MediaItem> children) {
            // The parentId is dropped; listeners receive only the children list.
            callback.onChildrenLoaded2(children);
        }

        @Override
        public void onError(String id) {
        }


    }
}
