package unnamed;

import com.instabug.library.network.Request;
import com.instabug.library.util.InstabugSDKLogger;

import org.json.JSONObject;

/**
 * Passes the raw JSONObject to callback without parsing it. Failures are logged and then
 * forwarded.
 */
public final class FeatureRequestFetcher$2 implements Request.Callbacks {
    final FeatureRequestFetcher fetcher;
    final ResultCallback callback;

    public FeatureRequestFetcher$2(FeatureRequestFetcher fetcher, ResultCallback callback) {
        this.fetcher = fetcher;
        this.callback = callback;
    }

    @Override
    public final void onSucceeded(Object response) {
        // This cast assumes a JSONObject payload. The raw ResultCallback accepts it as Object.
        JSONObject json = (JSONObject) response;
        callback.onSuccess(json);
    }

    @Override
    public final void onFailed(Object response) {
        Throwable error = (Throwable) response;
        InstabugSDKLogger.e(this, error.getMessage(), error);
        callback.onError(error);
    }
}
