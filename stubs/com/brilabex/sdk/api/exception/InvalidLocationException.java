// Stand-in for the navigation SDK's com.brilabex.sdk.api.exception.InvalidLocationException (engine library not available).
package com.brilabex.sdk.api.exception;

public class InvalidLocationException extends GeneralException {
    public InvalidLocationException(int code, String message) { super(code, message); }
}
