/*
 * Lists stored order totals from DatabaseHandler in a RecyclerView and shows the sum of the listed
 * totals. onResume loads every total. The menu can reload them all or open a date picker that
 * keeps only totals whose date text equals the picked day written as dd-MM-yyyy. Tapping a row,
 * reported back through HistoryAdapterToFragment, replaces this screen with a DashBoard given that
 * order's id and table name, which DashBoard loads for editing.
 */
package com.syvelia.anand.restaurentbilingapp.fragment;

import android.app.DatePickerDialog;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.syvelia.anand.restaurentbilingapp.Database.DatabaseHandler;
import com.syvelia.anand.restaurentbilingapp.R;
import com.syvelia.anand.restaurentbilingapp.adapter.HistoryAdapter;
import com.syvelia.anand.restaurentbilingapp.controller.HistoryAdapterToFragment;
import com.syvelia.anand.restaurentbilingapp.pojoClass.Total;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class History extends Fragment implements HistoryAdapterToFragment {

    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    DatabaseHandler db;
    /**
     * The totals last read from the database; the date filter reads all of them again before
     * filtering.
     */
    private List<Total> arOrderFoodItemsTotal;
    /**
     * Shows the sum of whichever totals are listed.
     */
    TextView total;
    /**
     * The filter compares strings, so this pattern must match the text getOrder_date returns, for
     * example "05-03-" followed by the year.
     */
    private SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Needed so onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true);
        View rootView = inflater.inflate(R.layout.fragment_history, container, false);
        db = new DatabaseHandler(getActivity());

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.history_recycler_view);
        total = (TextView) rootView.findViewById(R.id.total_amount);

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes items already in the menu so only the history menu is shown.
        menu.clear();
        inflater.inflate(R.menu.menu_history, menu);

        MenuItem calendarItem = menu.findItem(R.id.calender);
        Drawable newIcon = calendarItem.getIcon();
        // mutate gives this icon its own drawable state, so tinting it white leaves other uses of
        // the same drawable resource unchanged.
        newIcon.mutate().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        calendarItem.setIcon(newIcon);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.all:
                // Rereads every total, shows it with a new adapter and sums it.
                arOrderFoodItemsTotal = db.getAllTotal();
                mAdapter = new HistoryAdapter(arOrderFoodItemsTotal, getActivity(), History.this);
                mRecyclerView.setAdapter(mAdapter);
                callCalculateToatl(arOrderFoodItemsTotal);
                break;
            case R.id.calender:
                showDateDialog();
                break;
        }


        return super.onOptionsItemSelected(item);
    }

    private void showDateDialog() {
        Log.e("year", "");
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // The picker opens on today's date.
        DatePickerDialog datePicker = new DatePickerDialog(getActivity(), myDateListener, year, month, day);
        // Caps the picker just below the current time, so future days cannot be chosen.
        datePicker.getDatePicker().setMaxDate(new Date().getTime() - 16L);
        datePicker.show();

    }

    private DatePickerDialog.OnDateSetListener myDateListener = new
            DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // Acts only while the picker view is on screen.
                    if (view.isShown()) {
                        Log.e("year", year + "month" + monthOfYear + "1day" + dayOfMonth);
                        Calendar newDate = Calendar.getInstance();
                        // The picker's month is zero-based like Calendar's, so day 5 with month
                        // index 2 formats as "05-03-" followed by the year.
                        newDate.set(year, monthOfYear, dayOfMonth);
                        String selectedDate = dateFormatter.format(newDate.getTime());
                        // When no total has that date, the list is empty and the sum shows "0.0".
                        arOrderFoodItemsTotal = db.getAllTotal();

                        List<Total> selectedDateList = new ArrayList<Total>();
                        for (int i = 0; i < arOrderFoodItemsTotal.size(); i++) {
                            if (arOrderFoodItemsTotal.get(i).getOrder_date().equals(selectedDate)) {
                                selectedDateList.add(arOrderFoodItemsTotal.get(i));

                            }
                        }
                        Log.e("size", "" + arOrderFoodItemsTotal.size());
                        mAdapter = new HistoryAdapter(selectedDateList, getActivity(), History.this);
                        mRecyclerView.setAdapter(mAdapter);
                        callCalculateToatl(selectedDateList);


                    }

                }
            };

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every resume so orders saved elsewhere appear; when none are stored, the list
        // and sum are left as they are.
        arOrderFoodItemsTotal = db.getAllTotal();
        if (!arOrderFoodItemsTotal.isEmpty()) {
            // this is data for recycler view
            // use this setting to improve performance if you know that changes
            // in content do not change the layout size of the RecyclerView
            mRecyclerView.setHasFixedSize(true);

            // use a linear layout manager
            mLayoutManager = new LinearLayoutManager(getContext());
            mRecyclerView.setLayoutManager(mLayoutManager);

            // specify an adapter
            mAdapter = new HistoryAdapter(arOrderFoodItemsTotal, getActivity(), History.this);
            mRecyclerView.setAdapter(mAdapter);
            callCalculateToatl(arOrderFoodItemsTotal);


        }
    }

    /**
     * Adds up each order's total and shows it with Double.toString, for example 120.0 + 80.5 gives
     * "200.5"; an empty list shows "0.0" and null leaves the text unchanged.
     */
    private void callCalculateToatl(List<Total> mData) {
        if (mData != null) {
            double totalAmount = 0;
            for (int i = 0; i < mData.size(); i++) {
                totalAmount = totalAmount + mData.get(i).getOrder_total();
            }
            total.setText(Double.toString(totalAmount));
        }
    }

    @Override
    public void onHistoryItemClick(long mOrderid, String orderTableName) {
        // Called by HistoryAdapter with the tapped row's order id and table name.
        callDashBoardFragment(mOrderid, orderTableName);
    }

    /**
     * The transaction is not added to the back stack, so Back does not return to this list.
     */
    private void callDashBoardFragment(long mOrderid, String orderTableName) {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        DashBoard fragDashboard = new DashBoard();
        Bundle bundle = new Bundle();
        // These keys are the ones DashBoard checks in its arguments to load the order.
        bundle.putLong("order_id", mOrderid);
        bundle.putString("table_name", orderTableName);
        fragDashboard.setArguments(bundle);
        ft.replace(R.id.fragment_container, fragDashboard);
        ft.commit();
    }


}
