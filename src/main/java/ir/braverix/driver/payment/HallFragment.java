/*
 * Shows the load requests of the hall whose id is saved in session preferences, fetched from
 * getTalarLoads with the profile token. loadSavedHall reads the hall id and name and then calls
 * loadReservations. That call clears items, shows the loading view and, when a reply arrives, lets
 * the type of the first event choose between a request list with a countdown and a status text
 * with the payment area. When the countdown ends it calls loadSavedHall again, so each expiry
 * triggers a fresh fetch. onCreateView sets the static instance, the layout manager and all
 * listeners.
 */
package ir.braverix.driver.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;

import ir.braverix.driver.Intro.LoginActivity;
import ir.braverix.driver.Intro.SplashActivity;
import ir.braverix.driver.R;
import ir.braverix.driver.adapter.RequestAdapter;
import ir.braverix.driver.databinding.HallBinding;
import ir.braverix.driver.network.ApiClient;
import ir.braverix.driver.network.ApiService;
import ir.braverix.driver.model.DriverInfo;
import ir.braverix.driver.model.EventInfo;
import ir.braverix.driver.model.LoadRequest;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HallFragment extends Fragment {

    private HallBinding binding;
    /**
     * Mirrors the rows the adapter shows; it is cleared at the start of every load and filled only
     * when the first event has type 1.
     */
    List<LoadRequest> items = new ArrayList<>();
    /**
     * Stays 0 when no hall is saved, and that 0 is still sent to getTalarLoads.
     */
    int hallId = 0;
    public static HallFragment instance;

    public HallFragment() {
        // Required empty public constructor
    }

    /**
     * binding must already be inflated, because the first step touches the loading view and both
     * reply callbacks write to binding.
     */
    public void loadReservations(int id) {
        binding.loading.setVisibility(View.VISIBLE);
        items.clear();
        ApiClient.getRetrofit().create(ApiService.class)
                .getTalarLoads(SplashActivity.profile.token, id)
                .enqueue(new Callback<DriverInfo>() {
                    @Override
                    public void onFailure(@NonNull Call<DriverInfo> call, @NonNull Throwable t) {
                        binding.loading.setVisibility(View.GONE);
                        Toast.makeText(binding.getRoot().getContext(), R.string.error_msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(@NonNull Call<DriverInfo> call, @NonNull Response<DriverInfo> response) {
                        // A failed reply, or one without events, is handled as a failed call.
                        if (response.isSuccessful() && !response.body().getEvents().isEmpty()) {
                            // Only the first event decides the screen.
                            List<EventInfo> eventInfos = response.body().getEvents();
                            // Type 1 starts the countdown from the event's timestamp string parsed
                            // as an int; for example "90000" passes 90000 to start. The reply's
                            // load requests then fill both the adapter and items.
                            if (eventInfos.get(0).getEventType() == 1) {
                                binding.countdown.start(Integer.parseInt(eventInfos.get(0).getTimeStamp()));
                                List<LoadRequest> loadRequests = response.body().getLoadRequests();
                                RequestAdapter adapter = new RequestAdapter(binding.getRoot().getContext(), loadRequests);
                                binding.recyclerView.setAdapter(adapter);
                                items.addAll(loadRequests);
                            } else {
                                // Type 3 shows a status text and starts no countdown. Any other
                                // non-1 type shows a waiting text and starts the countdown from
                                // the timestamp.
                                if (eventInfos.get(0).getEventType() == 3)
                                    binding.statusLayout.statusText.setText("زمان گرفتن بار به اتمام رسیده است");
                                else {
                                    binding.statusLayout.statusText.setText("زمان تخصیص بار،لطفا صبر کنید");
                                    binding.countdown.start(Integer.parseInt(eventInfos.get(0).getTimeStamp()));
                                }
                                // Clearing the adapter removes rows left over from an earlier
                                // type-1 reply.
                                binding.recyclerView.setAdapter(null);
                            }
                            // The type is tested a second time: only type 1 hides the payment
                            // container, and every other type shows it under a different time
                            // label.
                            if (eventInfos.get(0).getEventType() == 1) {
                                binding.timeLabel.setText("زمان سفارش گیری :");
                                binding.paymentContainer.setVisibility(View.GONE);
                            } else {
                                binding.timeLabel.setText("زمان تخصیص بار :");
                                binding.paymentContainer.setVisibility(View.VISIBLE);
                            }

                            // The loading view is hidden here on success. Every other path reaches
                            // onFailure, which hides it and shows the error toast.
                            binding.loading.setVisibility(View.GONE);

                        } else
                            onFailure(call, new IllegalStateException());
                    }
                });
    }

    public void loadSavedHall() {
        // An id of 0 or less counts as no saved hall and falls back to the default title. A saved
        // name that is missing shows as "0".
        int idTalar = LoginActivity.session.preferences.getInt("idtalar", 0);
        if (idTalar > 0) {
            hallId = idTalar;
            binding.hallName.setText(LoginActivity.session.preferences.getString("nametalar", "0"));

        } else {
            hallId = 0;
            binding.hallName.setText("لیست بارها تالار نوبت");

        }
        loadReservations(hallId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = HallBinding.inflate(inflater, container, false);
        instance = this;

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false));

        // Any exception is swallowed here, including one thrown from loadSavedHall. timeStamp is
        // read only to provoke that exception, so this method loads nothing until the profile
        // exists.
        try {
            // Throws while the profile is not loaded yet
            int timeStamp = SplashActivity.profile.timeStamp;
            loadSavedHall();
        } catch (Exception e) {

        }
        // Each tap creates a new PaymentDialog on the activity's fragment manager.
        binding.payButton.setOnClickListener(v -> {
            PaymentDialog paymentDialog = new PaymentDialog();
            paymentDialog.show(requireActivity().getSupportFragmentManager(), paymentDialog.getTag());
        });
        // The countdown restarts only from a reply that starts it, so each expiry re-reads the
        // saved hall and fetches again.
        binding.countdown.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                loadSavedHall();
            }
        });

        return binding.getRoot();
    }

}
