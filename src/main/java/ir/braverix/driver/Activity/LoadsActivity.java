/*
 * Lists loads: onCreate sets up a vertical list, and loadLoads asks the server for the loads that
 * match the filter. It then fills the list with a LoadAdapter over those loads and the driver's
 * fare offers. LoadDetailDialogFragment calls loadLoads again after an offer succeeds.
 */
package ir.braverix.driver.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.braverix.driver.Intro.SplashActivity;
import ir.braverix.driver.R;
import ir.braverix.driver.adapter.LoadAdapter;
import ir.braverix.driver.model.DriverInfo;
import ir.braverix.driver.network.ApiClient;
import ir.braverix.driver.network.ApiService;
import ir.braverix.driver.network.Reply;

/**
 * The loads of the intent's "filter_load" (0, the default, is all) with the driver's fare offers.
 */
public class LoadsActivity extends AppCompatActivity {

    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // MainActivity starts this screen without the extra, so from there the filter is 0.
        loadLoads(getIntent().getIntExtra("filter_load", 0));
    }

    /**
     * Each call sets a new adapter, so a reload redraws the whole list.
     */
    public void loadLoads(int filter) {
        ApiClient.getRetrofit().create(ApiService.class)
                .getLoads(SplashActivity.session.apiKey, filter)
                .enqueue((Reply<DriverInfo>) info ->
                        recyclerView.setAdapter(new LoadAdapter(this, info.getLoads(), info.getLoadFares(), filter)));
    }
}
