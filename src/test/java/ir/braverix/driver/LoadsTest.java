/*
 * Drives the loads list as the driver with key-101: the first test reads how rows show fares and
 * optional texts, then makes and withdraws fare offers through the offer form and checks both the
 * rows and the server's offers table. The second test lengthens the list so that a row view
 * scrolled off the top is rebound to another load.
 */
package ir.braverix.driver;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import ir.braverix.driver.Intro.SplashActivity;
import ir.braverix.driver.databinding.LoadRowBinding;
import stubserver.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

public class LoadsTest extends Screens {

    /**
     * Binds the view at this child index, not at an adapter position; after a scroll the two
     * differ, so row(0) means the first load only while the list sits at its top.
     */
    LoadRowBinding row(int position) {
        return LoadRowBinding.bind(((RecyclerView) find(R.id.recycler_view)).getChildAt(position));
    }

    /**
     * Opens the offer form from the row, fills the fare and a fixed tonnage of 20, and submits;
     * callers check whether the form stayed open.
     */
    void offer(int position, String fare) throws InterruptedException {
        Device.tap(row(position).offerButton);
        ((EditText) find(R.id.fare_input)).setText(fare);
        ((EditText) find(R.id.tonnage_input)).setText("20");
        tap(R.id.submit_button);
    }

    @Test
    public void loadsShowTheirFaresAndTakeAndWithdrawOffers() throws Exception {
        login("key-101");
        tap(R.id.loads_button);
        assertEquals(3, ((RecyclerView) find(R.id.recycler_view)).getChildCount());
        assertEquals("۴۵,۰۰۰,۰۰۰", row(0).fareText.getText().toString());
        assertEquals("هر تن ۲,۵۰۰,۰۰۰", row(1).fareText.getText().toString());
        assertEquals(View.GONE, row(0).trafficText.getVisibility());
        assertEquals(View.VISIBLE, row(1).trafficText.getVisibility());
        assertEquals(View.GONE, row(0).extraText.getVisibility());
        assertEquals("توضیحات: ", row(2).extraText.getText().toString());

        // An empty fare keeps the form open with empty_field on the fare field and sends nothing,
        // so the offers table stays empty; close_button then dismisses the form.
        offer(0, "");
        assertEquals(string(R.string.empty_field), ((EditText) find(R.id.fare_input)).getError());
        assertEquals(0, server.db.getAsJsonArray("offers").size());
        tap(R.id.close_button);

        offer(0, "40000000");
        offer(2, "۳۵۰۰۰۰۰۰");
        assertEquals("۴۰,۰۰۰,۰۰۰", row(0).offerText.getText().toString());
        assertEquals("۳۵,۰۰۰,۰۰۰", row(2).offerText.getText().toString());
        assertEquals(View.GONE, row(1).offerLayout.getVisibility());

        Device.tap(row(0).deleteButton);
        confirm();
        assertEquals(View.GONE, row(0).offerLayout.getVisibility());
        assertEquals("۳۵,۰۰۰,۰۰۰", row(2).offerText.getText().toString());
        // offer() always types tonnage 20, and the offer left for id_loads 3 stored it in
        // tonnage_bargir.
        assertEquals("20", row("offers", "id_loads", 3).get("tonnage_bargir").getAsString());

        // Once the session key is changed, the delete fails: error_msg toasts and row 2 keeps its
        // offer shown.
        SplashActivity.session.apiKey = "key-gone";
        Device.tap(row(2).deleteButton);
        confirm();
        assertEquals(string(R.string.error_msg), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, row(2).offerLayout.getVisibility());
    }

    @Test
    public void aRecycledRowKeepsOnlyTheButtonOfItsNewLoad() throws Exception {
        // Twenty copies of load 1 with id_bar 100 to 119 make the list long enough that scrolling
        // to its end rebinds the first row's view.
        JsonArray loads = server.db.getAsJsonArray("loads");
        for (int id = 100; id < 120; id++) {
            JsonObject load = loads.get(1).getAsJsonObject().deepCopy();
            load.addProperty("id_bar", id);
            loads.add(load);
        }
        login("key-101");
        tap(R.id.loads_button);
        offer(0, "40000000");
        RecyclerView list = find(R.id.recycler_view);
        View offered = list.getChildAt(0);
        list.scrollBy(0, 100000);
        // Still attached after the scroll, offered now shows a load with no offer, so its delete
        // button must open no dialog.
        assertSame(list, offered.getParent());
        Device.tap(LoadRowBinding.bind(offered).deleteButton);
        assertNull(Device.dialog());

        list.scrollBy(0, -100000);
        assertEquals(View.VISIBLE, row(0).offerLayout.getVisibility());
        Device.tap(row(0).offerButton);
        assertNull(Device.dialog());
        assertEquals(1, server.db.getAsJsonArray("offers").size());
    }
}
