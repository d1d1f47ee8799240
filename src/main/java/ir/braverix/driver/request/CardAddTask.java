/*
 * Sends a new bank card through ReplyTask.run and handles its two known replies. "repeat" and
 * "done" each show a message and return true. Any other reply returns false, which leads to
 * error_msg.
 */
package ir.braverix.driver.request;

import android.content.Context;

import ir.braverix.driver.Intro.SplashActivity;
import ir.braverix.driver.R;
import ir.braverix.driver.Truck.fragment.TruckData;
import ir.braverix.driver.network.ApiClient;
import ir.braverix.driver.network.ApiService;
import ir.braverix.driver.payment.CardSheet;

/**
 * Adds a bank card; on "done" CardSheet closes and TruckData reloads the cards, "repeat" says the
 * card is there already.
 */
public class CardAddTask {

    Context context;
    int bankId;
    String number;

    public CardAddTask(Context context, int bankId, String number) {
        this.context = context;
        this.bankId = bankId;
        this.number = number;
    }

    public void execute() {
        ReplyTask.run(context, ApiClient.getRetrofit().create(ApiService.class)
                .insertNumberCart(SplashActivity.session.apiKey, bankId, number), message -> {
            // The card sheet stays open on "repeat", so the number can be edited and sent again.
            if (message.equals("repeat"))
                ReplyTask.say(context, R.string.repeat_card);
            else if (message.equals("done")) {
                ReplyTask.say(context, R.string.card_added);
                // CardSheet.instance and TruckData.instance must both be set when "done" arrives,
                // because they are used without a null check. The sheet closes first, then the
                // card list reloads.
                CardSheet.instance.dismiss();
                TruckData.instance.loadCards();
            } else
                return false;
            return true;
        });
    }
}
