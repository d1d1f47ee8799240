/*
 * Checks the login flow from a fresh start. An empty phone field shows empty_field and stores no
 * code. A filled one makes the server store a code on driver 1. A wrong code shows wrong_code, and
 * the right one opens MainActivity and sets the profile token and session key. Launching with
 * key-gone lands on LoginActivity.
 */
package ir.braverix.driver;

import android.widget.EditText;

import org.junit.Test;

import ir.braverix.driver.Intro.LoginActivity;
import ir.braverix.driver.Intro.SplashActivity;
import stubserver.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StartTest extends Screens {

    @Test
    public void phoneGetsCodeThatLogsInAndOpensTheMainScreen() throws Exception {
        assertTrue(Device.launch() instanceof LoginActivity);
        tap(R.id.send_button);
        assertEquals(string(R.string.empty_field), ((EditText) find(R.id.phone_input)).getError());
        assertFalse(row("drivers", "id", 1).has("code"));

        ((EditText) find(R.id.phone_input)).setText("۰۹۱۲۰۰۰۰۰۰۱");
        tap(R.id.send_button);
        String code = row("drivers", "id", 1).get("code").getAsString();
        ((EditText) find(R.id.code_input)).setText(code.equals("12345") ? "54321" : "12345");
        tap(R.id.send_button);
        assertEquals(string(R.string.wrong_code), message());
        confirm();
        ((EditText) find(R.id.code_input)).setText(code);
        assertTrue(tap(R.id.send_button) instanceof MainActivity);
        assertEquals("token-101", SplashActivity.profile.token);
        assertEquals("key-101", SplashActivity.session.apiKey);
    }

    @Test
    public void aKeyTheServerNoLongerKnowsAsksToLogInAgain() throws Exception {
        assertTrue(login("key-gone") instanceof LoginActivity);
    }
}
