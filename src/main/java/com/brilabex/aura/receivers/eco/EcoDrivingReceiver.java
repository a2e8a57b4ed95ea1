/*
 * Receives a broadcast carrying an EcoDriving parcelable under the eco_driving extra and hands it
 * to the navigation instance. This happens only when the extra is present and BrilabexMain exists
 * and is loaded; otherwise the data is dropped.
 */
package com.brilabex.aura.receivers.eco;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brilabex.aura.BrilabexMain;

/** Passes the eco-driving data of an ECO_DRIVING broadcast to the navigation. */
public class EcoDrivingReceiver extends BroadcastReceiver {
    public static final String EXTRA_ECO_DRIVING = "eco_driving";

    @Override
    public void onReceive(Context context, Intent intent) {
        EcoDriving ecoDriving = intent.getParcelableExtra(EXTRA_ECO_DRIVING);
        if (ecoDriving != null && BrilabexMain.exists() && BrilabexMain.isAuraLoaded())
            BrilabexMain.getInstance().SetEcoDriving(ecoDriving);
    }
}
