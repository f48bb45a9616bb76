/*
 * Shows the home screen and routes its taps. A row of the type list starts Show_List with the row
 * position as the int extra "flag", but row 6 first needs PrefManager to hold "1" and otherwise
 * asks through a dialog. Latest and sync show a CatLoadingView tagged "loading" and run Pull_Data
 * with flags 1 and 0; favourites opens flag 11; send hands the typed fields to Push_Data.
 */
package com.elbetra.nepaliquotes;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.roger.catloadinglibrary.CatLoadingView;

public class Home_Page extends AppCompatActivity {
    /**
     * Set in onCreate before the list listener is attached; both the listener and the dialog's yes
     * button read it.
     */
    PrefManager pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home__page);
        pref = new PrefManager(this);
        ListView types = (ListView)findViewById(R.id.type_list);
        types.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The flag is the row position, so row 3 opens flag 3; only row 6 is gated, and it
                // opens at once once the stored value is "1".
                if (position == 6 && !pref.is_adult().equals("1")) {
                    ask_adult();
                } else {
                    open_list(position);
                }
            }
        });
    }

    private void ask_adult() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.adult_question)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stored before opening, so later taps on row 6 pass the check in
                        // onItemClick with no dialog.
                        pref.saveDetails("1");
                        open_list(6);
                    }
                })
                .setNegativeButton(R.string.no, null)
                .show();
    }

    private void open_list(int flag) {
        Intent it = new Intent(this, Show_List.class);
        it.putExtra("flag", flag);
        startActivity(it);
    }

    private void pull_data(int flag) {
        CatLoadingView load_view = new CatLoadingView();
        // The loader is shown first and then handed to the task together with the flag.
        load_view.show(getSupportFragmentManager(), "loading");
        new Pull_Data(this, load_view, flag).execute();
    }

    public void open_latest(View v) {
        pull_data(1);
    }

    public void open_favourites(View v) {
        open_list(11);
    }

    public void sync(View v) {
        pull_data(0);
    }

    public void send_quote(View v) {
        String name = ((EditText)findViewById(R.id.send_name)).getText().toString();
        String body = ((EditText)findViewById(R.id.send_body)).getText().toString();
        // The type is the spinner's zero-based position as a string, so the fourth entry is sent
        // as "3".
        int type = ((Spinner)findViewById(R.id.send_type)).getSelectedItemPosition();
        new Push_Data(this, name, body, String.valueOf(type)).execute();
    }
}
