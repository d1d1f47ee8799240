package ir.braverix.driver.adapter;

import android.location.Location;

import ir.braverix.driver.request.DeliverTalarLoadRequest;

/**
 * Receives the location for a confirmed delivery and closes the progress indicator. A null
 * location sends nothing.
 */
class TransferLocationCallback implements d.a.a.a.b {
    final TransferConfirmListener confirmListener;

    TransferLocationCallback(TransferConfirmListener confirmListener)
    {
        this.confirmListener=confirmListener;
    }

    @Override
    public void a(Location cord) {
        confirmListener.clickListener.adapter.progress.dismiss();
        if(cord!=null) {
            // Example: 35.700001 and 51.400002 give "35.700001,51.400002".
            String origin = cord.getLatitude() + "," + cord.getLongitude();
            // Sends the request id of the row captured when the button was bound, with origin
            // as "lat,lng".
            DeliverTalarLoadRequest request = new DeliverTalarLoadRequest(confirmListener.clickListener.adapter.context,
                    confirmListener.clickListener.adapter.transfers.get(confirmListener.clickListener.position).getRequestId(), origin);
            request.execute();
        }

    }
}
