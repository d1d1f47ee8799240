/*
 * Binds each FeeDetails to a row_req_pay row showing its category, time, areas, name, total and
 * fare. The pay button runs two checks in order: overlay permission first, then the GPS provider.
 * Only when both pass does it open PayBillDialogFragment with the row's FeeDetails. Both the
 * permission request and the dialog cast context to RequestPayBillActivity, so the adapter must be
 * built with that activity.
 */
package ir.braverix.driver.adapter;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ir.braverix.driver.Activity.RequestPayBillActivity;
import ir.braverix.driver.R;
import ir.braverix.driver.Utils.FormatUtils;
import ir.braverix.driver.Utils.GpsDisabledDialog;
import ir.braverix.driver.databinding.PayBillRowBinding;
import ir.braverix.driver.model.FeeDetails;
import ir.braverix.driver.payment.PayBillDialogFragment;

import java.util.List;

public class PayBillAdapter extends RecyclerView.Adapter<PayBillAdapter.PayBillViewHolder> {

    Context context;
    /**
     * Stored by reference; getItemCount and every bind read it directly.
     */
    List<FeeDetails> payBills;
    FormatUtils formatter;

    public PayBillAdapter(Context context,List<FeeDetails> payBills)
    {
        this.context=context;
        this.payBills=payBills;
        formatter=new FormatUtils();
    }

    @Override
    public PayBillViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_req_pay,parent,false);
        return new PayBillViewHolder(v);
    }

    @Override
    public void onBindViewHolder(PayBillViewHolder holder, int position) {

        holder.binding.categoryText.setText(payBills.get(position).getCategory());
        // Only the first whitespace-separated token is shown, so "X Y" becomes "X".
        String[] barTimeParts=payBills.get(position).getBarTime().split("\\s+");
        holder.binding.barTimeText.setText(formatter.localizeDigits(barTimeParts[0]));
        holder.binding.barAreaText.setText(payBills.get(position).getBarArea());
        holder.binding.truckAreaText.setText(payBills.get(position).getTruckArea());
        holder.binding.nameText.setText(payBills.get(position).getMName());
        holder.binding.totalPayText.setText(formatter.formatPrice(payBills.get(position).getTotalPay()));
        holder.binding.fareText.setText(formatter.formatPrice(payBills.get(position).getFlatFare()));

        holder.binding.payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without overlay permission the click only opens the system screen for this
                // package. The result comes back to RequestPayBillActivity with request code 2323,
                // and the user must tap pay again.
                if (!Settings.canDrawOverlays(context)) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + context.getPackageName()));
                    ((RequestPayBillActivity)context).startActivityForResult(intent,2323);
                }

                else {

                    final LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE );

                    // Reached only once overlay permission is granted. A disabled GPS provider
                    // shows GpsDisabledDialog instead of the payment dialog.
                    if ( !manager.isProviderEnabled( LocationManager.GPS_PROVIDER ) ) {

                        GpsDisabledDialog gpsdialog = new GpsDisabledDialog(context);
                        gpsdialog.show();
                    }
                    else {
                        PayBillDialogFragment dialog = new PayBillDialogFragment();
                        Bundle bundle = new Bundle();
                        // putSerializable requires FeeDetails to be Serializable. The row is read
                        // through the position captured when the row was bound.
                        bundle.putSerializable("infoInvoce", payBills.get(position));
                        dialog.setArguments(bundle);
                        // getTag is null here, so the fragment is added without a tag.
                        dialog.show(((RequestPayBillActivity) context).getSupportFragmentManager(), dialog.getTag());
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return payBills.size();
    }

    public class PayBillViewHolder extends RecyclerView.ViewHolder
    {

        PayBillRowBinding binding;

        public PayBillViewHolder(View v) {
            super(v);
            binding=PayBillRowBinding.bind(v);
        }
    }
}
