/*
 * Drives the hall loads page against a fixed server clock. openHall sets the clock and saves the
 * hall in preferences, then opens the page. An open hall shows a countdown that ticks, no payment
 * box, and rows that can be registered, without a fix for load 21 and with one for load 22, then
 * cancelled. Reopening the page brings back each row's state from the server. A hall not yet open
 * shows its wait text, countdown and payment box with no list, and a late hour shows the closed
 * text. The last tests cover a reply with empty arrays and a reply that arrives after the page is
 * left.
 */
package ir.braverix.driver;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.time.Clock;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;

import ir.braverix.driver.Intro.LoginActivity;
import ir.braverix.driver.databinding.RequestRowBinding;
import stubserver.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HallRequestsTest extends Screens {

    /** Opens the hall loads page for hall id at hour o'clock today. */
    void openHall(int id, int hour) throws InterruptedException {
        ZoneId zone = ZoneId.systemDefault();
        // The clock is fixed on the hour, today, in the local zone; for example hour 10 makes the
        // server's time 10:00:00.
        server.clock = Clock.fixed(LocalDate.now(zone).atTime(hour, 0).atZone(zone).toInstant(), zone);
        // commit() writes synchronously, so the hall id and name are saved before the tap reads
        // them.
        LoginActivity.session.preferences.edit().putInt("idtalar", id).putString("nametalar", "تالار " + id).commit();
        tap(R.id.hall_loads_button);
    }

    String text(int id) {
        return ((TextView) find(id)).getText().toString();
    }

    RequestRowBinding row(int position) {
        return RequestRowBinding.bind(((RecyclerView) find(R.id.recycler_view)).getChildAt(position));
    }

    @Test
    public void loadsOfAnOpenHallAreRequestedAndCancelled() throws Exception {
        login("key-101");
        openHall(1, 10);
        assertEquals("13:59:59", text(R.id.countdown));
        // Advancing the main looper by one second moves the countdown from 13:59:59 to 13:59:58.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("13:59:58", text(R.id.countdown));
        assertEquals(View.GONE, find(R.id.payment_container).getVisibility());
        assertEquals(2, ((RecyclerView) find(R.id.recycler_view)).getChildCount());

        Device.tap(row(0).registerButton);
        confirm();
        assertEquals(string(R.string.request_registered), message());
        confirm();
        // Load 21 has no confine, so no fix is asked for and loc is stored as "0".
        assertEquals("0", row("hall_requests", "load", 21).get("loc").getAsString());
        assertFalse(row(0).registerButton.isEnabled());
        assertTrue(row(0).cancelButton.isEnabled());

        Device.tap(row(1).registerButton);
        // Load 22 needs a location, so the fix comes before the confirmations and is stored as
        // "35.7,51.4".
        fix(35.7, 51.4);
        confirm();
        confirm();
        assertEquals("35.7,51.4", row("hall_requests", "load", 22).get("loc").getAsString());

        Device.tap(row(0).cancelButton);
        confirm();
        // After the cancel, the server has no request row for load 21.
        assertEquals(null, row("hall_requests", "load", 21));
        assertTrue(row(0).registerButton.isEnabled());

        // Reopening the page shows that both row states are rebuilt from the server: load 21 can
        // be registered again and load 22 can still be cancelled.
        openHall(1, 10);
        assertTrue(row(0).registerButton.isEnabled());
        assertTrue(row(1).cancelButton.isEnabled());
    }

    @Test
    public void aHallNotYetOpenOffersPaymentAndAClosedOneSaysSo() throws Exception {
        login("key-101");
        // At 7 o'clock hall 2 has not opened yet: the countdown reads 01:00:00 and the list gets
        // no adapter at all.
        openHall(2, 7);
        assertEquals("زمان تخصیص بار،لطفا صبر کنید", text(R.id.status_text));
        assertEquals("01:00:00", text(R.id.countdown));
        assertEquals(View.VISIBLE, find(R.id.payment_container).getVisibility());
        assertEquals(null, ((RecyclerView) find(R.id.recycler_view)).getAdapter());

        openHall(2, 21);
        assertEquals("زمان گرفتن بار به اتمام رسیده است", text(R.id.status_text));
    }

    @Test
    public void aHallReplyWithoutEventsOrWithAnErrorEndsTheLoading() throws Exception {
        login("key-101");
        // The server answers with both arrays empty. The loading view still hides, and saysError
        // is checked on it.
        serverAnswers(200, "{\"res_time\":[],\"loadstalar\":[]}");
        tap(R.id.hall_loads_button);
        assertEquals(View.GONE, find(R.id.loading).getVisibility());
        saysError(R.id.loading);
    }

    /** Opens the hall loads page and goes back before the app has handled the server's reply. */
    void leaveHallBeforeItsReply() throws InterruptedException {
        AppCompatActivity main = (AppCompatActivity) Device.top();
        find(R.id.hall_loads_button).performClick();
        // executePendingTransactions makes the hall page exist before back is pressed, so its call
        // is already sent while the reply is still pending.
        main.getSupportFragmentManager().executePendingTransactions();
        main.onBackPressed();
        Device.settle();
    }

    @Test
    public void aReplyThatComesAfterThePageIsLeftIsDropped() throws Exception {
        login("key-101");
        openHall(1, 10);
        Device.top().onBackPressed();
        leaveHallBeforeItsReply();
        // The first leave runs with the normal reply and the second with serverAnswers(0, ""). The
        // test passes if the main screen's hall_loads_button is still found after both.
        serverAnswers(0, "");
        leaveHallBeforeItsReply();
        assertNotNull(find(R.id.hall_loads_button));
    }
}
