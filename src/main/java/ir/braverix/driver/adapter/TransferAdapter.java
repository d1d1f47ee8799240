/*
 * Binds each RequestDetails to a row with a navigate and a deliver button. Navigate opens an
 * ACTION_VIEW intent to a maps URL from the company location to the destination. Deliver goes to
 * TransferClickListener and then to TransferConfirmListener. TransferLocationCallback later
 * dismisses the shared progress indicator and sends DeliverTalarLoadRequest with the row's request
 * id.
 */
package ir.braverix.driver.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ir.braverix.driver.ProgressHelper;
import ir.braverix.driver.R;
import ir.braverix.driver.databinding.TransferRowBinding;
import ir.braverix.driver.model.RequestDetails;

import java.util.List;

public class TransferAdapter extends RecyclerView.Adapter<TransferAdapter.TransferViewHolder> {

    Context context;
    List<RequestDetails> transfers;
    /**
     * Shown by TransferConfirmListener and dismissed by TransferLocationCallback.
     */
    ProgressHelper progress;

    public TransferAdapter(Context context,List<RequestDetails> transfers)
    {
        this.context=context;
        this.transfers=transfers;
        progress=new ProgressHelper(context);
    }

    @Override
    public int getItemCount() {
        return transfers.size();
    }

    @Override
    public void onBindViewHolder(TransferViewHolder holder, final int position) {

        holder.binding.nameText.setText(transfers.get(position).getMName());
        holder.binding.companyText.setText(transfers.get(position).getCompanyName());
        holder.binding.categoryText.setText(transfers.get(position).getCategory());
        holder.binding.truckAreaText.setText(transfers.get(position).getTruckArea());
        holder.binding.issuerText.setText("صدوربارنامه توسط شرکت "+transfers.get(position).getCarrierName()+" می باشد");
        // Shown whole, without the token split or digit localizing used by the other adapters.
        holder.binding.barTimeText.setText(transfers.get(position).getBarTime());

        holder.binding.navigateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both values are joined into the query as they are: "A" and "B" give
                // "...?saddr=A&daddr=B".
                Intent navIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://maps.google.com/maps?saddr="+transfers.get(position).getCompanyLocation()+
                                "&daddr="+transfers.get(position).getDestination()));
                // Throws ActivityNotFoundException if no installed app handles the view intent.
                context.startActivity(navIntent);
            }
        });



        // A new listener per bind carries the current position to the confirm and location steps.
        holder.binding.deliverButton.setOnClickListener(new TransferClickListener(this,position));

    }

    @Override
    public TransferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.row_havale_talar,parent,false);
        return new TransferViewHolder(view);
    }


    public class TransferViewHolder extends RecyclerView.ViewHolder
    {

        TransferRowBinding binding;

        public TransferViewHolder(View v) {
            super(v);
            binding= TransferRowBinding.bind(v);
        }
    }
}
