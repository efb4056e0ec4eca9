/*
 * Manages the saved food menu. It lists items from DatabaseHandler and lets the user add, edit or
 * delete one through a single reusable dialog. The floating button opens the dialog in add mode
 * (flag 1). A tapped row, reported through AcceptClick from FoodListAdapter, opens it in edit mode
 * (flag 2) for that item. OK validates the fields, writes to the database and reloads the list;
 * OK, Cancel, back and Delete each reset the dialog view. That view and its widgets are built once
 * in onCreateView and shared by every dialog opened later.
 */
package com.syvelia.anand.restaurentbilingapp.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvelia.anand.restaurentbilingapp.Database.DatabaseHandler;
import com.syvelia.anand.restaurentbilingapp.R;
import com.syvelia.anand.restaurentbilingapp.adapter.FoodListAdapter;
import com.syvelia.anand.restaurentbilingapp.controller.FoodItemToFragment;
import com.syvelia.anand.restaurentbilingapp.pojoClass.FoodItem;

import java.util.List;

public class AddFoodItem extends Fragment implements FoodItemToFragment{


    View addFoodDialogView;
    FloatingActionButton fab;
    DatabaseHandler db;
    Dialog dialog;
    EditText foodName, foodAmount;
    TextInputLayout foodNameLay,foodAmountLay ;
    TextView txtOk, txCancel, txtDelete;
    /**
     * Set by validateAddFoodItem and read by the OK handler right after that method returns true.
     */
    String strFoodName;
    double dblFoodAmount;

    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private List<FoodItem> arFoodItemData;

    @Override
    public void onResume() {
        super.onResume();

        // Reloads the list on every resume; db is already set because onCreateView runs before
        // onResume. When there are no saved items, no adapter or layout manager is set, so the
        // list stays blank.
        arFoodItemData = db.getAllFoodItem();
        if (!arFoodItemData.isEmpty()){
            // use a linear layout manager
            mRecyclerView.setHasFixedSize(true);
            mLayoutManager = new LinearLayoutManager(getContext());
            mRecyclerView.setLayoutManager(mLayoutManager);
            // specify an adapter
            mAdapter = new FoodListAdapter(arFoodItemData,getActivity(), this);
            mRecyclerView.setAdapter(mAdapter);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_add_food_item, container, false);

        // Inflated without a parent so that each new Dialog in showDialog can attach it.
        addFoodDialogView = getActivity().getLayoutInflater().inflate(R.layout.add_food_dialog, null);

        txtOk = (TextView) addFoodDialogView.findViewById(R.id.dialog_ok);
        txCancel = (TextView) addFoodDialogView.findViewById(R.id.dialog_cancel);
        txtDelete = (TextView) addFoodDialogView.findViewById(R.id.dialog_delete);


        foodName = (EditText) addFoodDialogView.findViewById(R.id.dialog_input_name);
        foodAmount = (EditText) addFoodDialogView.findViewById(R.id.dialog_input_amount);
        foodNameLay = (TextInputLayout) addFoodDialogView.findViewById(R.id.dialog_input_layout_name);
        foodAmountLay = (TextInputLayout) addFoodDialogView.findViewById(R.id.dialog_input_layout_amount);

        // Error display is enabled up front so that setError can show and clear a message under
        // each field.
        foodAmountLay.setErrorEnabled(true);
        foodNameLay.setErrorEnabled(true);

        db = new DatabaseHandler(getActivity());

        fab = (FloatingActionButton) rootView.findViewById(R.id.add_item_fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(1,null);
            }
        });
        // Set once here. It dismisses the dialog, clears both fields and their errors, hides
        // Delete and restores the OK label, so the next open starts in add mode.
        txCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                foodName.setText(null);
                foodNameLay.setError(null);
                foodAmount.setText(null);
                foodAmountLay.setError(null);
                txtDelete.setVisibility(View.GONE);
                txtOk.setText("OK");
            }
        });

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.add_food_item_recycler_view);


        return rootView;
    }

    /**
     * flag 1 opens an empty add form; flag 2 opens an edit form filled from mData, which is null
     * in add mode. Each call builds a new Dialog but reuses the content view and widgets created
     * in onCreateView.
     */
    private void showDialog(final int flag, final FoodItem mData){

        txtOk.setText("OK");
        dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // The dialog takes 85 percent of the screen width: on a display 1080 px wide, 1080 * 0.85
        // = 918.
        int width = (int) (size.x * 0.85f);

        // A view can have only one parent, so it is removed from the previous dialog before
        // setContentView; otherwise Android throws IllegalStateException.
        if(addFoodDialogView.getParent()!=null) {
            ((ViewGroup)addFoodDialogView.getParent()).removeView(addFoodDialogView);
        }

        dialog.setContentView(addFoodDialogView);
        dialog.setCanceledOnTouchOutside(false);
        // Back resets the shared view as Cancel does, so an edit does not carry into the next add.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                txCancel.performClick();
            }
        });
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);

        // In edit mode the amount is shown through Double.toString, so 80 appears as "80.0".
        if(flag==2){
            txtOk.setText("UPDATE");
            txtDelete.setVisibility(View.VISIBLE);

            foodName.setText(mData.getFoodName());
            foodAmount.setText(Double.toString(mData.getFoodAmount()));
        }

        // The Delete and OK listeners are set again on every call, so each captures this call's
        // flag and mData.
        txtDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                foodName.setText(null);
                foodNameLay.setError(null);
                foodAmount.setText(null);
                foodAmountLay.setError(null);
                txtOk.setText("OK");
                // mData is the item that came through AcceptClick; after the database delete, the
                // list is reloaded and a new adapter is installed.
                db.deleteFoodItem(mData);
                txtDelete.setVisibility(View.GONE);

                arFoodItemData = db.getAllFoodItem();
                mAdapter = new FoodListAdapter(arFoodItemData,getActivity(), AddFoodItem.this);
                mRecyclerView.setAdapter(mAdapter);
            }
        });

        txtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

              // validateAddFoodItem fills strFoodName and dblFoodAmount, which the branches below
              // read.
              if(validateAddFoodItem()){

                  // Add mode inserts the item, reloads all items and builds a new adapter and
                  // layout manager, which also covers the case where onResume set none because the
                  // list was empty.
                  if(flag==1){
                      db.addFoodItem(new FoodItem(strFoodName, dblFoodAmount));

                      arFoodItemData = db.getAllFoodItem();

                      // use a linear layout manager
                      mRecyclerView.setHasFixedSize(true);
                      mLayoutManager = new LinearLayoutManager(getContext());
                      mRecyclerView.setLayoutManager(mLayoutManager);
                      // specify an adapter
                      mAdapter = new FoodListAdapter(arFoodItemData,getActivity(), AddFoodItem.this);
                      mRecyclerView.setAdapter(mAdapter);
                      mAdapter.notifyDataSetChanged();
                  }
                  else if(flag==2){
                      // mData is an object in the current adapter's list, so editing it in place
                      // changes what the redraw shows, even though arFoodItemData now refers to
                      // the newly loaded list.
                      mData.setName(strFoodName);
                      mData.setAmount(dblFoodAmount);
                      db.updateFoodItem(mData);

                      arFoodItemData = db.getAllFoodItem();
                      mAdapter.notifyDataSetChanged();
                  }
                  // After a successful save, the shared dialog view is reset the same way Cancel
                  // resets it.
                  foodName.setText(null);
                  foodNameLay.setError(null);
                  foodAmount.setText(null);
                  foodAmountLay.setError(null);
                  txtOk.setText("OK");
                  txtDelete.setVisibility(View.GONE);

                  // The dialog is dismissed inside this loop, so it closes only when the reloaded
                  // list holds at least one item.
                  for (FoodItem cn : arFoodItemData) {
                      String log = "Id: "+cn.getID()+" ,Name: " + cn.getFoodName() + " ,Phone: " +
                              cn.getFoodAmount();
                      // Writing food items to log
                      Log.d("Name: ", log);
                      dialog.dismiss();
                  }
              }
            }
        });

        dialog.show();
    }


    /**
     * Checks both fields, shows an error on each bad one, and stores the trimmed values in
     * strFoodName and dblFoodAmount. Returns false if either check fails.
     */
    private boolean validateAddFoodItem(){

        boolean validate = true;

        // A name of only spaces counts as empty: "  " trims to length 0 and fails.
        if (foodName.getText().toString().trim().length() > 0) {
            strFoodName = foodName.getText().toString().trim();
            foodNameLay.setError(null);
        }
        else{
            foodNameLay.setError("You need to enter a name");
            validate = false;
        }

        if (foodAmount.getText().toString().trim().length() > 0) {
            // Text that is not a number, such as ".", counts as zero and is rejected below.
            try {
                dblFoodAmount = Double.parseDouble(foodAmount.getText().toString().trim());
            } catch (NumberFormatException e) {
                dblFoodAmount = 0;
            }
            // Zero is rejected: "0" and "0.00" both parse to 0.0 and fail, while "12.5" passes.
            if(dblFoodAmount==0){
                foodAmountLay.setError("You need to enter a valid amount");
                validate = false;
            }
            else{
                foodAmountLay.setError(null);
            }
        }else{
            foodAmountLay.setError("You need to enter a amount");
            validate = false;
        }

        return validate;
    }

    @Override
    public void AcceptClick(FoodItem mData,int position) {
        showDialog(2, mData);
    }
}
