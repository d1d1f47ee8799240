/*
 * Builds a yes/no dialog for one LoadAdapter row before its offer is deleted. Yes hands this
 * listener to LoadDeleteConfirmListener, which reads the adapter and position from these fields.
 */
package ir.braverix.driver.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

class LoadDeleteClickListener implements View.OnClickListener {

    final LoadAdapter adapter;
    /**
     * The bind-time row index; only read when the delete is confirmed.
     */
    final int position;

    LoadDeleteClickListener(LoadAdapter adapter,int position)
    {
        this.adapter=adapter;
        this.position=position;
    }

    @Override
    public void onClick(View v) {

        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        builder.setMessage("می خواهید درخواست خود را حذف کنید.");
        // The no button does nothing beyond the dialog closing itself.
        builder.setNegativeButton("خیر", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        builder.setPositiveButton("بله", new LoadDeleteConfirmListener(this));
        builder.create();
        builder.show();
    }
}
