// Stand-in for the bug-report SDK's Request: a request to the SDK's server (its endpoint, method,
// headers and parameters, with the obfuscated setters its callers use in this SDK version: ar sets
// the endpoint, a adds a header, i adds a parameter) and the callbacks of its outcome. The SDK's
// server is not rebuilt; the stand-in sends nothing.
package com.instabug.library.network;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Request {

    private String endpoint;
    private final List<RequestParameter> headers = new ArrayList<>();
    private final JSONObject parameters = new JSONObject();

    /** Sets the request's endpoint. */
    public void ar(String endpoint) {
        this.endpoint = endpoint;
    }

    /** Adds a header. */
    public void a(RequestParameter header) {
        headers.add(header);
    }

    /** Adds a parameter. */
    public void i(String key, String value) throws JSONException {
        parameters.put(key, value);
    }

    public interface Callbacks {
        void onSucceeded(Object response);

        void onFailed(Object error);
    }

    public enum Endpoint {
        GetFeatureTimeline("/feature_reqs/:feature_req_id/timeline");

        private final String path;

        Endpoint(String path) {
            this.path = path;
        }

        @Override
        public String toString() {
            return path;
        }
    }

    public enum RequestMethod {
        Get
    }

    public static class RequestParameter {

        private final String key;
        private final Object value;

        public RequestParameter(String key, Object value) {
            this.key = key;
            this.value = value;
        }
    }
}
