/*
 * Binds each TransactionItem to a row_transaction row showing title, date and price-formatted
 * amount, with no click handling. The date goes through localizeDigits first and formatDate
 * second.
 */
package ir.braverix.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ir.braverix.driver.R;
import ir.braverix.driver.Utils.FormatUtils;
import ir.braverix.driver.databinding.TransactionRowBinding;
import ir.braverix.driver.model.TransactionItem;

import java.util.List;

public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.TransactionViewHolder> {

    Context context;
    /**
     * Stored by reference; the row count and every bind read it directly.
     */
    List<TransactionItem> transactions;
    FormatUtils formatter;

    public TransactionAdapter(Context context,List<TransactionItem> transactions)
    {
        this.context=context;
        this.transactions=transactions;
        formatter=new FormatUtils();
    }

    @Override
    public TransactionViewHolder onCreateViewHolder(ViewGroup parent, int i) {

        View v= LayoutInflater.from(context).inflate(R.layout.row_transaction,parent,false);
        return new TransactionViewHolder(v);
    }

    @Override
    public void onBindViewHolder(TransactionViewHolder holder, int position) {

        holder.binding.titleText.setText(transactions.get(position).getTitle());
        // The order matters: formatDate receives the string after localizeDigits has converted its
        // digits.
        holder.binding.dateText.setText(formatter.formatDate(formatter.localizeDigits(transactions.get(position).getDate()),0));

        holder.binding.amountText.setText(formatter.formatPrice(transactions.get(position).getAmount()));
    }

    @Override
    public int getItemCount() {
        // A null list passed to the constructor would throw here.
        return transactions.size();
    }

    public class TransactionViewHolder extends RecyclerView.ViewHolder
    {

        TransactionRowBinding binding;
        public TransactionViewHolder(View v) {
            super(v);
            binding= TransactionRowBinding.bind(v);
        }
    }
}
