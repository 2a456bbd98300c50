// Stand-in for SmartLocation (io.nlopez.smartlocation, not served by any registry): the device's
// location through android.location.LocationManager.
package io.nlopez.smartlocation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

public final class SmartLocation {

    private final Context context;

    private SmartLocation(Context context) {
        this.context = context;
    }

    public static SmartLocation with(Context context) {
        return new SmartLocation(context);
    }

    public LocationControl location() {
        return new LocationControl((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
    }

    public interface OnLocationUpdatedListener {
        void onLocationUpdated(Location location);
    }

    public static final class LocationControl {
        private final LocationManager manager;
        private LocationListener listener;

        LocationControl(LocationManager manager) {
            this.manager = manager;
        }

        public LocationState state() {
            return new LocationState(manager);
        }

        /** Asks for a single fix rather than continuous updates. */
        public LocationControl oneFix() {
            // Changes nothing here, since start always asks for one fix; in SmartLocation, start
            // without oneFix keeps sending updates.
            return this;
        }

        /** Gives the last known fix of an enabled provider, or else waits for the next one. */
        @SuppressLint("MissingPermission")
        public void start(final OnLocationUpdatedListener onUpdated) {
            // Only GPS, or else the network provider, is used here, while SmartLocation by default
            // goes through Google Play Services' fused location with a fallback.
            String provider = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
            Location last = manager.getLastKnownLocation(provider);
            if (last != null) {
                onUpdated.onLocationUpdated(last);
                return;
            }
            listener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    listener = null;
                    onUpdated.onLocationUpdated(location);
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
            manager.requestSingleUpdate(provider, listener, Looper.getMainLooper());
        }

        public void stop() {
            if (listener != null) {
                manager.removeUpdates(listener);
                listener = null;
            }
        }
    }

    public static final class LocationState {
        private final LocationManager manager;

        LocationState(LocationManager manager) {
            this.manager = manager;
        }

        public boolean isAnyProviderAvailable() {
            return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        }
    }
}
