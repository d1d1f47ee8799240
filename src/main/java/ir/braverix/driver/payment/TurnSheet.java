/*
 * Bottom sheet for the hall saved in the session preferences. onCreate sets a frameless style, and
 * onCreateView titles the sheet with "nametalar", stores itself in the static instance and loads
 * the driver's turns. The take button sends a TakeTurnRequest for "idtalar". refreshTurns asks
 * getDriverTurns with only the apiKey, so the rows show every turn the server returns, each
 * labelled with its own hall name.
 */
package ir.braverix.driver.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.braverix.driver.Intro.LoginActivity;
import ir.braverix.driver.Intro.SplashActivity;
import ir.braverix.driver.R;
import ir.braverix.driver.Utils.FormatUtils;
import ir.braverix.driver.model.DriverInfo;
import ir.braverix.driver.model.QueueEntry;
import ir.braverix.driver.network.ApiClient;
import ir.braverix.driver.network.ApiService;
import ir.braverix.driver.network.Reply;
import ir.braverix.driver.request.TakeTurnRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet of the saved hall: the driver's turns and a button that takes a turn there.
 */
public class TurnSheet extends BottomSheetDialogFragment {

    /**
     * Overwritten by each onCreateView; it is public and static so refreshTurns and onTurnRejected
     * can be reached from outside the sheet.
     */
    public static TurnSheet instance;
    ListView listView;
    FormatUtils formatter = new FormatUtils();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect when it is called before the dialog is created, which is why
        // it sits in onCreate and not in onCreateView.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.BottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.turn_sheet, container, false);
        instance = this;
        listView = root.findViewById(R.id.items);
        ((TextView) root.findViewById(R.id.title_text)).setText(LoginActivity.session.preferences.getString("nametalar", ""));
        root.findViewById(R.id.take_button).setOnClickListener(v ->
                new TakeTurnRequest(requireActivity(), LoginActivity.session.preferences.getInt("idtalar", 0)).execute());
        refreshTurns();
        return root;
    }

    public void refreshTurns() {
        ApiClient.getRetrofit().create(ApiService.class)
                .getDriverTurns(SplashActivity.session.apiKey)
                .enqueue((Reply<DriverInfo>) info -> {
                    // Each row has three lines: the hall name, the creation time with digits
                    // localized, and the formatted amount. A new adapter replaces the old list on
                    // every reply.
                    List<String> rows = new ArrayList<>();
                    for (QueueEntry turn : info.getQueueEntries())
                        rows.add(turn.getTalarName() + "\n" + formatter.localizeDigits(turn.getCreatedAt())
                                + "\n" + formatter.formatPrice(turn.getAmount()));
                    listView.setAdapter(new ArrayAdapter<>(listView.getContext(), android.R.layout.simple_list_item_1, rows));
                });
    }

    /**
     * Dismissing the sheet is the whole reaction; the list is not refreshed first.
     */
    public void onTurnRejected() {
        dismiss();
    }
}
