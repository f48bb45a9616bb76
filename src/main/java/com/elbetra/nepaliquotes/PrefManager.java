/*
 * Stores and reads one "adult" string in the private user_data preferences. is_adult returns "0"
 * when nothing has been saved, and saveDetails writes asynchronously through apply.
 */
package com.elbetra.nepaliquotes;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {
    Context context;
    PrefManager(Context c){
        this.context=c;
    }
    public void saveDetails(String adult)
    {
        SharedPreferences prefs = context.getSharedPreferences("user_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putString("adult", adult);
        editor.apply();
    }
    public String is_adult()
    {
        String adult_check;
        SharedPreferences prefs = context.getSharedPreferences("user_data", Context.MODE_PRIVATE);
        adult_check=prefs.getString("adult","0");
        return  adult_check;
    }
}
