package com.syvelia.anand.restaurentbilingapp.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Lists the quantities "1" up to the stored maximum; the selected item is the quantity's text.
 */
public class CustomQtySpinnerAdapter extends ArrayAdapter<String> {

    public CustomQtySpinnerAdapter(Context context, ArrayList<String> quantities) {
        super(context, android.R.layout.simple_spinner_item, quantities);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
