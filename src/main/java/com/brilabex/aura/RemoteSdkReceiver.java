package com.brilabex.aura;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives "minimize_remote" from a remote SDK client and moves the navigation's activity to the
 * back, as "minimize_local" does inside the app.
 */
public class RemoteSdkReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.brilabex.intent.action.minimize_remote".equals(intent.getAction())) {
            context.sendBroadcast(new Intent("com.brilabex.intent.action.minimize_local"));
        }
    }
}
