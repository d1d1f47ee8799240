/*
 * Posts the delivery code a driver entered for a load and shows progress until the reply. On
 * "done" it shows a waiting dialog and refreshes both WaybillSheet and LoadsPage. "registered" and
 * "wrong" each show their own dialog, and any other message shows an error toast. Failed HTTP
 * responses reuse onFailure to show the same toast and hide the progress.
 */
package ir.braverix.driver.request;

import android.content.Context;
import android.widget.Toast;

import ir.braverix.driver.Intro.SplashActivity;
import ir.braverix.driver.ProgressHelper;
import ir.braverix.driver.R;
import ir.braverix.driver.Utils.MessageDialog;
import ir.braverix.driver.network.ApiClient;
import ir.braverix.driver.network.ApiService;
import ir.braverix.driver.model.MessageResponse;
import ir.braverix.driver.pages.LoadsPage;
import ir.braverix.driver.payment.WaybillSheet;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeliveryCodeRequest {

    /**
     * The delivery code is held as an int and posted that way, so any leading zeros in what the
     * user typed are already gone.
     */
    int loadId,deliveryCode;
    Context context;
    ProgressHelper progress;

    public  DeliveryCodeRequest(Context context,int loadId,int deliveryCode){
        this.context = context;
        this.loadId = loadId;
        this.deliveryCode = deliveryCode;
        progress = new ProgressHelper(context);
    }

    public void execute(){
        progress.show();
        ApiService apiService = ApiClient.getRetrofit().create(ApiService.class);
        // Uses the api key from SplashActivity.session at send time, so the session must be
        // populated before execute.
        Call<MessageResponse> call = apiService.sendDeliveryCode(SplashActivity.session.apiKey,loadId,deliveryCode);
        call.enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                if (response.isSuccessful()) {
                    String message = response.body().getMessage();
                    if (message.equals("done")) {
                        MessageDialog dialog = new MessageDialog(context,context.getResources().getString(R.string.tahvil_wait));
                        dialog.show();
                        // Both static instances, WaybillSheet.instance and LoadsPage.instance,
                        // must be set; they refresh in that order, waybills first.
                        WaybillSheet.instance.refreshWaybills();
                        LoadsPage.instance.refreshLoads();

                    } else if (message.equals("registered")){
                        MessageDialog dialog =  new MessageDialog(context, context.getResources().getString(R.string.registered_shode));
                        dialog.show();
                    }else if (message.equals("wrong")){
                        MessageDialog dialog =  new MessageDialog(context, context.getResources().getString(R.string.wrong_code));
                        dialog.show();
                    }
                    else {
                        Toast.makeText(context, context.getResources().getString(R.string.error_msg), Toast.LENGTH_SHORT).show();
                    }
                    // Dismissed once after any recognised or unrecognised message, and never
                    // reached for non-2xx responses, which dismiss inside onFailure instead.
                    progress.dismiss();
                } else
                    onFailure(call, null);
            }
            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                Toast.makeText(context, context.getResources().getString(R.string.error_msg), Toast.LENGTH_SHORT).show();
                progress.dismiss();
            }
        });
    }
}
