/*
 * Starts CancelRequestTask on yes, using the adapter's context, the row's request id and the
 * stored position.
 */
package ir.braverix.driver.adapter;

import android.content.DialogInterface;

import ir.braverix.driver.request.CancelRequestTask;

class RequestCancelConfirmListener implements DialogInterface.OnClickListener {

    final RequestCancelClickListener clickListener;

    RequestCancelConfirmListener(RequestCancelClickListener clickListener)
    {
        this.clickListener=clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // The request id is read at confirm time from whatever LoadRequest sits at that index.
        CancelRequestTask reqtask = new CancelRequestTask(clickListener.adapter.context, clickListener.adapter.requests.get(clickListener.position).getRequestId(),
                clickListener.position);
        reqtask.execute();
    }
}
