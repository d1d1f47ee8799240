/*
 * Walks a driver through paying bills from the wallet. After login with overlays allowed, the
 * first bill's pay dialog shows the total, a paid bill lowers the wallet and leaves the list, and
 * the next bill gets the balance reply with the wallet unchanged. Then the same pay tap is checked
 * with GPS off and with overlays disallowed.
 */
package ir.braverix.driver;

import android.app.Activity;
import android.location.LocationManager;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowSettings;

import ir.braverix.driver.databinding.PayBillRowBinding;
import stubserver.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BillsTest extends Screens {

    void pay() throws InterruptedException {
        // Always taps the pay button of the first visible row, so after one bill is paid it
        // reaches the next one.
        Device.tap(PayBillRowBinding.bind(((RecyclerView) find(R.id.recycler_view)).getChildAt(0)).payButton);
    }

    @Test
    public void billsArePaidFromTheWalletBehindTheOverlayAndGpsGates() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        login("key-101");
        Activity bills = tap(R.id.bills_button);
        assertEquals(2, ((RecyclerView) find(R.id.recycler_view)).getChildCount());

        pay();
        // The total appears grouped and in Persian digits, as formatPrice produces.
        assertTrue(screen().contains("مبلغ قابل پرداخت: ۱۵۰,۰۰۰"));
        tap(R.id.pay_button);
        assertEquals(string(R.string.pay_done), message());
        // The wallet value on the server drops to 150000 after the pay_done message.
        assertEquals(150000, row("drivers", "id", 1).get("wallet").getAsInt());
        confirm();
        assertEquals(1, ((RecyclerView) find(R.id.recycler_view)).getChildCount());

        pay();
        tap(R.id.pay_button);
        // The second bill is answered with balance, and the wallet check that follows shows
        // nothing was taken.
        assertEquals(string(R.string.balance), message());
        assertEquals(150000, row("drivers", "id", 1).get("wallet").getAsInt());
        confirm();
        Device.dialog().dismiss();

        // With the GPS provider off, tapping pay shows a message that mentions GPS.
        shadowOf(location()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        pay();
        assertTrue(message().contains("GPS"));
        Device.dialog().dismiss();

        ShadowSettings.setCanDrawOverlays(false);
        pay();
        // With overlays disallowed, tapping pay starts an activity for a result with request code
        // 2323.
        assertEquals(2323, shadowOf(bills).getNextStartedActivityForResult().requestCode);
    }
}
