/*
 * Confirms a cancel for one RequestAdapter row, but only when that row's getRequestDone is above
 * zero; otherwise the click does nothing. Yes hands this listener to RequestCancelConfirmListener,
 * which reads the adapter and position from it.
 */
package ir.braverix.driver.adapter;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

class RequestCancelClickListener implements View.OnClickListener {

    final RequestAdapter adapter;
    final int position;

    RequestCancelClickListener(RequestAdapter adapter,int position)
    {
        this.adapter=adapter;
        this.position=position;
    }

    @Override
    public void onClick(View v) {

        // Checked against the list at click time, so zero and negative values both skip the
        // dialog.
        if(adapter.requests.get(position).getRequestDone()>0) {

            AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
            builder.setMessage("از حدف درخواست خود اطمینان دارید؟");
            builder.setPositiveButton("بله", new RequestCancelConfirmListener(this));
            builder.setNegativeButton("انصراف", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {

                }
            });
            builder.create();
            builder.show();
        }
    }
}
