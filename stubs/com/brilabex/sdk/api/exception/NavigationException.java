// Stand-in for the navigation SDK's com.brilabex.sdk.api.exception.NavigationException (engine library not available).
package com.brilabex.sdk.api.exception;

public class NavigationException extends GeneralException {
    public NavigationException(int code, String message) { super(code, message); }
}
