/*
 * onCreate asks for fine location access when it is missing and then binds every button. Nothing
 * waits for the permission answer, so the buttons work at once. page keeps the fragment wiring to
 * one line per button.
 */
package ir.braverix.driver;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import ir.braverix.driver.Activity.LoadsActivity;
import ir.braverix.driver.Activity.RequestPayBillActivity;
import ir.braverix.driver.Truck.fragment.TruckData;
import ir.braverix.driver.Truck.talar.TalarLoadsPage;
import ir.braverix.driver.pages.LoadsPage;
import ir.braverix.driver.pages.TalarPage;
import ir.braverix.driver.payment.HallFragment;
import ir.braverix.driver.payment.PaymentFragment;

/**
 * The main screen, opened once the profile has loaded: a button for each page. Loads and bills
 * are activities; the other pages replace the container and go on the back stack.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Deliveries and hall requests ask the GPS for the driver's location.
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        findViewById(R.id.loads_button).setOnClickListener(v -> startActivity(new Intent(this, LoadsActivity.class)));
        findViewById(R.id.bills_button).setOnClickListener(v -> startActivity(new Intent(this, RequestPayBillActivity.class)));
        page(R.id.halls_button, TalarPage.class);
        page(R.id.hall_loads_button, HallFragment.class);
        page(R.id.hall_deliveries_button, TalarLoadsPage.class);
        page(R.id.waybills_button, LoadsPage.class);
        page(R.id.cards_button, TruckData.class);
        page(R.id.wallet_button, PaymentFragment.class);
    }

    /**
     * Passing the class lets the fragment manager create the fragment with no arguments on each
     * click, so every press builds a fresh page.
     */
    private void page(int button, Class<? extends Fragment> page) {
        // addToBackStack makes Back undo the replace and show the earlier page; each press adds
        // one more entry.
        findViewById(button).setOnClickListener(v -> getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, page, null).addToBackStack(null).commit());
    }
}
