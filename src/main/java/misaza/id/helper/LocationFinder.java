/*
 * At construction, takes the newest last-known fix among the enabled providers. Only if there is
 * none does it ask every enabled provider for updates, with this object as the listener on the
 * main looper. The first update to arrive is kept and stops all updates. An activity lifecycle
 * callback also stops them when the creating activity is destroyed, then unregisters itself.
 * Callers check isLocationFound before reading coordinates.
 */
package misaza.id.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import misaza.id.R;

/**
 * Finds the device's position through the framework's LocationManager: the newest last-known fix
 * of the enabled providers, kept up to date by one listener until a fix arrives. The caller must
 * hold the location permission.
 */
public class LocationFinder implements LocationListener {

    private final LocationManager manager;
    private Location location;

    /** Starts looking; minTime is the least time between updates, in milliseconds. */
    @SuppressLint("MissingPermission")
    public LocationFinder(Activity activity, int minTime) {
        manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : manager.getProviders(true)) {
            Location last = manager.getLastKnownLocation(provider);
            // Compares fix times, so the most recent provider's position wins.
            if (last != null && (location == null || last.getTime() > location.getTime())) location = last;
        }
        if (location == null) {
            for (String provider : manager.getProviders(true)) {
                // Minimum distance is 0, so only minTime limits how often updates come.
                manager.requestLocationUpdates(provider, minTime, 0, this, Looper.getMainLooper());
            }
            activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override public void onActivityCreated(Activity a, Bundle b) { }
                @Override public void onActivityStarted(Activity a) { }
                @Override public void onActivityResumed(Activity a) { }
                @Override public void onActivityPaused(Activity a) { }
                @Override public void onActivityStopped(Activity a) { }
                @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
                @Override public void onActivityDestroyed(Activity a) {
                    // These callbacks fire for every activity in the app, so only the activity
                    // that created this finder ends the updates.
                    if (a != activity) return;
                    manager.removeUpdates(LocationFinder.this);
                    a.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            });
        }
    }

    public boolean isLocationFound() {
        return location != null;
    }

    /**
     * Valid only once isLocationFound is true; before that, location is null.
     */
    public double getLatitude() {
        return location.getLatitude();
    }

    public double getLongitude() {
        return location.getLongitude();
    }

    @Override
    public void onLocationChanged(Location newLocation) {
        location = newLocation;
        // One fix is enough, so updates from every provider stop after the first.
        manager.removeUpdates(this);
    }

    /** Tells the user the location is off and offers the system's location settings. */
    public void showGpsDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.swipe_gps_title)
                .setMessage(R.string.swipe_gps_message)
                .setPositiveButton(R.string.swipe_gps_settings,
                        (dialog, which) -> activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                .setNegativeButton(R.string.label_cancel, null)
                .show();
    }
}
