/*
 * Bottom sheet for one waybill, which arrives in the arguments under "info_waybills". It shows the
 * waybill's title, receiver name and receiver number, and asks the server for a delivery code
 * through generateCode. When that reply carries a number, it starts a countdown from it. Confirm
 * sends a five-character code with the bar id through DeliveryCodeRequest, and refreshWaybills
 * dismisses the sheet. The static instance field holds the sheet whose view was created most
 * recently.
 */
package ir.braverix.driver.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.braverix.driver.Intro.SplashActivity;
import ir.braverix.driver.R;
import ir.braverix.driver.databinding.WaybillSheetBinding;
import ir.braverix.driver.network.ApiClient;
import ir.braverix.driver.network.ApiService;
import ir.braverix.driver.model.MessageResponse;
import ir.braverix.driver.model.RequestRecord;
import ir.braverix.driver.request.DeliveryCodeRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WaybillSheet extends BottomSheetDialogFragment {

    private WaybillSheetBinding binding;
    public static WaybillSheet instance;
    /**
     * Assigned from the arguments in onCreateView and read later by fetchDeliveryCode and the
     * confirm listener.
     */
    RequestRecord info;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.BottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = WaybillSheetBinding.inflate(inflater, container, false);
        instance = this;
        // The sheet needs arguments that carry the "info_waybills" record, because every later
        // step reads info.
        Bundle b = getArguments();
        info = (RequestRecord) b.getSerializable("info_waybills");
        // The fetch runs only after info has been assigned above, because it sends info's bar id.
        try {
            // Throws while the profile is not loaded yet
            int timeStamp = SplashActivity.profile.timeStamp;
            fetchDeliveryCode();
        }  catch (Exception e) {

        }
        binding.titleText.setText(info.getMName());
        binding.receiverText.setText("گیرنده: " + info.getGName());
        binding.receiverNumber.setText(info.getGNumber());

        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Exactly five characters are required. For example "12345" sends the int 12345
                // with the bar id, "01234" sends 1234, and any other length shows a toast.
                if (binding.codeInput.length() == 5) {
                    int code = Integer.parseInt(binding.codeInput.getText().toString());
                    DeliveryCodeRequest deliveryCodeRequest = new DeliveryCodeRequest(requireActivity(),
                            info.getBarId(), code);
                    deliveryCodeRequest.execute();
                } else Toast.makeText(requireActivity(), "لطفا کد تحویل را وارد کنید", Toast.LENGTH_SHORT).show();
            }
        });
        return binding.getRoot();
    }

    /** Closes the sheet once its waybill is delivered. */
    public void refreshWaybills() {
        dismiss();
    }

    private void fetchDeliveryCode() {
        ApiClient.getRetrofit().create(ApiService.class)
                .generateCode(SplashActivity.profile.token, info.getBarId())
                .enqueue(new Callback<MessageResponse>() {
                    @Override
                    public void onFailure(@NonNull Call<MessageResponse> call, @NonNull Throwable t) {

                    }

                    @Override
                    public void onResponse(@NonNull Call<MessageResponse> call, @NonNull Response<MessageResponse> response) {
                        // Failures and unsuccessful replies leave the countdown unstarted, and so
                        // does a message equal to the literal "fuiler". Any other message is
                        // parsed as an int and passed to start.
                        if (response.isSuccessful()) {
                            String code = response.body().getMessage();
                            if (!code.equals("fuiler"))
                                binding.countdown.start(Integer.parseInt(code));
                        }
                    }

                });
    }

}
