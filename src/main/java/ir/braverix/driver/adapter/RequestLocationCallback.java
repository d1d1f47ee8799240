package ir.braverix.driver.adapter;

import android.location.Location;

/**
 * Closes the progress indicator and opens the register dialog with the location. A null location
 * only closes the progress indicator.
 */
class RequestLocationCallback implements d.a.a.a.b {

    final RequestClickListener clickListener;
    final String loadName;
    final int requestId;

    RequestLocationCallback(RequestClickListener clickListener,String loadName,int requestId)
    {
        this.clickListener=clickListener;
        this.loadName=loadName;
        this.requestId=requestId;
    }

    @Override
    public void a(Location cord) {

        // Progress is dismissed before the dialog so it doesn't cover it.
        clickListener.adapter.progress.dismiss();
        if(cord!=null) {
            String origin = cord.getLatitude() + "," + cord.getLongitude();
            clickListener.adapter.showRegisterRequestDialog(loadName, requestId, clickListener.position,origin);
        }
    }
}
