/*
 * Tests waybill delivery for key-102. A row's dialog offers delivery by code or at the current
 * place. The code form shows the receiver and a two-minute countdown. A short code toasts, a wrong
 * one shows wrong_code, and the right one sets waybill 41's status to 1. Place delivery waits for
 * a GPS location and answers mahdode, tahvil_shod, then registered_code on a repeat. The failure
 * test expects error_msg on both paths when the server errs or is gone.
 */
package ir.braverix.driver;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class WaybillsTest extends Screens {

    /** Picks the waybill at position and the choice (0: deliver here, 1: delivery code). */
    void choose(int position, int choice) throws InterruptedException {
        Device.tap(((ListView) find(R.id.items)).getChildAt(position));
        Device.tap(((AlertDialog) Device.dialog()).getListView().getChildAt(choice));
    }

    void sendCode(String code) throws InterruptedException {
        ((EditText) find(R.id.code_input)).setText(code);
        tap(R.id.confirm_button);
    }

    @Test
    public void waybillsAreDeliveredWithTheReceiversCodeOrNearTheirDestination() throws Exception {
        login("key-102");
        tap(R.id.waybills_button);
        assertEquals(2, ((ListView) find(R.id.items)).getCount());

        choose(0, 1);
        assertEquals("گیرنده: علی رضایی", ((TextView) find(R.id.receiver_text)).getText().toString());
        assertEquals("00:02:00", ((TextView) find(R.id.countdown)).getText().toString());
        // Advancing the main looper one second drives the CountdownView's CountDownTimer, taking
        // its text from 00:02:00 to 00:01:59.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("00:01:59", ((TextView) find(R.id.countdown)).getText().toString());
        sendCode("123");
        assertEquals("لطفا کد تحویل را وارد کنید", ShadowToast.getTextOfLatestToast());
        String code = row("waybills", "id_bar", 41).get("code").getAsString();
        sendCode(code.equals("12345") ? "54321" : "12345");
        assertEquals(string(R.string.wrong_code), message());
        confirm();
        sendCode(code);
        assertEquals(string(R.string.tahvil_wait), message());
        confirm();
        assertNull(Device.dialog());
        assertEquals(1, row("waybills", "id_bar", 41).get("status").getAsInt());

        choose(1, 0);
        // The first location draws mahdode; the second, at other coordinates, tahvil_shod; sending
        // the same one again draws registered_code.
        fix(35.689201, 51.389001);
        assertEquals(string(R.string.mahdode), message());
        confirm();
        choose(1, 0);
        fix(36.260501, 59.616801);
        assertEquals(string(R.string.tahvil_shod), message());
        confirm();
        choose(1, 0);
        fix(36.260501, 59.616801);
        assertEquals(string(R.string.registered_code), message());
    }

    @Test
    public void aDeliveryTheServerFailsSaysSo() throws Exception {
        login("key-102");
        tap(R.id.waybills_button);
        choose(0, 1);
        serverAnswers(0, "");
        sendCode("12345");
        saysError(R.id.confirm_button);
        serverAnswers(500, "");
        sendCode("12345");
        saysError(R.id.confirm_button);
        // The code form is a dialog still open after both errors; dismissing it lets choose reach
        // the list again.
        Device.dialog().dismiss();

        choose(1, 0);
        fix(36.260501, 59.616801);
        saysError(R.id.items);
    }
}
