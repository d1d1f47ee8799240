/*
 * Handles the register button of a RequestAdapter row and acts only when getRequestDone is 0. A
 * getConfine of 0 opens the register dialog at once with the location "0". Any other value first
 * requires the GPS provider. When it is enabled, the progress indicator is shown and a
 * RequestLocationCallback carrying the name and id is handed on; that callback later dismisses the
 * indicator and opens the dialog with "latitude,longitude".
 */
package ir.braverix.driver.adapter;

import android.content.Context;
import android.location.LocationManager;
import android.view.View;

import ir.braverix.driver.Utils.GpsDisabledDialog;

class RequestClickListener implements View.OnClickListener {

    final RequestAdapter adapter;
    final int position;

    RequestClickListener(RequestAdapter adapter,int position)
    {
        this.adapter=adapter;
        this.position=position;
    }

    @Override
    public void onClick(View v) {

        // Name and id are read before the state check, at click time, from the row at the stored
        // position.
        String loadname=adapter.requests.get(position).getMName();
        int requestid=adapter.requests.get(position).getRequestId();

        if(adapter.requests.get(position).getRequestDone()==0) {

            if(adapter.requests.get(position).getConfine()==0)
            adapter.showRegisterRequestDialog(loadname, requestid, position, "0");

            else {
                final LocationManager manager = (LocationManager) adapter.context.getSystemService(Context.LOCATION_SERVICE);

                // With GPS off only GpsDisabledDialog is shown; no progress indicator and no
                // dialog follow.
                if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

                    GpsDisabledDialog gpsdialog = new GpsDisabledDialog(adapter.context);
                    gpsdialog.show();
                } else {
                    // The progress indicator stays up until RequestLocationCallback gets the
                    // location.
                    adapter.progress.show();
                    d.a.a.a.a locator = new d.a.a.a.a(adapter.context);
                    locator.k(true, d.a.a.a.c.e_2.f, new RequestLocationCallback(this, loadname, requestid));
                }
            }
        }
    }
}
