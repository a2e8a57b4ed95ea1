// Stand-in for the navigation SDK's com.brilabex.sdk.api.ApiOptions (engine library not available).
package com.brilabex.sdk.api;

import com.brilabex.sdk.api.exception.GeneralException;
import com.brilabex.sdk.api.model.Options;

public class ApiOptions {
    private ApiOptions() {}

    public static void changeApplicationOptions(Options options, int timeout) throws GeneralException {
        Engine.checkRunning();
        if (options == null) throw new GeneralException(GeneralException.INVALID_ARGUMENT, "No options");
        Engine.options = options;
    }
}
