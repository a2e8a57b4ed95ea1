// Stand-in for the navigation SDK's com.brilabex.sdk.api.exception.LoadRouteException (engine library not available).
package com.brilabex.sdk.api.exception;

public class LoadRouteException extends GeneralException {
    public LoadRouteException(int code, String message) { super(code, message); }
}
