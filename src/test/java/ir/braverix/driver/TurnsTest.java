/*
 * Tests taking turns at halls. At the first hall the sheet takes a turn and then refuses a second
 * one with nobat_gerafte. The second hall answers not_freeturn, and paying from its loads screen
 * adds a turns row for hall 2 and leaves the wallet at 250000. Key-102 gets tol_safar and no turn,
 * and the failure test points the app at a fixed-reply server.
 */
package ir.braverix.driver;

import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class TurnsTest extends Screens {

    /** Picks the hall at position on the halls page and takes a turn in its sheet. */
    void takeTurn(int position) throws InterruptedException {
        Device.tap(((ListView) find(R.id.items)).getChildAt(position));
        tap(R.id.take_button);
    }

    @Test
    public void turnsAreTakenAtFreeHallsAndPaidAtOthers() throws Exception {
        login("key-101");
        tap(R.id.halls_button);
        assertEquals(2, ((ListView) find(R.id.items)).getCount());
        takeTurn(0);
        assertEquals("ok", ShadowToast.getTextOfLatestToast());
        // screen() ends every text with a newline, so the trailing \n matches a whole text rather
        // than the start of a longer one.
        assertTrue(screen().contains("تالار نوبت تهران\n"));
        tap(R.id.take_button);
        assertEquals(string(R.string.nobat_gerafte), message());
        confirm();
        // The hall's sheet is itself a dialog still showing after confirm; dismissing it returns
        // to the halls list.
        Device.dialog().dismiss();

        takeTurn(1);
        assertEquals(string(R.string.not_freeturn), message());
        confirm();
        assertEquals(null, Device.dialog());

        tap(R.id.hall_loads_button);
        tap(R.id.pay_button);
        tap(R.id.pay_button);
        assertEquals(string(R.string.pay_done), message());
        assertNotNull(row("turns", "talar", 2));
        assertEquals(250000, row("drivers", "id", 1).get("wallet").getAsInt());
    }

    @Test
    public void aTurnTheServerFailsToTakeSaysSo() throws Exception {
        login("key-101");
        tap(R.id.halls_button);
        Device.tap(((ListView) find(R.id.items)).getChildAt(0));
        serverAnswers(500, "");
        tap(R.id.take_button);
        saysError(R.id.take_button);
        serverAnswers(0, "");
        tap(R.id.take_button);
        saysError(R.id.take_button);
    }

    @Test
    public void aDriverWithAnUndeliveredWaybillTakesNoTurn() throws Exception {
        login("key-102");
        tap(R.id.halls_button);
        takeTurn(0);
        assertEquals(string(R.string.tol_safar), message());
        assertEquals(0, server.db.getAsJsonArray("turns").size());
    }
}
