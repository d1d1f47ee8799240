/*
 * Shows the driver's waybills in a ListView and lets the driver deliver one. onCreateView inflates
 * list_page, stores the fragment in the static instance and starts refreshLoads. Its Reply
 * replaces the waybills field and rebuilds the adapter from that same list, so a tapped row's
 * position indexes the waybill it shows. A tap opens a two-item dialog: the first item runs
 * deliver, and the second opens WaybillSheet with the waybill passed as an argument. Every call
 * sends the session's apiKey from SplashActivity.
 */
package ir.braverix.driver.pages;

import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import ir.braverix.driver.Intro.SplashActivity;
import ir.braverix.driver.ProgressHelper;
import ir.braverix.driver.R;
import ir.braverix.driver.Utils.FormatUtils;
import ir.braverix.driver.Utils.GpsDisabledDialog;
import ir.braverix.driver.model.DriverInfo;
import ir.braverix.driver.model.RequestRecord;
import ir.braverix.driver.network.ApiClient;
import ir.braverix.driver.network.ApiService;
import ir.braverix.driver.network.Reply;
import ir.braverix.driver.payment.WaybillSheet;
import ir.braverix.driver.request.DeliverLoadRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * The driver's waybills. Picking one offers delivery at the driver's location or the receiver's
 * delivery code (WaybillSheet).
 */
public class LoadsPage extends Fragment {

    /**
     * Overwritten by each onCreateView, so it refers to the page whose view was created last;
     * nothing here clears it.
     */
    public static LoadsPage instance;
    ListView listView;
    /**
     * Empty until the first successful reply, and the list has no adapter before then, so no row
     * can be tapped against an empty list.
     */
    List<RequestRecord> waybills = new ArrayList<>();
    FormatUtils formatter = new FormatUtils();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.list_page, container, false);
        instance = this;
        listView = root.findViewById(R.id.items);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The position is valid only because refreshLoads builds the rows from this same list,
            // in order.
            RequestRecord waybill = waybills.get(position);
            new AlertDialog.Builder(requireActivity()).setTitle(waybill.getMName())
                    .setItems(new String[]{"تحویل بار در محل", "کد تحویل گیرنده"}, (dialog, which) -> {
                        // which is the index of the chosen item: 0 is delivery at the current
                        // place, and anything else is the receiver's code.
                        if (which == 0)
                            deliver(waybill);
                        else {
                            WaybillSheet sheet = new WaybillSheet();
                            Bundle bundle = new Bundle();
                            // WaybillSheet must read it back under the same key. putSerializable
                            // only accepts a Serializable, so RequestRecord has to be one.
                            bundle.putSerializable("info_waybills", waybill);
                            sheet.setArguments(bundle);
                            sheet.show(getParentFragmentManager(), null);
                        }
                    }).show();
        });
        refreshLoads();
        return root;
    }

    /** Sends one GPS fix as the place where the waybill's load was delivered. */
    void deliver(RequestRecord waybill) {
        Context context = requireActivity();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // The GPS check comes before the progress is shown, so a disabled provider leaves only
        // GpsDisabledDialog on screen and sends nothing.
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            new GpsDisabledDialog(context).show();
            return;
        }
        ProgressHelper progress = new ProgressHelper(context);
        progress.show();
        d.a.a.a.a locator = new d.a.a.a.a(context);
        locator.k(true, d.a.a.a.c.e_2.g, cord -> {
            // Inside the callback the progress is dismissed first, then the coordinates are joined
            // with a comma; for example 35.7 and 51.4 become "35.7,51.4".
            progress.dismiss();
            new DeliverLoadRequest(context, waybill.getBarId(), cord.getLatitude() + "," + cord.getLongitude()).execute();
        });
    }

    public void refreshLoads() {
        ApiClient.getRetrofit().create(ApiService.class)
                .getWaybillLoads(SplashActivity.session.apiKey)
                .enqueue((Reply<DriverInfo>) info -> {
                    // The field is replaced, not merged, so rows from an earlier reply cannot stay
                    // behind.
                    waybills = info.getWaybills();
                    List<String> rows = new ArrayList<>();
                    // Each row has four lines: the name, the receiver, the company, and the
                    // creation time with its digits localized.
                    for (RequestRecord waybill : waybills)
                        rows.add(waybill.getMName() + "\nگیرنده: " + waybill.getGName() + "\n" + waybill.getCompanyName()
                                + "\n" + formatter.localizeDigits(waybill.getCreatedAt()));
                    // A fresh adapter is set on every reply, so calling refreshLoads again redraws
                    // the whole list.
                    listView.setAdapter(new ArrayAdapter<>(listView.getContext(), android.R.layout.simple_list_item_1, rows));
                });
    }
}
