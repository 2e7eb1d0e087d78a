/*
 * Fetches one feature request by id from the GetFeatureTimeline endpoint and reports the parsed
 * model or the failure to a ResultCallback. A lazily created singleton keeps an application
 * context, which is used to build each request. fetchFeatureRequest puts the id into the endpoint
 * path and adds Accept and version parameters. It then runs the request on the io scheduler and
 * observes it on the Android main thread, through a subscriber built from the dispatcher and an
 * anonymous Callbacks that parses the JSON. RawJsonCallbacks instead passes the unparsed
 * JSONObject straight to its callback.
 */
package unnamed;

import android.content.Context;

import com.instabug.featuresrequest.models.e;
import com.instabug.featuresrequest.network.service.RequestDispatcher;
import com.instabug.featuresrequest.network.service.RequestDispatcher$3;
import com.instabug.library.network.Request;
import com.instabug.library.util.InstabugSDKLogger;

import org.json.JSONException;
import org.json.JSONObject;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Singleton that holds on to the application Context of the Context passed in the first getInstance call.
 */
public final class FeatureRequestFetcher {
    /**
     * This is the application context rather than the caller's, so keeping it in a static
     * singleton does not hold on to an Activity.
     */
    public Context context;
    /**
     * Held in a static field, so it outlives any single screen once getInstance has created it.
     */
    private static FeatureRequestFetcher instance;

    /**
     * Only the first call's application context is stored. Later calls return the same instance and ignore
     * their argument.
     */
    public static FeatureRequestFetcher getInstance(Context context) {
        if (instance == null) {
            instance = new FeatureRequestFetcher(context);
        }
        return instance;
    }

    private FeatureRequestFetcher(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Returns as soon as the request is subscribed, and the outcome reaches the callback later on
     * the main thread. A JSONException thrown while building the request is instead reported
     * synchronously, on the calling thread.
     */
    public final void fetchFeatureRequest(final long id, final ResultCallback<e> callback) {
        try {
            RequestDispatcher dispatcher = RequestDispatcher.getInstance();
            Request.Callbacks requestCallbacks = new Request.Callbacks() {
                @Override
                public final void onSucceeded(Object response) {
                    JSONObject json = (JSONObject) response;
                    try {
                        // The id is written into the parsed model after parsing, so a fetch for id
                        // 42 yields a model whose a is 42.
                        e featureRequest = e.a(json);
                        featureRequest.a = id;
                        callback.onSuccess(featureRequest);
                    } catch (JSONException exception) {
                        exception.printStackTrace();
                        callback.onError(exception);
                    }
                }

                @Override
                public final void onFailed(Object response) {
                    // Failures arrive as a Throwable, which is logged with its message before
                    // being forwarded.
                    Throwable error = (Throwable) response;
                    InstabugSDKLogger.e(this, error.getMessage(), error);
                    callback.onError(error);
                }
            };
            InstabugSDKLogger.v(dispatcher, "Getting feature-request with id ".concat(String.valueOf(id)));
            Request request = dispatcher.networkManager.buildRequest(this.context,
                    Request.Endpoint.GetFeatureTimeline.toString(), Request.RequestMethod.Get);
            // Substitute the feature request id into the endpoint path
            request.ar(Request.Endpoint.GetFeatureTimeline.toString().replaceAll(":feature_req_id", String.valueOf(id)));
            request.a(new Request.RequestParameter("Accept", "application/vnd.instabug.v1"));
            request.a(new Request.RequestParameter("version", "1"));
            request.i("all", "true");
            // subscribeOn keeps the network call off the calling thread, and observeOn delivers
            // the callbacks on the main thread, where UI may be touched.
            dispatcher.networkManager.doRequest(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RequestDispatcher$3(dispatcher, requestCallbacks));
        } catch (JSONException exception) {
            InstabugSDKLogger.e(this, exception.getMessage(), exception);
            callback.onError(exception);
        }
    }

    /**
     * Forwards a successful response to callback unparsed, as the JSONObject. Failures are logged
     * and passed to onError, the same way fetchFeatureRequest handles them.
     */
    public static final class RawJsonCallbacks implements Request.Callbacks {
        final FeatureRequestFetcher fetcher;
        final ResultCallback callback;

        public RawJsonCallbacks(FeatureRequestFetcher fetcher, ResultCallback callback) {
            this.fetcher = fetcher;
            this.callback = callback;
        }

        @Override
        public final void onSucceeded(Object response) {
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
}
