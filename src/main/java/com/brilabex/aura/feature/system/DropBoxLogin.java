package com.brilabex.aura.feature.system;

/** Dropbox sign-in of the navigation; the app key names its OAuth callback scheme ("db-<key>"). */
public final class DropBoxLogin {
    public static String mStrAppKey = "";

    private DropBoxLogin() {}
}
