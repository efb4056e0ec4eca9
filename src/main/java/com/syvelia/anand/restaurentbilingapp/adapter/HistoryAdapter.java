/*
 * Lists past orders, one card per Total record, showing the order number, total amount, date and
 * time. The date and time strings are shown as stored. The id and amount are turned into text with
 * Long.toString and Double.toString. A tap on a card passes that order's id and table name to the
 * HistoryAdapterToFragment listener.
 */
package com.syvelia.anand.restaurentbilingapp.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvelia.anand.restaurentbilingapp.R;
import com.syvelia.anand.restaurentbilingapp.controller.HistoryAdapterToFragment;
import com.syvelia.anand.restaurentbilingapp.pojoClass.Total;

import java.util.Collections;
import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private List<Total> mOrderFoodItemTotalData = Collections.emptyList();
    Context mContext;
    MyViewHolder myViewHolder;
    HistoryAdapterToFragment liClick;


    public HistoryAdapter(List<Total> total,Context context, HistoryAdapterToFragment listener){
        mOrderFoodItemTotalData = total;
        mContext = context;
        liClick = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_history, parent, false);
        return new  MyViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        myViewHolder = (MyViewHolder) holder;

        // Order id 42 shows as "42", and a total of 350 shows as "350.0".
        myViewHolder.txtOrderNo.setText(Long.toString(mOrderFoodItemTotalData.get(position).getOrder_id()));
        myViewHolder.txtAmount.setText(Double.toString(mOrderFoodItemTotalData.get(position).getOrder_total()));
        myViewHolder.txtDate.setText(mOrderFoodItemTotalData.get(position).getOrder_date());
        myViewHolder.txtTime.setText(mOrderFoodItemTotalData.get(position).getOrder_time());

        // Each bind replaces the card's listener, which reads the order at the position of that
        // bind.
        myViewHolder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the id and the table name reach the listener; it does not receive the Total
                // object.
                liClick.onHistoryItemClick(mOrderFoodItemTotalData.get(position).getOrder_id(), mOrderFoodItemTotalData.get(position).getOrder_table_name() );
            }
        });

    }

    @Override
    public int getItemCount() {
        return mOrderFoodItemTotalData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView txtOrderNo, txtDate, txtTime, txtAmount;
        CardView parent;
        public MyViewHolder(View itemView) {
            super(itemView);
            txtOrderNo = (TextView) itemView.findViewById(R.id.order_no);
            txtDate =(TextView) itemView.findViewById(R.id.date);
            txtAmount = (TextView) itemView.findViewById(R.id.total_amount);
            txtTime = (TextView) itemView.findViewById(R.id.time);

            // The card found under the id header is the tap target for the whole row.
            parent = (CardView) itemView.findViewById(R.id.header);

        }
    }
}
