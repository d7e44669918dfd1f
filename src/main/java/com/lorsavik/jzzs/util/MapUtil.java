package com.lorsavik.jzzs.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;
import java.util.Locale;

/**
 * Finds the city the device is in with the system LocationManager and Geocoder.
 */
public class MapUtil {

    private static LocationManager locationManager;
    private static LocationListener listener;

    /**
     * Requests one location (network provider, else GPS) and posts a message to handler whose data
     * holds the city name, or "定位失败", under "city". The caller holds the location permission.
     */
    @SuppressLint("MissingPermission")
    public static void initPositioning(Context context, final Handler handler) {
        final Context app = context.getApplicationContext();
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        listener = new LocationListener() {
            @Override
            public void onLocationChanged(final Location location) {
                stopLocation();
                // Geocoder may go to the network, so it runs off the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String city = null;
                        try {
                            List<Address> list = new Geocoder(app, Locale.getDefault())
                                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                            if (list != null && !list.isEmpty()) {
                                city = list.get(0).getLocality();
                            }
                        } catch (Exception ignored) {
                        }
                        postCity(handler, city);
                    }
                }).start();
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
        };
        String provider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
        try {
            locationManager.requestLocationUpdates(provider, 0, 0, listener, Looper.getMainLooper());
        } catch (RuntimeException e) {
            // no permission or no such provider
            stopLocation();
            postCity(handler, null);
        }
    }

    /**
     * Stops a running request; does nothing when none runs.
     */
    public static void stopLocation() {
        if (locationManager != null && listener != null) {
            locationManager.removeUpdates(listener);
        }
        listener = null;
    }

    private static void postCity(Handler handler, String city) {
        Bundle data = new Bundle();
        data.putString("city", city == null ? "定位失败" : city);
        Message message = handler.obtainMessage();
        message.setData(data);
        handler.sendMessage(message);
    }
}
