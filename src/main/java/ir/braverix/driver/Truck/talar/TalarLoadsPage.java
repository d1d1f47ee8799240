/*
 * Lists the driver's hall deliveries: onCreateView builds a vertical list, and refreshLoads
 * fetches getHavaleList with the saved api key. It then shows the remittances through a
 * TransferAdapter. The static instance and the public refreshLoads let other code reload the list.
 */
package ir.braverix.driver.Truck.talar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.braverix.driver.Intro.SplashActivity;
import ir.braverix.driver.R;
import ir.braverix.driver.adapter.TransferAdapter;
import ir.braverix.driver.model.DriverInfo;
import ir.braverix.driver.network.ApiClient;
import ir.braverix.driver.network.ApiService;
import ir.braverix.driver.network.Reply;

/**
 * The driver's hall deliveries, each with navigation and a deliver button.
 */
public class TalarLoadsPage extends Fragment {

    /**
     * Replaced on every onCreateView, so it refers to the page whose view was built last.
     */
    public static TalarLoadsPage instance;
    RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.list, container, false);
        instance = this;
        recyclerView = root.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        refreshLoads();
        return root;
    }

    /**
     * Every call builds a new adapter, so a refresh redraws the list from the server's answer.
     */
    public void refreshLoads() {
        ApiClient.getRetrofit().create(ApiService.class)
                .getHavaleList(SplashActivity.session.apiKey)
                .enqueue((Reply<DriverInfo>) info ->
                        recyclerView.setAdapter(new TransferAdapter(recyclerView.getContext(), info.getRemittances())));
    }
}
