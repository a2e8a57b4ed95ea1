/*
 * Starts and stops location updates for one LocationProvidersListener from two sources: the Play
 * services fused client and the platform LocationManager's gps and network providers. It registers
 * the GpsStatusProvider for satellite status alongside either source. Both start methods need
 * fine-location permission, and the fused path requests it through the system feature and returns,
 * so it must be called again once permission is granted. bFusedEnabled and bStandardEnabled record
 * what is running, so stopLocationProvider removes only those registrations. Static helpers report
 * Play services availability and permission state and ask the gps provider to refresh assistance
 * data.
 */
package com.brilabex.aura.feature.gps;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.Task;
import com.brilabex.aura.BrilabexMain;
import com.brilabex.aura.feature.system.LowSystemFeature;
import com.brilabex.aura.settings.SettingsIni;
import com.brilabex.aura.utils.Utils;

import java.util.List;

public class LocationProvidersManager {
    private LocationManager mLocationManager;
    private LocationProvidersListener mLocationService;
    /**
     * Created once; while it is non-null, startFusedLocationProvider does nothing.
     */
    private FusedLocationProviderClient fusedLocationClient;
    private GpsStatusProvider mGpsStatusProvider;
    private Context mContext;
    /**
     * Set once fused or platform updates are requested; stopLocationProvider checks them and
     * resets them after removing each registration.
     */
    private boolean bFusedEnabled = false;
    private boolean bStandardEnabled = false;

    LocationProvidersManager(Context context, LocationProvidersListener locationListener) {
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        mLocationService = locationListener;
        // Satellite status callbacks go to the same listener that receives fixes.
        mGpsStatusProvider = new GpsStatusProvider(mLocationManager, mLocationService);
        mContext = context;
    }

    public static boolean isGooglePlayServicesAvailable(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    static boolean locationPermissionsGranted(Context context) {
        // A null context falls back to BrilabexMain's activity; if both are null, the result is
        // false.
        context = (context == null) ? BrilabexMain.getActivity() : context;
        return (context != null && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Returns true only when permission is held, a LocationManager exists, gps is enabled and both
     * commands report success; every other path returns false.
     */
    public static boolean updateAGPSData(Context context) {
        boolean bSuccess = false;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        if (locationPermissionsGranted(context)) {
            if (locationManager != null) {
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    // Asks the gps provider to reload assistance data and then time; both must
                    // succeed.
                    bSuccess = locationManager.sendExtraCommand(LocationManager.GPS_PROVIDER, "force_xtra_injection", null);
                    boolean bTime = locationManager.sendExtraCommand(LocationManager.GPS_PROVIDER, "force_time_injection", null);

                    if (!bSuccess || !bTime) {
                        return false;
                    }
                }

            }
        }

        return bSuccess;
    }

    void startFusedLocationProvider(final Activity activity, final IResultListener locationEnabledCallback) {
        if (fusedLocationClient == null) {
            if (isGooglePlayServicesAvailable(mContext)) {
                // Without permission, it asks for it and returns before any client is created, so
                // the next call starts over.
                if (!locationPermissionsGranted(activity) && BrilabexMain.exists()) {
                    LowSystemFeature system = BrilabexMain.getFeature().getSystemFeature();
                    system.requestPermission(system.getPermission(Manifest.permission.ACCESS_FINE_LOCATION));
                    return;
                } else {
                    fusedLocationClient = LocationServices.getFusedLocationProviderClient(mContext);
                    // High accuracy, one update every 1000 ms.
                    final LocationRequest locationRequest = new LocationRequest.Builder(LocationRequest.PRIORITY_HIGH_ACCURACY, 1000L).build();
                    // Callbacks on the main looper reach the listener's onLocationChanged.
                    fusedLocationClient.requestLocationUpdates(locationRequest, mLocationService, Looper.getMainLooper());
                    bFusedEnabled = true;

                    if (BrilabexMain.exists()) {
                        // When the app's GPS feature reports disabled, checks the device location
                        // settings against this request.
                        if (!BrilabexMain.getFeature().getGpsFeature().isEnabled()) {
                            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                                    .addLocationRequest(locationRequest)
                                    .setAlwaysShow(true);

                            Task<LocationSettingsResponse> task = LocationServices.getSettingsClient(mContext).checkLocationSettings(builder.build());
                            // Completion reports true; a failure that can be resolved opens the
                            // system settings dialog under request code 1001, whose result goes to
                            // the activity; any other failure reports false.
                            task.addOnCompleteListener(task1 -> locationEnabledCallback.onResult(true));
                            task.addOnFailureListener(e -> {
                                if (e instanceof ResolvableApiException) {
                                    try {
                                        ((ResolvableApiException) e).startResolutionForResult(activity, 1001);
                                    } catch (IntentSender.SendIntentException sendEx) {
                                    }
                                } else {
                                    locationEnabledCallback.onResult(false);
                                }
                            });
                        }
                    }
                }
            } else {
                // Without Play services, the callback reports false and no fused updates are
                // requested.
                locationEnabledCallback.onResult(false);
            }

            // Reached after starting the client or when Play services are missing, but never after
            // the permission-request return.
            if (locationPermissionsGranted(mContext)) {
                mGpsStatusProvider.registerGpsStatusCallback();
            }
        }
    }

    void startStandardLocationProvider() {
        // fire up location listener
        if (locationPermissionsGranted(mContext)) {
            List<String> listLocationProviders = mLocationManager.getAllProviders();
            // When fused is in use, which needs both Play services and the settings flag, the
            // platform gps provider is not requested.
            boolean bUseFused = Utils.isGooglePlayServicesAvailable(mContext) && SettingsIni.getInstance().getUseFusedLocationProvider();

            if ((listLocationProviders.contains(LocationManager.GPS_PROVIDER)) && !bUseFused) {
                // minTime and minDistance of 0 ask for every update the provider produces.
                mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, mLocationService);
            }

            if ((listLocationProviders.contains(LocationManager.NETWORK_PROVIDER))) {
                // Network is requested whatever the fused setting; the listener uses it only as a
                // fallback.
                mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, mLocationService);
            }

            mGpsStatusProvider.registerGpsStatusCallback();
            // Left false without permission, so stopLocationProvider then skips removeUpdates.
            bStandardEnabled = true;
        }
    }

    void stopLocationProvider() {
        if (bStandardEnabled) {
            // One call removes both gps and network registrations, because they share the
            // listener.
            if (locationPermissionsGranted(mContext) && mLocationManager != null) {
                mLocationManager.removeUpdates(mLocationService);
            }
            bStandardEnabled = false;
        }

        // Fused removal also needs Play services to be available; otherwise bFusedEnabled stays
        // true.
        if (bFusedEnabled && isGooglePlayServicesAvailable(mContext)) {
            fusedLocationClient.removeLocationUpdates(mLocationService);
            bFusedEnabled = false;
        }

        // Unregistered unconditionally, whichever start path registered it.
        mGpsStatusProvider.unregisterGpsStatusCallback();
    }

    /**
     * Reports whether location turned out to be usable after startFusedLocationProvider.
     */
    public interface IResultListener {
        void onResult(boolean bResult);
    }
}
