/*
 * Binds each LoadRequest to a row whose register and cancel buttons are enabled and dimmed in
 * opposite ways, chosen by getRequestDone. Register clicks go through RequestClickListener, which
 * may first obtain a location, and end in showRegisterRequestDialog, whose confirm starts
 * RegisterRequestTask. Cancel clicks pass RequestCancelClickListener and
 * RequestCancelConfirmListener on their way to CancelRequestTask. The listeners reach context,
 * requests and progress through package-visible fields. updateItemState writes a new done value
 * and redraws all rows.
 */
package ir.braverix.driver.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import ir.braverix.driver.ProgressHelper;
import ir.braverix.driver.R;
import ir.braverix.driver.Utils.FormatUtils;
import ir.braverix.driver.databinding.RequestRowBinding;
import ir.braverix.driver.model.LoadRequest;
import ir.braverix.driver.request.RegisterRequestTask;

import java.util.ArrayList;
import java.util.List;

public class RequestAdapter extends RecyclerView.Adapter<RequestAdapter.RequestViewHolder> {

    Context context;
    List<LoadRequest> requests =new ArrayList<>();
    FormatUtils formatter;
    /**
     * Shared with the location flow: RequestClickListener shows it and RequestLocationCallback
     * dismisses it.
     */
    ProgressHelper progress;
    /**
     * Holds the most recently constructed adapter; each new adapter overwrites it.
     */
    public static RequestAdapter instance;

    public RequestAdapter(Context context,List<LoadRequest> requests)
    {
        this.context=context;
        this.requests=requests;
        formatter=new FormatUtils();
        progress=new ProgressHelper(context);
        instance=this;
    }

    @Override
    public int getItemCount() {
        return requests.size();
    }

    /**
     * The state written here decides the buttons on the next bind: updateItemState(2, 1) leaves
     * row 2 with cancel enabled and register dimmed, and 0 restores register.
     */
    public void updateItemState(int position, int state)
    {
        requests.get(position).setRequestDone(state);
        // Rebinds every row, not only the changed position.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RequestViewHolder holder, final int position) {

        holder.binding.nameText.setText(requests.get(position).getMName());
        holder.binding.categoryText.setText(requests.get(position).getCategory());
        holder.binding.packingText.setText(requests.get(position).getPacking());
        holder.binding.talarText.setText(requests.get(position).getTalarName());
        holder.binding.truckAreaText.setText(requests.get(position).getTruckArea());
        String[] barTimeParts=requests.get(position).getBarTime().split("\\s+");
        holder.binding.barTimeText.setText(formatter.localizeDigits(barTimeParts[0]));
        String[] truckTimeParts=requests.get(position).getTruckTime().split("\\s+");
        holder.binding.truckTimeText.setText(formatter.localizeDigits(truckTimeParts[0]));
        holder.binding.weightText.setText(formatter.localizeDigits(requests.get(position).getBarWeight()));
        holder.binding.bargirText.setText(requests.get(position).getBargirName());
        holder.binding.relativeValueText.setText(formatter.formatPrice(requests.get(position).getRelativeValue()));

        if(requests.get(position).getPerTonLoad()==0)
            holder.binding.feeText.setText(formatter.formatPrice(requests.get(position).getBarFee()));
        else
            holder.binding.feeText.setText("هر تن "+formatter.formatPrice(requests.get(position).getBarFee()));

        // Set on every bind. A disabled button receives no clicks, and RequestClickListener checks
        // getRequestDone again before acting.
        holder.binding.registerButton.setOnClickListener(new RequestClickListener(this,position));

        // Only 0 enables register; any other value, including negatives, enables cancel instead.
        if(requests.get(position).getRequestDone()==0) {
            holder.binding.registerButton.setEnabled(true);
            holder.binding.cancelButton.setEnabled(false);
            holder.binding.registerButton.setAlpha(1f);
            holder.binding.cancelButton.setAlpha(0.2f);
        }
        else {
            holder.binding.registerButton.setEnabled(false);
            holder.binding.cancelButton.setEnabled(true);
            holder.binding.registerButton.setAlpha(0.2f);
            holder.binding.cancelButton.setAlpha(1f);
        }

        holder.binding.cancelButton.setOnClickListener(new RequestCancelClickListener(this,position));

    }

    @Override
    public RequestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.row_load_talar,parent,false);
        return new RequestViewHolder(view);
    }

    public class RequestViewHolder extends RecyclerView.ViewHolder
    {
        RequestRowBinding binding;
        public RequestViewHolder(View v) {
            super(v);
            binding= RequestRowBinding.bind(v);
        }
    }

    /**
     * loc is "0" for rows that need no location, or "latitude,longitude" from
     * RequestLocationCallback. All four values are handed to RegisterRequestTask only when the
     * positive button is pressed.
     */
    public void showRegisterRequestDialog(String loadname,final int reqid,final int position,final String loc)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("می خواهید برای بار "+loadname+" درخواست ثبت کنید؟");
        // Cancelling only closes the dialog; nothing is sent.
        builder.setNegativeButton("انصراف", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {

            }
        });
        builder.setPositiveButton("ثبت درخواست", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                RegisterRequestTask reqtask = new RegisterRequestTask(context, reqid, position,loc);
                reqtask.execute();

            }
        });
        builder.create();
        builder.show();
    }

}
