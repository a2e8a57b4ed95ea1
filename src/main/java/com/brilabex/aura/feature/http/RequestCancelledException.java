package com.brilabex.aura.feature.http;

/** Thrown by the HTTP callback when the navigation cancelled the request it is told about. */
public class RequestCancelledException extends Exception {
    public RequestCancelledException(int requestId) {
        super("Request " + requestId + " cancelled");
    }
}
