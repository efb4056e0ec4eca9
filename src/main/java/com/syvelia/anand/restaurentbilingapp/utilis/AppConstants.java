/*
 * Provides a short-toast helper and nested constant interfaces. SharedConstants supplies the
 * preference file name that SharedPref picks up by implementing it.
 */
package com.syvelia.anand.restaurentbilingapp.utilis;

import android.content.Context;
import android.widget.Toast;

public class AppConstants {


    public static void showToastMessages(Context context,String messages){
        Toast.makeText(context,messages,Toast.LENGTH_SHORT).show();
    }

    public interface urlConstants{

    }

    public interface SharedConstants{
        String preferenceName="restaurantBilling";
    }
}
