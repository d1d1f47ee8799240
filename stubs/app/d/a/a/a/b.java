package d.a.a.a;

import android.location.Location;

/**
 * Stand-in (see a): receives a location fix.
 */
public interface b {
    void a(Location location);
}
