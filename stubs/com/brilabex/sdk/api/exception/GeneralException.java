// Stand-in for the navigation SDK's com.brilabex.sdk.api.exception.GeneralException (engine library not available).
package com.brilabex.sdk.api.exception;

/** Error raised by an API call; code 0 means the engine failed to run the function (callers retry it). */
public class GeneralException extends Exception {
    public static final int FUNCTION_FAILED = 0;
    public static final int NOT_RUNNING = -1;
    public static final int INVALID_ARGUMENT = -2;
    public static final int NOT_FOUND = -3;

    private final int code;

    public GeneralException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() { return code; }
}
