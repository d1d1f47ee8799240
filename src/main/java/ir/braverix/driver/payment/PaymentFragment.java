/*
 * Wallet top-up screen. The user types an amount or checks one of four preset radio buttons. Pay
 * then opens the configured payment URL in an external viewer, with the amount, a generated order
 * id and the session token each Base64-encoded as query parameters. ThousandsTextWatcher is
 * attached to the amount field, and the back arrow pops the parent fragment manager's back stack.
 */
package ir.braverix.driver.payment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import ir.braverix.driver.G;
import ir.braverix.driver.Intro.SplashActivity;
import ir.braverix.driver.R;
import ir.braverix.driver.Utils.FormatUtils;
import ir.braverix.driver.Utils.ThousandsTextWatcher;

import java.util.Random;

public class PaymentFragment extends Fragment {

    Button payButton;
    EditText amountField;
    FormatUtils formatter;
    RadioGroup radioGroup;


    public PaymentFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_wallet, container, false);
        radioGroup = rootview.findViewById(R.id.radio_group);
        formatter = new FormatUtils();
        payButton = rootview.findViewById(R.id.btn_pay_w);
        amountField = rootview.findViewById(R.id.editext_mablagh);
        // The watcher reformats typed input with the activity as its context, while the presets
        // below write already comma-grouped text.
        amountField.addTextChangedListener(new ThousandsTextWatcher(requireActivity(),amountField));

        radioGroup.setOnCheckedChangeListener(
                new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // checkedId is the RadioButton selected
                        switch (checkedId) {
                            // Presets are written with commas; the pay handler strips the commas
                            // before it encodes the amount.
                            case R.id.radio_10:
                                amountField.setText("50,000");
                                break;

                            case R.id.radio_20:
                                amountField.setText("100,000");
                                break;

                            case R.id.radio_50:
                                amountField.setText("200,000");
                                break;

                            case R.id.radio_100:
                                amountField.setText("500,000");
                                break;
                        }
                    }
                });

        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input is accepted only when formatAmount returns more than three characters, so
                // an empty field gets the error, and the cut-off depends on formatAmount's output.
                if (formatter.formatAmount(amountField.getText().toString()).length() > 3) {
                    Random rnd = new Random();
                    // nextInt(15) returns 0 to 14, so code is always a two-digit number from 65 to
                    // 79.
                    int code = rnd.nextInt(15) + 65;
                    long unixTime = System.currentTimeMillis() / 1000L;
                    // The order id is the Unix time in seconds with those two digits appended; for
                    // example 1234567890 and 72 give "123456789072".
                    String orderId= Long.toString(unixTime)+code;
                    // Base64.DEFAULT ends its output with a newline, and of the three parameters
                    // only the order id below is trimmed.
                    String amount = Base64.encodeToString(formatter.formatAmount(amountField.getText().toString()).replace(",","").getBytes(),
                            Base64.DEFAULT);
                    String key=Base64.encodeToString(SplashActivity.profile.token.getBytes(),Base64.DEFAULT);
                    Uri uri = Uri.parse(G.paymentUrl)
                            .buildUpon()
                            .appendQueryParameter("YW1vdW", amount)
                            .appendQueryParameter("b3JkZXJpZA", Base64.encodeToString(orderId.getBytes(), Base64.DEFAULT).trim())
                            .appendQueryParameter("a2F5X2FwaQ", key)
                            .build();

                    // ACTION_VIEW hands the URI to whichever app handles it, and nothing is
                    // returned to this fragment afterwards.
                    Intent intent = new Intent(
                            Intent.ACTION_VIEW, uri);
                    startActivity(intent);


                } else
                    amountField.setError("لطفا این فیلد را پر کنید.");

            }
        });
        ImageView back = rootview.findViewById(R.id.back_w);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getParentFragmentManager().popBackStack();
            }
        });
        return rootview;
    }
}
