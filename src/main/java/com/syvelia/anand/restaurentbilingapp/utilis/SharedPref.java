/*
 * Gives app-wide access to a single private preferences file named by preferenceName. The wrapper
 * object and the SharedPreferences handle are both created lazily and cached in static fields.
 * Each setter writes and commits one key, and each getter returns a fixed default when the key is
 * missing.
 */
package com.syvelia.anand.restaurentbilingapp.utilis;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvelia.anand.restaurentbilingapp.R;

public class SharedPref implements AppConstants.SharedConstants {

    private static SharedPref sharedPref=null;

    private static SharedPreferences preference=null;

    public static SharedPref getInstance(){
        return sharedPref!=null?sharedPref:(sharedPref=new SharedPref());
    }

    public static SharedPreferences getPreferenceInstance(Context context){
        // The handle is cached on the first call, so the context passed later only matters while
        // the cache is still empty.
        return preference!=null?preference:(preference=context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE));
    }

    public void setSharedValue(Context context,String key,String value){
        // This call makes sure the static field is set before edit() is called on it, because on
        // the very first write it would still be null.
        getPreferenceInstance(context);
        SharedPreferences.Editor editor=preference.edit();
        editor.putString(key,value);
        // commit writes synchronously and blocks until the value is stored.
        editor.commit();
    }

    public void setSharedValue(Context context,String key,int value){
        getPreferenceInstance(context);
        SharedPreferences.Editor editor=preference.edit();
        editor.putInt(key,value);
        editor.commit();
    }

    public void setSharedValue(Context context,String key,Boolean value){
        getPreferenceInstance(context);
        SharedPreferences.Editor editor=preference.edit();
        editor.putBoolean(key,value);
        editor.commit();
    }

    public Boolean getBooleanValue(Context context,String key){
        // The generic getters return false, 0 or null when the key is absent.
        return getPreferenceInstance(context).getBoolean(key,false);
    }

    public int getIntVlue(Context context,String key){
        return getPreferenceInstance(context).getInt(key,0);
    }
    public String getStringVlue(Context context,String key){
        return getPreferenceInstance(context).getString(key,null);
    }

    public String getRestaurantName(Context context){
        // The key is resolved from a string resource through the context, matching the key Setting
        // saves under.
        return getPreferenceInstance(context).getString(context.getString(R.string.restaurant_name),"Kavi");
    }

    public String getRestaurantLocation(Context context){
        return getPreferenceInstance(context).getString(context.getString(R.string.restaurant_location),"Chennai");
    }
    public String getTableNameAs(Context context){
        return getPreferenceInstance(context).getString(context.getString(R.string.restaurant_table),"Table");
    }

    public String getQty(Context context){
        // The default is the string "8" because the value is stored as a string, and reading this
        // key with getInt would throw ClassCastException.
        String qty=getPreferenceInstance(context).getString(context.getString(R.string.qty),"8");
        return qty;
    }
}
