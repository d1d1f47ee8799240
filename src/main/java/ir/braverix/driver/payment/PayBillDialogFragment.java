/*
 * Shows one bill's fees and pays it from the wallet. The FeeDetails comes in the arguments; each
 * fee goes through formatPrice onto its own line, ending with the total. The pay button hands
 * payLoadWallet for the bill's barId to ReplyTask.pay, which shows the progress and the reply.
 * Only on "done" does the callback close this dialog and ask the host activity to reload its
 * bills; in the bills test that drops the list from two rows to one.
 */
package ir.braverix.driver.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import ir.braverix.driver.Activity.RequestPayBillActivity;
import ir.braverix.driver.Intro.SplashActivity;
import ir.braverix.driver.R;
import ir.braverix.driver.Utils.FormatUtils;
import ir.braverix.driver.model.FeeDetails;
import ir.braverix.driver.network.ApiClient;
import ir.braverix.driver.network.ApiService;
import ir.braverix.driver.request.ReplyTask;

/**
 * The bill passed as "infoInvoce" with its fees and total, and a button that pays it from the
 * wallet; once paid the bills reload.
 */
public class PayBillDialogFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_pay, container, false);
        // The caller must set a FeeDetails under this exact key; without arguments, getArguments()
        // returns null and building the view fails.
        FeeDetails bill = (FeeDetails) getArguments().getSerializable("infoInvoce");
        FormatUtils formatter = new FormatUtils();
        ((TextView) root.findViewById(R.id.details_text)).setText(bill.getMName()
                + "\nکرایه: " + formatter.formatPrice(bill.getFlatFare())
                + "\nکارمزد شرکت: " + formatter.formatPrice(bill.getCompanyFee())
                + "\nکارمزد سامانه: " + formatter.formatPrice(bill.getRmtoFee())
                + "\nبیمه: " + formatter.formatPrice(bill.getInsuranceFee())
                + "\nبیمه تکمیلی: " + formatter.formatPrice(bill.getSupplementaryInsurance())
                + "\nمبلغ قابل پرداخت: " + formatter.formatPrice(bill.getTotalPay()));
        root.findViewById(R.id.pay_button).setOnClickListener(v -> {
            // The cast ties this dialog to RequestPayBillActivity as its host; any other host
            // throws ClassCastException when pay is tapped.
            RequestPayBillActivity activity = (RequestPayBillActivity) requireActivity();
            ReplyTask.pay(activity, ApiClient.getRetrofit().create(ApiService.class)
                    .payLoadWallet(SplashActivity.session.apiKey, bill.getBarId()), () -> {
                // This runs only after ReplyTask.pay has shown pay_done. The "balance" reply and
                // unknown words never reach it, so the dialog stays open for another try.
                dismiss();
                activity.loadBills();
            });
        });
        return root;
    }
}
