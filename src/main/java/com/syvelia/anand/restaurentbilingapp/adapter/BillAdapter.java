/*
 * Shows ordered food items as cards, one per OrderFoodItem, each with a serial number, name, unit
 * amount, quantity and line total. The adapter stores the list reference it is given, so
 * clearDData empties the caller's list as well. A tap on a card passes that item and its position
 * to the BillItemToFragment listener given to the constructor.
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
import com.syvelia.anand.restaurentbilingapp.controller.BillItemToFragment;
import com.syvelia.anand.restaurentbilingapp.pojoClass.OrderFoodItem;

import java.util.Collections;
import java.util.List;

public class BillAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private List<OrderFoodItem> mData = Collections.emptyList();
    Context mContext;
    MyViewHolder myViewHolder;
    BillItemToFragment liClick;


    public BillAdapter(List<OrderFoodItem> data, Context context, BillItemToFragment listener){
        mData = data;
        mContext = context;
        liClick = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_order_item, parent, false);
        return new MyViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Holds only the most recently bound holder, because each bind overwrites it.
        myViewHolder = (MyViewHolder) holder;

        // Serial numbers start at one: position 0 shows "1" and position 4 shows "5".
        myViewHolder.txtSNo.setText(Integer.toString(position+1));
        myViewHolder.txtFoodName.setText(mData.get(position).getFoodName());
        // Double.toString turns an amount of 120 into the text "120.0".
        myViewHolder.txtFoodAmount.setText(Double.toString(mData.get(position).getFoodAmount()));
        myViewHolder.txtQty.setText(Integer.toString(mData.get(position).getFood_qty()));
        myViewHolder.txtTotal.setText(Double.toString(mData.get(position).getFood_total()));

        // Each time a recycled card is bound, a new listener replaces the old one and keeps the
        // position as it was at bind time.
        myViewHolder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                liClick.AcceptClick(mData.get(position),position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView txtSNo, txtFoodName, txtFoodAmount, txtQty, txtTotal;
        CardView parent;
        public MyViewHolder(View itemView) {
            super(itemView);
            txtSNo = (TextView) itemView.findViewById(R.id.s_no);
            txtFoodName =(TextView) itemView.findViewById(R.id.food_item);
            txtFoodAmount = (TextView) itemView.findViewById(R.id.amount);
            txtQty = (TextView) itemView.findViewById(R.id.qty);
            txtTotal = (TextView) itemView.findViewById(R.id.total);
            parent = (CardView) itemView.findViewById(R.id.parent);
        }
    }
    /**
     * Empties the same list object that was passed in, then redraws, which leaves zero rows.
     */
    public void clearDData() {
        mData.clear();
        notifyDataSetChanged();
    }


}
