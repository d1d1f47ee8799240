/*
 * Tests the wallet top-up. An empty amount shows the field error and starts nothing. A typed
 * amount is shown with comma grouping, and a preset radio button replaces it. Paying sends an
 * ACTION_VIEW intent to G.paymentUrl whose query carries the amount, token and order id in Base64;
 * settle leaves it queued because it opens only the app's own activities.
 */
package ir.braverix.driver;

import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import ir.braverix.driver.Intro.SplashActivity;
import stubserver.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WalletTest extends Screens {

    @Test
    public void topUpOpensTheGatewayWithTheEncodedAmount() throws Exception {
        login("key-101");
        tap(R.id.wallet_button);
        EditText amount = find(R.id.editext_mablagh);
        tap(R.id.btn_pay_w);
        assertEquals("لطفا این فیلد را پر کنید.", amount.getError());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        amount.setText("250000");
        assertEquals("250,000", amount.getText().toString());
        tap(R.id.radio_20);
        assertEquals("100,000", amount.getText().toString());
        tap(R.id.btn_pay_w);
        Intent gateway = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Uri page = gateway.getData();
        assertEquals(Intent.ACTION_VIEW, gateway.getAction());
        assertTrue(gateway.getDataString().startsWith(G.paymentUrl + "?"));
        // Base64.DEFAULT ends its output with a newline, so the expected values carry one just as
        // the app's parameters must.
        assertEquals(Base64.encodeToString("100000".getBytes(), Base64.DEFAULT), page.getQueryParameter("YW1vdW"));
        assertEquals(Base64.encodeToString(SplashActivity.profile.token.getBytes(), Base64.DEFAULT), page.getQueryParameter("a2F5X2FwaQ"));
        // Decoded, the order id must be ten digits followed by a number from 65 to 79.
        assertTrue(new String(Base64.decode(page.getQueryParameter("b3JkZXJpZA"), Base64.DEFAULT)).matches("\\d{10}(6[5-9]|7\\d)"));

        tap(R.id.back_w);
        assertNull(find(R.id.editext_mablagh));
        assertTrue(Device.top() instanceof MainActivity);
    }
}
