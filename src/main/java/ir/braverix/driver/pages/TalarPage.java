/*
 * Lists the halls from getTalarList and makes a tapped hall the current one for the turn screens.
 * A successful Reply replaces halls and rebuilds the ListView rows from that list in the same
 * order, so a row's position picks its hall. A tap stores the hall's registration id and name in
 * the session preferences and then opens TurnSheet, which reads both keys in its own onCreateView.
 */
package ir.braverix.driver.pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import ir.braverix.driver.Intro.LoginActivity;
import ir.braverix.driver.Intro.SplashActivity;
import ir.braverix.driver.R;
import ir.braverix.driver.Utils.FormatUtils;
import ir.braverix.driver.model.DriverInfo;
import ir.braverix.driver.model.TransferInfo;
import ir.braverix.driver.network.ApiClient;
import ir.braverix.driver.network.ApiService;
import ir.braverix.driver.network.Reply;
import ir.braverix.driver.payment.TurnSheet;

import java.util.ArrayList;
import java.util.List;

/**
 * The halls. Picking one saves it as the driver's hall ("idtalar", "nametalar") and opens its
 * TurnSheet.
 */
public class TalarPage extends Fragment {

    /**
     * Overwritten by each onCreateView and never cleared here.
     */
    public static TalarPage instance;
    ListView listView;
    List<TransferInfo> halls = new ArrayList<>();
    FormatUtils formatter = new FormatUtils();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.list_page, container, false);
        instance = this;
        listView = root.findViewById(R.id.items);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The keys are written before TurnSheet is shown. apply() updates the in-memory
            // preferences at once, so TurnSheet's getInt and getString see the new hall even
            // before the disk write ends.
            LoginActivity.session.preferences.edit().putInt("idtalar", halls.get(position).getRegistrationId())
                    .putString("nametalar", halls.get(position).getTalarName()).apply();
            new TurnSheet().show(getParentFragmentManager(), null);
        });
        refreshTalars();
        return root;
    }

    public void refreshTalars() {
        ApiClient.getRetrofit().create(ApiService.class)
                .getTalarList(SplashActivity.session.apiKey)
                .enqueue((Reply<DriverInfo>) info -> {
                    // Positions in this list line up with the adapter rows built just below.
                    halls = info.getHalls();
                    List<String> rows = new ArrayList<>();
                    for (TransferInfo hall : halls)
                        rows.add(hall.getTalarName() + "\n" + hall.getProvince() + "، " + hall.getCity()
                                + "\nهزینه نوبت: " + formatter.formatPrice(hall.getAmount()));
                    listView.setAdapter(new ArrayAdapter<>(listView.getContext(), android.R.layout.simple_list_item_1, rows));
                });
    }
}
