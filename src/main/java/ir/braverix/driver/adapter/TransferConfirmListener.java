/*
 * Runs when a delivery is confirmed and checks GPS again, since it may have been turned off while
 * the dialog was open. When GPS is on, it shows the adapter's progress indicator and hands a
 * TransferLocationCallback on. That callback dismisses the indicator and sends the delivery with
 * the location.
 */
package ir.braverix.driver.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.location.LocationManager;

import ir.braverix.driver.Utils.GpsDisabledDialog;

class TransferConfirmListener implements DialogInterface.OnClickListener {

    final TransferClickListener clickListener;

    TransferConfirmListener(TransferClickListener clickListener)
    {
        this.clickListener=clickListener;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        final LocationManager manager = (LocationManager) clickListener.adapter.context.getSystemService(Context.LOCATION_SERVICE );

        // With GPS off, only GpsDisabledDialog is shown and the progress indicator stays hidden.
        if ( !manager.isProviderEnabled( LocationManager.GPS_PROVIDER ) ) {

            GpsDisabledDialog gpsdialog = new GpsDisabledDialog(clickListener.adapter.context);
            gpsdialog.show();
        }
        else {
            clickListener.adapter.progress.show();
            d.a.a.a.a locator=new d.a.a.a.a(clickListener.adapter.context);
            locator.k(true,d.a.a.a.c.e_2.g,new TransferLocationCallback(this));
        }
    }

}
