/*
 * Pays the turn fee of the hall saved by TalarPage. The title line is built from "nametalar". The
 * button sends payTurnWallet for "idtalar" through ReplyTask.pay, which shows the result and
 * closes this dialog only on "done".
 */
package ir.braverix.driver.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import ir.braverix.driver.Intro.LoginActivity;
import ir.braverix.driver.Intro.SplashActivity;
import ir.braverix.driver.R;
import ir.braverix.driver.network.ApiClient;
import ir.braverix.driver.network.ApiService;
import ir.braverix.driver.request.ReplyTask;

/**
 * Pays the turn of the hall saved in the session's preferences from the wallet.
 */
public class PaymentDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_pay, container, false);
        ((TextView) root.findViewById(R.id.details_text)).setText("پرداخت هزینه نوبت "
                + LoginActivity.session.preferences.getString("nametalar", ""));
        // The hall id is read when the button is tapped, not when the view is built. If no hall
        // was ever saved, getInt falls back to 0 and that id is sent.
        root.findViewById(R.id.pay_button).setOnClickListener(v ->
                ReplyTask.pay(requireActivity(), ApiClient.getRetrofit().create(ApiService.class).payTurnWallet(
                        SplashActivity.session.apiKey, LoginActivity.session.preferences.getInt("idtalar", 0)), this::dismiss));
        return root;
    }
}
