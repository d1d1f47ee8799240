/*
 * Checks that the GPS provider is on before asking the user to confirm a delivery; with GPS off it
 * shows GpsDisabledDialog instead. Yes hands this listener to TransferConfirmListener, which reads
 * the adapter and position from it.
 */
package ir.braverix.driver.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.LocationManager;
import android.view.View;

import ir.braverix.driver.Utils.GpsDisabledDialog;

class TransferClickListener implements View.OnClickListener {

    final TransferAdapter adapter;
    final int position;

    TransferClickListener(TransferAdapter adapter,int position)
    {
        this.adapter=adapter;
        this.position=position;
    }

    @Override
    public void onClick(View v) {

        // Checked here so that no confirmation is asked for when a location cannot be obtained.
        final LocationManager manager = (LocationManager) adapter.context.getSystemService(Context.LOCATION_SERVICE );

        if ( !manager.isProviderEnabled( LocationManager.GPS_PROVIDER ) ) {

            GpsDisabledDialog gpsdialog = new GpsDisabledDialog(adapter.context);
            gpsdialog.show();
        }
        else {
            AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
            builder.setMessage("آیا از تحویل بار به گیرنده آن اطمینان دارید؟");
            // No only closes the dialog.
            builder.setNegativeButton("خیر", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });

            builder.setPositiveButton("بله", new TransferConfirmListener(this));
            Dialog dialog = builder.create();
            dialog.show();
        }
    }
}
