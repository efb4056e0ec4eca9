/*
 * Shows four editable settings (restaurant name, location, table label and quantity), fills them
 * from SharedPref when the view is created, and writes them back when the save button is tapped.
 * Loading and saving use the same string-resource keys, so a saved value appears the next time the
 * screen opens. A save goes through only when every field is non-blank after trimming. Otherwise
 * nothing is written and a toast asks for valid data.
 */
package com.syvelia.anand.restaurentbilingapp.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.syvelia.anand.restaurentbilingapp.R;
import com.syvelia.anand.restaurentbilingapp.utilis.SharedPref;

public class Setting extends Fragment implements View.OnClickListener{

    private EditText edtName,edtLocation,edtTable,edtQty;

    public Setting(){
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_setting, container, false);
        edtName=(EditText) rootView.findViewById(R.id.company_name);
        edtLocation=(EditText) rootView.findViewById(R.id.comapny_location);
        edtTable=(EditText) rootView.findViewById(R.id.table_name);
        edtQty=(EditText)rootView.findViewById(R.id.qty);
        // The fragment itself handles the click, and onClick tells buttons apart by view id.
        rootView.findViewById(R.id.save).setOnClickListener(this);
        // This must run after the four lookups above, because setData writes into those fields.
        setData();
        return rootView;
    }

    private void setData(){
       // Each getter falls back to a built-in default when nothing has been saved, so the fields
       // are never empty on first launch.
       edtName.setText(SharedPref.getInstance().getRestaurantName(getActivity()));
       edtLocation.setText(SharedPref.getInstance().getRestaurantLocation(getActivity()));
       edtTable.setText(SharedPref.getInstance().getTableNameAs(getActivity()));
       edtQty.setText(SharedPref.getInstance().getQty(getActivity()));
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.save:
                // A field that holds only spaces trims to "" and fails this check, so all four
                // fields are rejected together.
                if(!edtName.getText().toString().trim().isEmpty() &&
                        !edtLocation.getText().toString().trim().isEmpty() &&
                        !edtTable.getText().toString().trim().isEmpty() &&
                        !edtQty.getText().toString().trim().isEmpty()){

                    // Each call commits its own key, so the four values are written one after
                    // another rather than as one edit.
                    SharedPref.getInstance().setSharedValue(getActivity(),getString(R.string.restaurant_name),edtName.getText().toString().trim());
                    SharedPref.getInstance().setSharedValue(getActivity(),getString(R.string.restaurant_location),edtLocation.getText().toString().trim());
                    SharedPref.getInstance().setSharedValue(getActivity(),getString(R.string.restaurant_table),edtTable.getText().toString().trim());
                    // The quantity is kept as trimmed text, which matches getQty reading it back
                    // with getString.
                    SharedPref.getInstance().setSharedValue(getActivity(),getString(R.string.qty),edtQty.getText().toString().trim());

                    Toast.makeText(getActivity(),"Successfully saved",Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(getActivity(),"Enter valid data",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
