package com.alvonia.insight.controller;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.alvonia.insight.InsightCore;
import com.alvonia.insight.data.LocationInfo;

/**
 * Listens to a location provider and keeps the last position. GPS fixes also set the SDK's time.
 */
public class LocationController implements LocationListener {

    /**
     * Passive takes the positions other apps request; RailNet asks GPS, as on a train the mobile
     * network's positions are poor.
     */
    public enum ProviderMode {
        Passive,
        RailNet
    }

    private final LocationManager locationManager;
    private Location lastLocation;
    private boolean listening;

    public LocationController(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void startListening(ProviderMode mode) {
        // Stopped first, so that a change of mode leaves only one provider registered.
        stopListening();
        String provider = mode == ProviderMode.RailNet ? LocationManager.GPS_PROVIDER : LocationManager.PASSIVE_PROVIDER;
        try {
            // At most one update a second, at any distance moved. The callbacks run on the main
            // thread.
            locationManager.requestLocationUpdates(provider, 1000, 0, this, Looper.getMainLooper());
            // Set only when the request succeeded, so stopListening never removes a listener that
            // was not added.
            listening = true;
        } catch (SecurityException | IllegalArgumentException e) {
            // no permission or no such provider: positions stay as last known
        }
    }

    public void stopListening() {
        if (listening) {
            locationManager.removeUpdates(this);
            listening = false;
        }
    }

    /**
     * The newest position, from this listener or the system's last known one; empty when none.
     */
    public LocationInfo getLastLocationInfo() {
        // Read into a local once, so that an update arriving meanwhile cannot change the value
        // between the check and its use.
        Location location = lastLocation;
        if (location == null) {
            try {
                location = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            } catch (SecurityException | IllegalArgumentException e) {
                location = null;
            }
        }
        LocationInfo info = new LocationInfo();
        if (location != null) {
            info.LocationLatitude = location.getLatitude();
            info.LocationLongitude = location.getLongitude();
        }
        return info;
    }

    @Override
    public void onLocationChanged(Location location) {
        lastLocation = location;
        // Only GPS fixes carry satellite time. Outside an initialized SDK no time keeper is made.
        if (LocationManager.GPS_PROVIDER.equals(location.getProvider()) && InsightCore.isInitialized()) {
            InsightCore.getTimeServer().onLocationUpdate(location);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
