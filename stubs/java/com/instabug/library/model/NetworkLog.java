// Stand-in for the bug-report SDK's NetworkLog: one request and its response as the SDK records
// them for a bug report. insert() keeps the log in memory (the last 100 logs), where the SDK would
// store it in its database.
package com.instabug.library.model;

import java.util.ArrayDeque;
import java.util.Deque;

public class NetworkLog {

    private static final int MAX_LOGS = 100;
    private static final Deque<NetworkLog> logs = new ArrayDeque<>();

    private String date;
    private String method;
    private String url;
    private String request;
    private String requestHeaders;
    private String response;
    private String responseHeaders;
    private int responseCode;
    private long totalDuration;

    public void setDate(String date) {
        this.date = date;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public void setRequestHeaders(String requestHeaders) {
        this.requestHeaders = requestHeaders;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public void setResponseHeaders(String responseHeaders) {
        this.responseHeaders = responseHeaders;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setTotalDuration(long totalDuration) {
        this.totalDuration = totalDuration;
    }

    public void insert() {
        synchronized (logs) {
            if (logs.size() == MAX_LOGS) {
                logs.removeFirst();
            }
            logs.addLast(this);
        }
    }
}
