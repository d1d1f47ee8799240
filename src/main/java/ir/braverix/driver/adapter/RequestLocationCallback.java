package ir.braverix.driver.adapter;

import android.location.Location;

/**
 * Opens the register dialog once a usable location arrives. A null location does nothing.
 */
class RequestLocationCallback implements d.a.a.a.b {

    final RequestClickListener clickListener;
    final String loadName;
    final int requestId;

    RequestLocationCallback(RequestClickListener clickListener,String loadName,int requsetId)
    {
        this.clickListener=clickListener;
        this.loadName=loadName;
        this.requestId=requsetId;
    }

    @Override
    public void a(Location cord) {

        if(cord!=null) {
            String origin = cord.getLatitude() + "," + cord.getLongitude();
            // only continue with a complete "lat,lng" string
            if(origin.length()>15)
            {
                // Progress is dismissed before the dialog so it doesn't cover it.
                clickListener.adapter.progress.dismiss();
                clickListener.adapter.showRegisterRequestDialog(loadName, requestId, clickListener.position,origin);
            }
        }
    }
}
