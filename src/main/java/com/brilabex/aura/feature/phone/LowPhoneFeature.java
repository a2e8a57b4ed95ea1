package com.brilabex.aura.feature.phone;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.app.ActivityCompat;

import com.brilabex.aura.BrilabexMain;
import com.brilabex.aura.utils.PermissionsUtilsKt;

/**
 * Phone feature of the navigation: calls a number (asking for CALL_PHONE first, request code
 * RC_PHONE_CALL, after which the activity retries) and picks a number from the contacts.
 */
public class LowPhoneFeature {
    private final PhoneNumberPicker mPhoneNumberPicker = new PhoneNumberPicker();
    private volatile String mPendingNumber;

    public PhoneNumberPicker getPhoneNumberPicker() { return mPhoneNumberPicker; }

    /** Dials the number; without the permission it is asked for and the number kept for retryCall. */
    public void call(String number) {
        Activity activity = BrilabexMain.getActivity();
        if (activity == null || number == null)
            return;
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            mPendingNumber = number;
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, PermissionsUtilsKt.RC_PHONE_CALL);
            return;
        }
        mPendingNumber = null;
        activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Uri.encode(number))));
    }

    /** Called once the permission was granted: dials the number that waited for it. */
    public void retryCall() {
        String number = mPendingNumber;
        if (number != null)
            call(number);
    }
}
