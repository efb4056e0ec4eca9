package com.syvelia.anand.restaurentbilingapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.syvelia.anand.restaurentbilingapp.R;

import java.util.ArrayList;

/**
 * Lists the table names in the action bar's spinner. The selected name is shown in white so it
 * reads on the bar; the selected item is the name itself.
 */
public class CustomSpinnerAdapter extends ArrayAdapter<String> {

    public CustomSpinnerAdapter(Context context, ArrayList<String> tableNames) {
        super(context, android.R.layout.simple_spinner_item, tableNames);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setTextColor(getContext().getResources().getColor(R.color.white));
        return view;
    }
}
