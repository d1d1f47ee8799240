/*
 * Lists the driver's bills: onCreate sets up a vertical list, and loadBills fetches the bills with
 * the saved api key, then shows their fees through a PayBillAdapter.
 */
package ir.braverix.driver.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.braverix.driver.Intro.SplashActivity;
import ir.braverix.driver.R;
import ir.braverix.driver.adapter.PayBillAdapter;
import ir.braverix.driver.model.DriverInfo;
import ir.braverix.driver.network.ApiClient;
import ir.braverix.driver.network.ApiService;
import ir.braverix.driver.network.Reply;

/**
 * The driver's unpaid bills.
 */
public class RequestPayBillActivity extends AppCompatActivity {

    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Nothing shows until the reply arrives, because the list has no adapter before then.
        loadBills();
    }

    /**
     * Public so the list can be refreshed; every call sets a new adapter instead of updating the
     * old one.
     */
    public void loadBills() {
        ApiClient.getRetrofit().create(ApiService.class)
                .requestPayBill(SplashActivity.session.apiKey)
                .enqueue((Reply<DriverInfo>) info -> recyclerView.setAdapter(new PayBillAdapter(this, info.getFees())));
    }
}
