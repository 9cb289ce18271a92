package lorvelio.srs.Activity;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

/**
 * The device's position, read once when constructed: the newest last known location of the GPS
 * or the network provider. canGetLocation() is false when neither has one (or location access is
 * not granted); the coordinates are then 0.
 */
public class GpsTracker {

    private final Context mContext;
    private Location location;
    private double latitude;
    private double longitude;

    public GpsTracker(Context context) {
        this.mContext = context;
        getLocation();
    }

    private void getLocation() {
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return;
        }
        String[] providers = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
        for (String provider : providers) {
            try {
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null && (location == null || last.getTime() > location.getTime())) {
                    location = last;
                }
            } catch (SecurityException e) {
                Log.e("testing", "no location permission for " + provider);
            } catch (IllegalArgumentException e) {
                Log.e("testing", "no location provider " + provider);
            }
        }
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
    }

    public boolean canGetLocation() {
        return location != null;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
