/*
 * Asks the server to take the turn identified by turnId and shows progress until the reply. "done"
 * shows a short "ok" toast, then refreshes TurnSheet and TalarPage. "taken" shows only a dialog,
 * while "not_free" and "tol_safar" show a dialog and also call TurnSheet.onTurnRejected. Any other
 * message, a non-2xx status or a network failure shows the generic error toast.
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
import ir.braverix.driver.pages.TalarPage;
import ir.braverix.driver.payment.TurnSheet;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TakeTurnRequest {
    int turnId;
    /**
     * Created in the constructor so show and dismiss act on the same indicator across the
     * asynchronous call.
     */
    ProgressHelper progress;
    Context context;

    public TakeTurnRequest(Context context ,int turnId){
        this.context = context;
        this.turnId = turnId;
        progress = new ProgressHelper(context);
    }

    public void execute(){
        progress.show();
        ApiService apiService = ApiClient.getRetrofit().create(ApiService.class);
        // turnId is posted as the id_talar field, keyed by the session api key read at this
        // moment.
        Call<MessageResponse> call = apiService.takeTurn(SplashActivity.session.apiKey,turnId);
        call.enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {

                if (response.isSuccessful()) {
                    String message = response.body().getMessage();
                    if (message.equals("done")) {
                        Toast.makeText(context, "ok", Toast.LENGTH_SHORT).show();
                        // Requires both static instances, TurnSheet.instance and
                        // TalarPage.instance, to be set; the turn list refreshes before the talar
                        // list.
                        TurnSheet.instance.refreshTurns();
                        TalarPage.instance.refreshTalars();

                    } else if (message.equals("taken")){
                        MessageDialog dialog = new MessageDialog(context,context.getResources().getString(R.string.nobat_gerafte));
                        dialog.show();
                    }else if (message.equals("not_free")){
                        MessageDialog dialog =  new MessageDialog(context, context.getResources().getString(R.string.not_freeturn));
                        dialog.show();
                        // Lets the turn sheet react to the refusal after the dialog has been
                        // shown.
                        TurnSheet.instance.onTurnRejected();
                    }else if (message.equals("tol_safar")){
                        MessageDialog dialog =  new MessageDialog(context, context.getResources().getString(R.string.tol_safar));
                        dialog.show();
                        TurnSheet.instance.onTurnRejected();
                    }
                    else {
                        Toast.makeText(context,context.getResources().getString(R.string.error_msg), Toast.LENGTH_SHORT).show();
                    }
                    // Reached after every branch of a successful response; non-2xx responses
                    // instead dismiss inside onFailure, which is called with a null throwable that
                    // it never reads.
                    progress.dismiss();
                } else
                    onFailure(call, null);
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                Toast.makeText(context,context.getResources().getString(R.string.error_msg), Toast.LENGTH_SHORT).show();
                progress.dismiss();
            }
        });
    }
}
