/*
 * Sends one deliverLoad call for a load, together with the driver's position, and shows a progress
 * indicator until the answer arrives. The server's message decides the feedback. "done" shows a
 * dialog and refreshes LoadsPage; "registered" and "mahdode" each show their own dialog; any other
 * message shows an error toast. Non-2xx responses and network failures both end in onFailure,
 * which shows the same error toast and dismisses the progress.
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
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeliverLoadRequest {

    int loadId;
    String latLng;
    /**
     * Supplies the progress helper, the dialogs, the toasts and the string lookups, and is held
     * until the callback runs.
     */
    Context context;
    ProgressHelper progress;

    public  DeliverLoadRequest(Context context,int loadId,String latLng){
        this.context = context;
        this.loadId = loadId;
        this.latLng = latLng;
        progress = new ProgressHelper(context);
    }

    public void execute(){
        progress.show();
        ApiService apiService = ApiClient.getRetrofit().create(ApiService.class);
        // The api key is read from SplashActivity.session when execute runs, so the session must
        // already be populated at that point.
        Call<MessageResponse> call = apiService.deliverLoad(SplashActivity.session.apiKey,loadId,latLng);
        // On Android, Retrofit delivers enqueue callbacks on the main thread, which lets the
        // dialogs and toasts below be shown directly.
        call.enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                if (response.isSuccessful()) {
                    String message = response.body().getMessage();
                    if (message.equals("done")) {
                        MessageDialog dialog = new MessageDialog(context,context.getResources().getString(R.string.tahvil_shod));
                        dialog.show();
                        // Relies on the static LoadsPage.instance being set so the list reflects
                        // the delivered load.
                        LoadsPage.instance.refreshLoads();

                    } else if (message.equals("registered")){
                        MessageDialog dialog =  new MessageDialog(context, context.getResources().getString(R.string.registered_code));
                        dialog.show();
                    }else if (message.equals("mahdode")){
                        MessageDialog dialog =  new MessageDialog(context, context.getResources().getString(R.string.mahdode));
                        dialog.show();
                    }
                    else {
                        Toast.makeText(context, context.getResources().getString(R.string.error_msg), Toast.LENGTH_SHORT).show();
                    }
                    // Dismissed after whichever branch ran, so each successful response hides the
                    // progress exactly once.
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
