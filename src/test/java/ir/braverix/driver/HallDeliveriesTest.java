/*
 * Drives the hall deliveries list: the navigate button opens a map view for the route, and
 * delivery needs GPS on. A fix is sent after a confirmation. The server accepts it only for the
 * row whose destination matches the fix, and a delivered row leaves the list. A second test checks
 * that a broken reply shows the error.
 */
package ir.braverix.driver;

import android.content.Intent;
import android.location.LocationManager;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import ir.braverix.driver.databinding.TransferRowBinding;
import stubserver.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HallDeliveriesTest extends Screens {

    TransferRowBinding row(int position) {
        return TransferRowBinding.bind(((RecyclerView) find(R.id.recycler_view)).getChildAt(position));
    }

    @Test
    public void deliveriesNavigateAndAreDeliveredOnlyNearTheirDestination() throws Exception {
        login("key-101");
        tap(R.id.hall_deliveries_button);
        assertEquals(2, ((RecyclerView) find(R.id.recycler_view)).getChildCount());

        // The expected data string holds the start and destination coordinates, each written with
        // four decimals.
        Device.tap(row(0).navigateButton);
        Intent maps = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        assertEquals("http://maps.google.com/maps?saddr=35.0100,50.3500&daddr=35.6892,51.3890", maps.getDataString());

        shadowOf(location()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        Device.tap(row(0).deliverButton);
        assertTrue(message().contains("GPS"));
        Device.dialog().dismiss();
        shadowOf(location()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        // Row 1's destination does not match this fix, so the reply is the mahdode string and the
        // list keeps both rows.
        Device.tap(row(1).deliverButton);
        confirm();
        fix(35.689201, 51.389001);
        assertEquals(string(R.string.mahdode), message());
        confirm();

        // The same fix matches row 0, which gets tahvil_shod and is then removed, leaving one row.
        Device.tap(row(0).deliverButton);
        confirm();
        fix(35.689201, 51.389001);
        assertEquals(string(R.string.tahvil_shod), message());
        confirm();
        assertEquals(1, ((RecyclerView) find(R.id.recycler_view)).getChildCount());
    }

    @Test
    public void aDeliveryTheServerCannotBeReachedForSaysSo() throws Exception {
        login("key-101");
        tap(R.id.hall_deliveries_button);
        Device.tap(row(0).deliverButton);
        confirm();
        // serverAnswers is set after the confirmation and before the fix, so it shapes the reply
        // to the delivery request itself.
        serverAnswers(0, "");
        fix(35.689201, 51.389001);
        saysError(R.id.recycler_view);
    }
}
