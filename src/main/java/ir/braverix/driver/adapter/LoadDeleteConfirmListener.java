/*
 * Starts a DeleteLoadTask when the delete dialog is confirmed. It passes the adapter's context and
 * filter and the load id found at the stored position.
 */
package ir.braverix.driver.adapter;

import android.content.DialogInterface;

import ir.braverix.driver.request.DeleteLoadTask;

class LoadDeleteConfirmListener implements DialogInterface.OnClickListener {

    final LoadDeleteClickListener clickListener;

    LoadDeleteConfirmListener(LoadDeleteClickListener clickListener)
    {
        this.clickListener=clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // The id is read when yes is pressed, from whatever LoadInfo then sits at that index of
        // adapter.loads.
        DeleteLoadTask deleteTask = new DeleteLoadTask(clickListener.adapter.context, clickListener.adapter.loads.get(clickListener.position).getBarId(),
                clickListener.adapter.filter);
        deleteTask.execute();
    }
}
