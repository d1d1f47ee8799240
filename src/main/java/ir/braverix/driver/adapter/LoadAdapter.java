/*
 * Binds each LoadInfo in loads to a row_load row through LoadRowBinding, with digits and prices
 * formatted by one shared FormatUtils. Rows with a matching offer wire the delete button to
 * LoadDeleteClickListener. After a yes, that listener passes to LoadDeleteConfirmListener, which
 * reads context, loads and filter straight from this adapter's package-visible fields to start
 * DeleteLoadTask. The listeners keep the bind-time position and look the load up again only when
 * clicked. The offer button casts context to LoadsActivity, so the adapter must be built with that
 * activity for the detail dialog to open.
 */
package ir.braverix.driver.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ir.braverix.driver.Activity.LoadsActivity;
import ir.braverix.driver.R;
import ir.braverix.driver.Utils.FormatUtils;
import ir.braverix.driver.fragment.LoadDetailDialogFragment;
import ir.braverix.driver.databinding.LoadRowBinding;
import ir.braverix.driver.model.LoadFare;
import ir.braverix.driver.model.LoadInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists loads with their fares. If a load has an entry in offers, the row shows that offer and
 * enables deleting it. Otherwise the offer button opens LoadDetailDialogFragment.
 */
public class LoadAdapter extends RecyclerView.Adapter<LoadAdapter.LoadViewHolder> {

    /**
     * Used for inflating rows, for the fragment manager cast and by the delete listeners to build
     * their dialog and task.
     */
    Context context;
    /**
     * Replaced by the constructor argument; the list is stored by reference, so the caller's later
     * edits show after a notify.
     */
    List<LoadInfo> loads=new ArrayList<>();
    /**
     * Only read through getOfferedFare; its size does not affect the row count.
     */
    List<LoadFare> offers=new ArrayList<>();
    FormatUtils formatter;
    /**
     * Passed unchanged to LoadDetailDialogFragment under "filter_load" and to DeleteLoadTask.
     */
    int filter;

    public LoadAdapter(Context context, List<LoadInfo> loads, List<LoadFare> offers,int filter)
    {
        this.context=context;
        this.loads=loads;
        this.offers=offers;
        this.filter=filter;
        formatter=new FormatUtils();
    }

    @Override
    public int getItemCount() {
        // Row count follows loads alone; a null list passed in would throw here.
        return loads.size();
    }

    /**
     * Replaces the list and redraws every row. offers is not changed, so existing offers are
     * matched against the new loads.
     */
    public void setLoads(List<LoadInfo> loads)
    {
        this.loads=loads;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final LoadViewHolder holder, final int position) {

        holder.binding.nameText.setText(loads.get(position).getMName());
        holder.binding.categoryText.setText(loads.get(position).getCategory());
        holder.binding.packingText.setText(loads.get(position).getPacking());
        holder.binding.barAreaText.setText(loads.get(position).getBarArea());
        holder.binding.truckAreaText.setText(loads.get(position).getTruckArea());
        // Keeps only the text before the first whitespace run: "X Y" shows "X", text without
        // whitespace is kept whole, and leading whitespace makes the first part empty.
        String[] barTimeParts=loads.get(position).getBarTime().split("\\s+");
        holder.binding.barTimeText.setText(formatter.localizeDigits(barTimeParts[0]));
        String[] truckTimeParts=loads.get(position).getTruckTime().split("\\s+");
        holder.binding.truckTimeText.setText(formatter.localizeDigits(truckTimeParts[0]));
        holder.binding.weightText.setText(formatter.localizeDigits(loads.get(position).getBarWeight()));
        holder.binding.groupText.setText(loads.get(position).getGroupName());
        holder.binding.relativeValueText.setText(formatter.formatPrice(loads.get(position).getRelativeValue()));

        // A getPerTonLoad of 0 shows the flat fare as is; any other value shows the same
        // getFlatFare amount behind a fixed prefix.
        if(loads.get(position).getPerTonLoad()==0)
            holder.binding.fareText.setText(formatter.formatPrice(loads.get(position).getFlatFare()));
        else
            holder.binding.fareText.setText("هر تن "+formatter.formatPrice(loads.get(position).getFlatFare()));

        holder.binding.companyText.setText("صدوربارنامه توسط شرکت "+loads.get(position).getCompanyName()+" می باشد");

        // Only the value 1 shows the traffic label. Setting GONE otherwise is needed because a
        // recycled row may still show it from an earlier load.
        if(loads.get(position).getTrafficLoad()==1)
        {
            holder.binding.trafficText.setVisibility(View.VISIBLE);
            holder.binding.trafficText.setText("محموله ترافیکی");
        }
        else
            holder.binding.trafficText.setVisibility(View.GONE);


        // The literal "#" marks a load without extra notes; getExtra must be non-null, as equals
        // is called on it.
        if(loads.get(position).getExtra().equals("#"))
            holder.binding.extraText.setVisibility(View.GONE);
        else
        {

            holder.binding.extraText.setVisibility(View.VISIBLE);
            holder.binding.extraText.setText("توضیحات: "+loads.get(position).getExtra());
        }

        // an existing fare offer for this load enables deleting it, otherwise a new offer can be made
        String offeredFare=getOfferedFare(loads.get(position).getBarId());
        // An offer whose fare is an empty string counts as no offer, since only a non-empty result
        // enables delete.
        if(offeredFare.length()>0) {
            holder.binding.offerButton.setAlpha(0.5f);
            holder.binding.deleteButton.setAlpha(1f);
            holder.binding.offerLayout.setVisibility(View.VISIBLE);

            if(loads.get(position).getPerTonLoad()==0)
                holder.binding.offerText.setText(formatter.formatPrice(offeredFare));
            else
                holder.binding.offerText.setText("هر تن "+formatter.formatPrice(offeredFare));

            holder.binding.deleteButton.setOnClickListener(new LoadDeleteClickListener(this,position));
            // Listeners are cleared in each branch because recycled rows keep the listener set by
            // their previous binding.
            holder.binding.offerButton.setOnClickListener(null);
        }
        else {
            holder.binding.offerLayout.setVisibility(View.GONE);
            holder.binding.deleteButton.setAlpha(0.5f);
            holder.binding.offerButton.setAlpha(1f);
            holder.binding.offerText.setText("بدون پیشنهاد");
            holder.binding.deleteButton.setOnClickListener(null);
            holder.binding.offerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoadDetailDialogFragment dialog=new LoadDetailDialogFragment();
                    Bundle bundle=new Bundle();
                    // putSerializable only accepts LoadInfo because it is Serializable. The dialog
                    // gets the load at the bind-time position as it is at click time.
                    bundle.putSerializable("infoLoad", loads.get(position));
                    bundle.putInt("filter_load",filter);
                    dialog.setArguments(bundle);
                    dialog.setCancelable(false);
                    // The fragment is shown with a null tag, since getTag is null before the
                    // fragment is added.
                    dialog.show(((LoadsActivity)context).getSupportFragmentManager(),dialog.getTag());
                }
            });
        }

    }

    @Override
    public LoadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the view itself; the parent only
        // supplies layout params.
        View view= LayoutInflater.from(context).inflate(R.layout.row_load,parent,false);
        return new LoadViewHolder(view);
    }


    /**
     * Returns the requested fare of the last offers entry whose load id equals barid, or "" when
     * none matches. It scans the whole list for every bound row.
     */
    public String getOfferedFare(int barid)
    {
        // Starts empty, so with no matching id or an empty offers list the caller gets "".
        String fare="";
        for (int i=0;i<offers.size();i++)
        {
            // Later matches overwrite earlier ones. Offers with load ids 7, 3, 7 and fares "100",
            // "200", "300" give "300" for barid 7.
            if(offers.get(i).getLoadId()==barid)
                fare=offers.get(i).getRequestedFare();
        }

        return fare;
    }


    public class LoadViewHolder extends RecyclerView.ViewHolder
    {

        LoadRowBinding binding;

        public LoadViewHolder(View v) {
            super(v);
            // The binding is made once per inflated view and reused on every rebind of that
            // holder.
            binding= LoadRowBinding.bind(v);
        }
    }
}
