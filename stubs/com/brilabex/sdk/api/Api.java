// Stand-in for the navigation SDK's com.brilabex.sdk.api.Api and its native entry points (engine library not
// available). nInitApi/nCloseApi/nInitJavaObjects are reached by reflection from com.brilabex.aura.BrilabexService.
package com.brilabex.sdk.api;

import com.brilabex.sdk.api.exception.GeneralException;

public class Api {
    private Api() {}

    /** Stores a Base64 file in the engine under fileName and returns its path there. */
    public static String importFile(String base64, String fileName, boolean isEncrypted) throws GeneralException {
        Engine.checkRunning();
        if (fileName == null || fileName.isEmpty())
            throw new GeneralException(GeneralException.INVALID_ARGUMENT, "No file name");
        byte[] data;
        try {
            data = java.util.Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException | NullPointerException e) {
            throw new GeneralException(GeneralException.INVALID_ARGUMENT, "Invalid Base64 for " + fileName);
        }
        synchronized (Engine.class) {
            Engine.files.put(fileName, data);
        }
        return fileName;
    }

    public static boolean isApplicationRunning(int timeout) {
        return Engine.running;
    }

    public static void endApplication(int timeout) throws GeneralException {
        Engine.checkRunning();
        synchronized (Engine.class) {
            Engine.running = false;
            Engine.clearRoute();
        }
        Engine.fire(1100, null);
    }

    /** Its started event (1010) comes from the engine's main loop once it runs (stubs/native/aura.c). */
    private static int nInitApi(String libPath, boolean debug) {
        Engine.running = true;
        return 1;
    }

    private static void nCloseApi() {
        Engine.running = false;
        Engine.callback = null;
        Engine.fix = null;
    }

    private static void nInitJavaObjects(ApiCallback callback) {
        Engine.callback = callback;
    }
}
