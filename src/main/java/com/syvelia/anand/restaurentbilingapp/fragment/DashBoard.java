/*
 * Builds and edits one table's order: a food is picked from an autocomplete of stored items, given
 * a quantity from a spinner, and added to an in-memory list shown in a RecyclerView, with the
 * total recomputed from that list after each change. The screen starts empty as a new order, or
 * loads a stored order when its arguments carry "order_id" and "table_name". The OK button reveals
 * two print buttons only when the host Activity reports a connected printer and the list is not
 * empty. Each print button saves the order through DatabaseHandler, prints through the host's
 * Print methods and then resets to a new order. ordedId and orderLenth together tell a new order
 * (both -1) from a loaded one.
 */
package com.syvelia.anand.restaurentbilingapp.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.syvelia.anand.restaurentbilingapp.Database.DatabaseHandler;
import com.syvelia.anand.restaurentbilingapp.R;
import com.syvelia.anand.restaurentbilingapp.adapter.BillAdapter;
import com.syvelia.anand.restaurentbilingapp.adapter.CustomQtySpinnerAdapter;
import com.syvelia.anand.restaurentbilingapp.adapter.CustomSpinnerAdapter;
import com.syvelia.anand.restaurentbilingapp.controller.BillItemToFragment;
import com.syvelia.anand.restaurentbilingapp.controller.Print;
import com.syvelia.anand.restaurentbilingapp.pojoClass.FoodItem;
import com.syvelia.anand.restaurentbilingapp.pojoClass.OrderFoodItem;
import com.syvelia.anand.restaurentbilingapp.pojoClass.Total;
import com.syvelia.anand.restaurentbilingapp.utilis.SharedPref;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;

/**
 * Implements BillItemToFragment so BillAdapter can call AcceptClick when a row's delete is
 * requested.
 */
public class DashBoard extends Fragment implements View.OnClickListener, BillItemToFragment {

    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    BillAdapter mAdapter;

    /**
     * The food chosen in the autocomplete and waiting for Add; null until a chosen name matches a
     * stored item, and set back to null after each Add.
     */
    public OrderFoodItem mFoodItem;
    AutoCompleteTextView foodItem;
    TextView add, total;
    /**
     * Database id of the loaded order's total row, or -1 while the screen holds a new order.
     */
    long ordedId = -1;
    /**
     * Number of items at the front of arOrderItemData that are already stored; items from this
     * index on are unsaved. -1 for a new order.
     */
    int orderLenth = -1;
    /**
     * Table name of a loaded order, used to preselect the table spinner once the menu is built.
     */
    String tableName = null;
    ArrayList<String> listTableName;

    /**
     * The bill list; each BillAdapter is built on the list this field points to at that moment, so
     * replacing the list also requires a new adapter.
     */
    private List<OrderFoodItem> arOrderItemData = new ArrayList<>();
    /**
     * All stored food items; the autocomplete names and the unit prices both come from here.
     */
    private List<FoodItem> arFoodItemData;
    DatabaseHandler db;
    Spinner spinner, qty;
    Print mPrint;

    /**
     * Incremented on each open or close by animateFAB and set back to 0 after each print.
     */
    private int doneClickCount = 0;
    /**
     * Whether the two print buttons are showing; animateFAB reads and flips it.
     */
    private Boolean isFabOpen = false;
    FloatingActionButton fabOK, fabPrinter, fabKitchen;
    private Animation fab_open, fab_close, rotate_forward, rotate_backward;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host Activity must implement Print, otherwise this cast throws ClassCastException
        // when the fragment is attached.
        mPrint = (Print) activity;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes items already in the menu so only the dashboard menu is shown.
        menu.clear();
        inflater.inflate(R.menu.menu_dashboard, menu);

        MenuItem item = menu.findItem(R.id.spinner);
        // The table spinner is the menu item's action view, so it stays null until the menu is
        // built; the print branches of onClick read its selection.
        spinner = (Spinner) MenuItemCompat.getActionView(item);

        // Eleven entries: ten tables named with the stored table prefix and numbers 1 to 10, then
        // "Take Away"; with prefix T they read "T 1" through "T 10".
        listTableName = new ArrayList<String>();
        listTableName.add(SharedPref.getInstance().getTableNameAs(getActivity()) + " 1");
        listTableName.add(SharedPref.getInstance().getTableNameAs(getActivity()) + " 2");
        listTableName.add(SharedPref.getInstance().getTableNameAs(getActivity()) + " 3");
        listTableName.add(SharedPref.getInstance().getTableNameAs(getActivity()) + " 4");
        listTableName.add(SharedPref.getInstance().getTableNameAs(getActivity()) + " 5");
        listTableName.add(SharedPref.getInstance().getTableNameAs(getActivity()) + " 6");
        listTableName.add(SharedPref.getInstance().getTableNameAs(getActivity()) + " 7");
        listTableName.add(SharedPref.getInstance().getTableNameAs(getActivity()) + " 8");
        listTableName.add(SharedPref.getInstance().getTableNameAs(getActivity()) + " 9");
        listTableName.add(SharedPref.getInstance().getTableNameAs(getActivity()) + " 10");
        listTableName.add("Take Away");
        CustomSpinnerAdapter spinAdapter = new CustomSpinnerAdapter(getActivity(), listTableName);
        spinner.setAdapter(spinAdapter);
        // Reselects the loaded order's table by exact text match; if no entry matches, the spinner
        // keeps its first entry.
        if (tableName != null) {
            for (int i = 0; i < listTableName.size(); i++) {
                if (listTableName.get(i).equals(tableName)) {
                    spinner.setSelection(i);
                    return;
                }
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needed so onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true);
        View rootView = inflater.inflate(R.layout.fragment_dash_board, container, false);
        Bundle args = getArguments();

        foodItem = (AutoCompleteTextView) rootView.findViewById(R.id.food_name);
        qty = (Spinner) rootView.findViewById(R.id.food_qty);
        // Must run after qty is found, since it fills that spinner.
        setQtyAdapter();
        add = (TextView) rootView.findViewById(R.id.add);
        add.setOnClickListener(this);
        total = (TextView) rootView.findViewById(R.id.total_amount);

        /*********** FLOATING ACTION BUTTON ************/
        fabOK = (FloatingActionButton) rootView.findViewById(R.id.dashboard_fab_ok);
        fabOK.setOnClickListener(this);

        fabPrinter = (FloatingActionButton) rootView.findViewById(R.id.dashboard_fab_print_bill);
        fabPrinter.setOnClickListener(this);

        fabKitchen = (FloatingActionButton) rootView.findViewById(R.id.dashboard_fab_print_kitchan);
        fabKitchen.setOnClickListener(this);

        //Load animations for fab.
        rotate_forward = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_forward);
        rotate_backward = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_backward);

        fab_open = AnimationUtils.loadAnimation(getActivity(), R.anim.fab_open);
        fab_close = AnimationUtils.loadAnimation(getActivity(), R.anim.fab_close);


        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.dashboard_recycler_view);

        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        mRecyclerView.setHasFixedSize(true);

        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);

        // specify an adapter
        mAdapter = new BillAdapter(arOrderItemData, getActivity(), this);
        // At first the adapter shows the empty list of a new order.
        mRecyclerView.setAdapter(mAdapter);


        db = new DatabaseHandler(getActivity());
        // Food items are read once per view creation, so items stored later appear only after the
        // view is rebuilt.
        arFoodItemData = db.getAllFoodItem();

        // For a loaded order the list is replaced by its stored items and orderLenth records how
        // many there are, so later saves insert only what is added after. A new adapter is set
        // because the first one still holds the old list.
        if (args != null && args.containsKey("order_id")) {
            Log.e("order_id", "" + args.getLong("order_id"));
            Log.e("table_name", "" + args.getString("table_name"));
            tableName = args.getString("table_name");
            ordedId = args.getLong("order_id");
            arOrderItemData = db.getAllOrderedItem(ordedId);
            orderLenth = arOrderItemData.size();
            mAdapter = new BillAdapter(arOrderItemData, getActivity(), this);
            mRecyclerView.setAdapter(mAdapter);
            calculateTotalAmount();

        }
        // Copies the food names in list order into the array the ArrayAdapter needs.
        String strFoodItem[] = new String[arFoodItemData.size()];
        int x = 0;
        for (FoodItem record : arFoodItemData) {
            strFoodItem[x] = record.getFoodName();
            x = x + 1;
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(), R.layout.autocomplete, strFoodItem);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Suggestions appear after the first typed character.
        foodItem.setThreshold(1);
        foodItem.setAdapter(dataAdapter);
        foodItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The chosen text is matched against stored names instead of using position, which
                // indexes the filtered suggestions. If several items share a name, the last one
                // wins. Each pick builds a fresh OrderFoodItem, so one object is not added to the
                // list twice.
                String foodName = foodItem.getText().toString();
                for (int i = 0; i < arFoodItemData.size(); i++) {
                    if (foodName.equals(arFoodItemData.get(i).getFoodName())) {
                        OrderFoodItem mFoodItemm = new OrderFoodItem();
                        mFoodItemm.setName(arFoodItemData.get(i).getFoodName());
                        mFoodItemm.setAmount(arFoodItemData.get(i).getFoodAmount());
                        mFoodItem = mFoodItemm;
                    }
                }
            }
        });

        return rootView;
    }

    /**
     * Fills the quantity spinner with "1" up to the stored maximum, for example "1" to "5" for a
     * stored value of 5. A non-numeric stored value makes parseInt throw NumberFormatException,
     * and a value below 1 leaves the spinner empty.
     */
    private void setQtyAdapter() {

        ArrayList<String> listQty = new ArrayList<String>();
        for (int i = 1; i <= Integer.parseInt(SharedPref.getInstance().getQty(getActivity())); i++) {
            listQty.add("" + i);
        }
        CustomQtySpinnerAdapter spinAdapter = new CustomQtySpinnerAdapter(getActivity(), listQty);
        qty.setAdapter(spinAdapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.add:
                // Typing a name without choosing a suggestion leaves mFoodItem null, so Add does
                // nothing.
                if (mFoodItem != null) {
                    int food_qty = Integer.parseInt(qty.getSelectedItem().toString());
                    mFoodItem.setFood_qty(food_qty);
                    // Line total is unit price times quantity, for example 40.0 × 3 = 120.0;
                    // calculateTotalAmount sums these.
                    mFoodItem.setFood_total(mFoodItem.getFoodAmount() * mFoodItem.getFood_qty());
                    arOrderItemData.add(mFoodItem);
                    if (!arOrderItemData.isEmpty()) {
                        mAdapter.notifyDataSetChanged();
                    }
                    // Clears the inputs and mFoodItem so the next item starts from a fresh pick.
                    foodItem.setText("");
                    qty.setSelection(0);
                    mFoodItem = null;
                    calculateTotalAmount();

                }

                break;

            case R.id.dashboard_fab_ok:
                // When the buttons are already open, animateFAB closes them instead, so the same
                // button toggles. A ConcurrentModificationException raised during the check shows
                // the same message as an empty list.
                if (arOrderItemData != null)
                try {
                    if (mPrint.checkPrinterConnection()) {
                        if (arOrderItemData.size() > 0) {

                            animateFAB();

                        }
                        else {
                            Toast.makeText(getActivity(), "Add atleast one item", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), "Please Connect Printer", Toast.LENGTH_SHORT).show();
                    }
                }
                catch (ConcurrentModificationException e){
                    Toast.makeText(getActivity(), "Add atleast one item", Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.dashboard_fab_print_bill:
                //Close the fab options.
                isFabOpen = true;
                // isFabOpen was forced to true just above, so this always takes the closing branch
                // and hides the print buttons.
                animateFAB();
                doneClickCount = 0;
                //Means we add a new order
                if (ordedId == -1 && orderLenth == -1) {

                    Total total = new Total();
                    // The stored total is parsed back from the displayed text, which
                    // calculateTotalAmount writes with Double.toString, for example "155.5".
                    total.setOrder_total(Double.parseDouble(this.total.getText().toString().trim()));
                    total.setOrder_table_name(spinner.getSelectedItem().toString());
                    // The id returned for the new total row becomes the order id of every item,
                    // linking the items to this total.
                    long Primary_Key = db.addOrderedFoodItemTotal(total);
                    Log.e("Primary Key", "" + Primary_Key);

                    // Only writes every stored total to the log.
                    List<Total> totalll = db.getAllTotal();
                    for (Total cn : totalll) {
                        String log = "Id: " + cn.getOrder_id() + " ,Name: " + cn.getOrder_total() +
                                " ,Date: " + cn.getOrder_created_date();
                        // Writing order totals to log
                        Log.d("Name: ", log);
                    }

                    for (int i = 0; i < arOrderItemData.size(); i++) {
                        arOrderItemData.get(i).setID(Primary_Key);
                    }
                    db.addOrderedFoodItem(arOrderItemData, getContext());

                }
                //means we update old order
                else {
                    Total total = new Total();
                    total.setOrder_total(Double.parseDouble(this.total.getText().toString().trim()));
                    total.setOrder_table_name(spinner.getSelectedItem().toString());
                    total.setOrder_id(ordedId);
                    db.updateOrderedItemTotal(total);


                    // subList is a view of the bill list holding only items added since loading:
                    // with 3 loaded and 2 added it covers indexes 3 and 4. Setting the id through
                    // it changes those same items in the main list.
                    List<OrderFoodItem> arOrderItemtemp = arOrderItemData.subList(orderLenth, arOrderItemData.size());
                    for (int i = 0; i < arOrderItemtemp.size(); i++) {
                        arOrderItemtemp.get(i).setID(ordedId);
                    }
                    Log.e("Afetr removed old data", "" + arOrderItemData.size());
                    db.addOrderedFoodItem(arOrderItemtemp, getContext());
                }

                // The bill prints the whole list, stored and newly added items alike.
                mPrint.printBill(arOrderItemData);
                // Resets the screen after saving and printing, and starts a new order. The saved
                // rows keep the IDs set above.
                arOrderItemData.clear();
                this.total.setText("0");
                spinner.setSelection(0);
                mAdapter.clearDData();
                // Back to the new-order state, so the next save inserts a new total row.
                ordedId = -1;
                orderLenth = -1;
                break;
            case R.id.dashboard_fab_print_kitchan:
                //Close the fab options.
                isFabOpen = true;
                animateFAB();
                doneClickCount = 0;
                //Means we add a new order
                if (ordedId == -1 && orderLenth == -1) {
                    Total total = new Total();
                    total.setOrder_total(Double.parseDouble(this.total.getText().toString().trim()));
                    total.setOrder_table_name(spinner.getSelectedItem().toString());
                    long Primary_Key = db.addOrderedFoodItemTotal(total);
                    Log.e("Primary Key", "" + Primary_Key);

                    List<Total> totalll = db.getAllTotal();
                    for (Total cn : totalll) {
                        String log = "Id: " + cn.getOrder_id() + " ,Name: " + cn.getOrder_total() +
                                " ,Date: " + cn.getOrder_created_date();
                        // Writing order totals to log
                        Log.d("Name: ", log);
                    }

                    for (int i = 0; i < arOrderItemData.size(); i++) {
                        arOrderItemData.get(i).setID(Primary_Key);
                    }
                    db.addOrderedFoodItem(arOrderItemData, getContext());

                    // A new order sends all its items to the kitchen together with the selected
                    // table name.
                    mPrint.printKitchen(arOrderItemData, total.getOrder_table_name());
                }
                //means we update old order
                else {
                    Total total = new Total();
                    total.setOrder_total(Double.parseDouble(this.total.getText().toString().trim()));
                    total.setOrder_table_name(spinner.getSelectedItem().toString());
                    total.setOrder_id(ordedId);
                    db.updateOrderedItemTotal(total);


                    List<OrderFoodItem> arOrderItemTemp = arOrderItemData.subList(orderLenth, arOrderItemData.size());
                    for (int i = 0; i < arOrderItemTemp.size(); i++) {
                        arOrderItemTemp.get(i).setID(ordedId);
                    }
                    Log.e("Afetr removed old data", "" + arOrderItemTemp.size());
                    db.addOrderedFoodItem(arOrderItemTemp, getContext());
                    // For a loaded order, only the items added since loading go to the kitchen.
                    mPrint.printKitchen(arOrderItemTemp, total.getOrder_table_name());
                }

                // The kitchen print also clears the screen and starts a new order.
                arOrderItemData.clear();
                this.total.setText("0");
                spinner.setSelection(0);
                mAdapter.clearDData();
                ordedId = -1;
                orderLenth = -1;
                break;
        }
    }

    /**
     * Toggles the print buttons: opening rotates the OK icon forward, swaps it to the done icon,
     * shows both print buttons and makes them clickable; closing does the reverse and makes them
     * unclickable, so they respond only while shown.
     */
    private void animateFAB() {

        if (isFabOpen) {
            fabOK.startAnimation(rotate_backward);
            fabOK.setImageDrawable(getResources().getDrawable(R.drawable.ic_add_white_24px));
            fabPrinter.startAnimation(fab_close);
            fabPrinter.setClickable(false);
            fabKitchen.startAnimation(fab_close);
            fabKitchen.setClickable(false);
            isFabOpen = false;
            doneClickCount++;
        } else {
            fabOK.startAnimation(rotate_forward);
            fabOK.setImageDrawable(getResources().getDrawable(R.drawable.ic_done_white_24px));
            fabPrinter.startAnimation(fab_open);
            fabPrinter.setClickable(true);
            fabKitchen.startAnimation(fab_open);
            fabKitchen.setClickable(true);
            isFabOpen = true;
            doneClickCount++;
            Log.d("Raj", "open");

        }

    }







    /**
     * Sums every item's line total and shows it, for example 120.0 + 35.5 gives "155.5"; an empty
     * list shows "0.0". Runs after each load, add and delete.
     */
    private double calculateTotalAmount() {
        double total = 0;
        for (int i = 0; i < arOrderItemData.size(); i++) {
            total = total + arOrderItemData.get(i).getFood_total();
        }
        Log.e("Total", "" + total);
        this.total.setText(Double.toString(total));
        return total;
    }

    @Override
    public void AcceptClick(final OrderFoodItem mData, final int position) {
        new AlertDialog.Builder(getContext())
                .setTitle("Delete")
                .setMessage("Are you sure you want to delete this item?")
                .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The item is removed from the list and from the database in the same
                        // step.
                        arOrderItemData.remove(position);
                        db.deleteOrderedFoodItem(mData);
                        // Removing a stored item leaves one fewer stored, so later saves still
                        // insert every item not yet saved. A new order stays new.
                        if (position < orderLenth) {
                            // With 3 stored items and 1 added, deleting index 1 makes orderLenth
                            // 2, and the added item, now at index 2, is still counted as unsaved.
                            // For a new order orderLenth is -1, so no position matches.
                            orderLenth--;
                        }
                        Log.e("arOrderdatasixe",""+ arOrderItemData.size());
                        // When the last item goes, the loaded order's total row is deleted as well,
                        // and the screen starts a new order.
                        if(arOrderItemData.size()<=0)
                        {
                            db.deleteOrderedFoodItemTotal(ordedId);
                            ordedId = -1;
                            orderLenth = -1;
                        }

                        calculateTotalAmount();
                        // The total and the list are refreshed after every confirmed delete.
                        mAdapter.notifyDataSetChanged();
                    }
                })
                .setNegativeButton("NO", null)
                .show();


    }

}
