package d.a.a.a;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * Stand-in for a location helper library that can't be identified or had; the app calls it under
 * these names. k asks the GPS provider for fixes and hands each to the callback, stopping after the
 * first when once is true. The accuracy value is not used: the GPS provider is always asked.
 */
public class a {

    private final Context context;

    public a(Context context) {
        this.context = context;
    }

    public void k(final boolean once, c.e_2 accuracy, final b callback) {
        final LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (once)
                    manager.removeUpdates(this);
                callback.a(location);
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
        }, Looper.getMainLooper());
    }
}
