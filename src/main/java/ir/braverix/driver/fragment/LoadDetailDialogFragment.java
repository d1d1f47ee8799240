/*
 * Shows one load and sends the driver's fare and tonnage offer for it. onCreateView reads the load
 * and the list filter from the arguments, fills a summary, and wires the close and submit buttons.
 * Submit checks that both fields are filled, then sends the offer with the load's bar id through
 * ReplyTask.
 */
package ir.braverix.driver.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import ir.braverix.driver.Activity.LoadsActivity;
import ir.braverix.driver.Intro.SplashActivity;
import ir.braverix.driver.R;
import ir.braverix.driver.Utils.FormatUtils;
import ir.braverix.driver.model.LoadInfo;
import ir.braverix.driver.network.ApiClient;
import ir.braverix.driver.network.ApiService;
import ir.braverix.driver.request.ReplyTask;

/**
 * The load passed as "infoLoad" and a form that offers a fare and tonnage for it. On "done" it
 * closes and LoadsActivity reloads with "filter_load".
 */
public class LoadDetailDialogFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_load_detail, container, false);
        // Whoever shows the dialog must set both arguments. A missing "filter_load" reads as 0,
        // and a missing "infoLoad" leaves load null, so the summary throws.
        LoadInfo load = (LoadInfo) getArguments().getSerializable("infoLoad");
        int filter = getArguments().getInt("filter_load");
        // The summary has three lines: the name, then the bar area and truck area joined by " - ",
        // then the flat fare grouped by thousands in Persian digits.
        FormatUtils formatter = new FormatUtils();
        ((TextView) root.findViewById(R.id.details_text)).setText(load.getMName() + "\n" + load.getBarArea()
                + " - " + load.getTruckArea() + "\n" + formatter.formatPrice(load.getFlatFare()));
        EditText fareInput = root.findViewById(R.id.fare_input);
        EditText tonnageInput = root.findViewById(R.id.tonnage_input);
        root.findViewById(R.id.close_button).setOnClickListener(v -> dismiss());
        root.findViewById(R.id.submit_button).setOnClickListener(v -> {
            // Digits are normalized to 0-9; the fare is sent as text, while tonnage is parsed to
            // an int.
            String fare = formatter.normalizeDigits(fareInput.getText().toString().trim());
            String tonnage = formatter.normalizeDigits(tonnageInput.getText().toString().trim());
            // Only the first empty field gets an error, so a second press shows the next one.
            if (fare.isEmpty())
                fareInput.setError(getString(R.string.empty_field));
            else if (tonnage.isEmpty())
                tonnageInput.setError(getString(R.string.empty_field));
            else {
                // The host must be LoadsActivity or the cast throws. The activity is taken now
                // because requireActivity throws once dismiss has detached the fragment.
                LoadsActivity activity = (LoadsActivity) requireActivity();
                ReplyTask.run(activity, ApiClient.getRetrofit().create(ApiService.class).requestLoadFare(
                        SplashActivity.session.apiKey, fare, Integer.parseInt(tonnage), load.getBarId()), message -> {
                    // Replies other than "done" return false to ReplyTask and leave the dialog
                    // open.
                    if (!message.equals("done"))
                        return false;
                    dismiss();
                    activity.loadLoads(filter);
                    return true;
                });
            }
        });
        return root;
    }
}
