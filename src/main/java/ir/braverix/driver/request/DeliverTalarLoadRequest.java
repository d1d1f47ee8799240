package ir.braverix.driver.request;

import android.content.Context;
import android.widget.Toast;

import ir.braverix.driver.Intro.SplashActivity;
import ir.braverix.driver.ProgressHelper;
import ir.braverix.driver.R;
import ir.braverix.driver.Truck.talar.TalarLoadsPage;
import ir.braverix.driver.Utils.MessageDialog;
import ir.braverix.driver.network.ApiClient;
import ir.braverix.driver.network.ApiService;
import ir.braverix.driver.model.MessageResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeliverTalarLoadRequest {

    int loadId;
    String latLng;
    Context context;
    ProgressHelper progress;

    /**
     * The progress helper is built here, so it is ready before execute calls show.
     */
    public  DeliverTalarLoadRequest(Context context,int loadId,String latLng){
        this.context = context;
        this.loadId = loadId;
        this.latLng = latLng;
        progress = new ProgressHelper(context);
    }

    public void execute(){
        // Sends one deliverTalarLoad call with the driver's position and shows progress until the
        // callback finishes. A "done" message shows a dialog and refreshes TalarLoadsPage.
        // "req_error" and "mahdode" each get their own dialog, and any other message gets an error
        // toast. HTTP errors and transport failures share onFailure.
        progress.show();
        ApiService apiService = ApiClient.getRetrofit().create(ApiService.class);
        // The session api key is dereferenced here, so SplashActivity.session must be non-null
        // before execute.
        Call<MessageResponse> call = apiService.deliverTalarLoad(SplashActivity.session.apiKey,loadId,latLng);
        call.enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                if (response.isSuccessful()) {
                    String message = response.body().getMessage();
                    if (message.equals("done")) {
                        MessageDialog dialog = new MessageDialog(context,context.getResources().getString(R.string.tahvil_shod));
                        dialog.show();
                        // Depends on the static TalarLoadsPage.instance existing to reload the
                        // list after delivery.
                        TalarLoadsPage.instance.refreshLoads();

                    } else if (message.equals("req_error")){
                        MessageDialog dialog =  new MessageDialog(context, context.getResources().getString(R.string.req_error));
                        dialog.show();
                    }else if (message.equals("mahdode")){
                        MessageDialog dialog =  new MessageDialog(context, context.getResources().getString(R.string.mahdode));
                        dialog.show();
                    }
                    else {
                        Toast.makeText(context, context.getResources().getString(R.string.error_msg), Toast.LENGTH_SHORT).show();
                    }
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
