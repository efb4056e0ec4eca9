/*
 * Lists saved food items as cards showing a serial number, name and amount. A tap on a card
 * reports its FoodItem and position to the FoodItemToFragment listener. The adapter keeps the list
 * reference it is given, so changes the owner makes to that list appear after a
 * notifyDataSetChanged call. Rows are inflated from inflate_food_item, and each bind fills the
 * three text fields and sets the card's click listener.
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
import com.syvelia.anand.restaurentbilingapp.controller.FoodItemToFragment;
import com.syvelia.anand.restaurentbilingapp.pojoClass.FoodItem;

import java.util.Collections;
import java.util.List;

public class FoodListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private List<FoodItem> mData = Collections.emptyList();
    Context mContext;
    MyViewHolder myViewHolder;
    FoodItemToFragment liClick;


    public FoodListAdapter(List<FoodItem> data, Context context, FoodItemToFragment listener){
        mData = data;
        mContext = context;
        liClick = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_food_item, parent, false);
        return new MyViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        myViewHolder = (MyViewHolder) holder;

        // Position 0 shows serial "1", so the count starts at one.
        myViewHolder.txtSNo.setText(Integer.toString(position+1));
        myViewHolder.txtFoodName.setText(mData.get(position).getFoodName());
        // The amount is shown through Double.toString, so 45 appears as "45.0".
        myViewHolder.txtFoodAmount.setText(Double.toString(mData.get(position).getFoodAmount()));

        // Each bind gives the recycled card a new listener, tied to the position at the time of
        // that bind.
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
        TextView txtSNo, txtFoodName, txtFoodAmount;
        CardView parent;
        public MyViewHolder(View itemView) {
            super(itemView);
            txtSNo = (TextView) itemView.findViewById(R.id.inflate_food_item_s_no);
            txtFoodName =(TextView) itemView.findViewById(R.id.inflate_food_item_food_item);
            // In this layout the amount is shown in the view whose id ends in _total.
            txtFoodAmount = (TextView) itemView.findViewById(R.id.inflate_food_item_total);
            parent = (CardView) itemView.findViewById(R.id.inflate_food_item_parent);
        }
    }
}
