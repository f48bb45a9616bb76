/*
 * Starts the quotes server on a free port, builds Home_Page as the tests do, prints the activity
 * title and then walks its view tree depth first, printing one line per shown value. Spinners
 * print their selection, lists print every item, text views print their text or, when empty, their
 * hint in parentheses; other leaf views print nothing.
 */
package com.elbetra.nepaliquotes;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import quotes_server.Quotes_Server;

// Starts the app under Robolectric, its host here: mvn -q test -Dtest=Start_App
// It starts the quotes server stand-in, launches the launcher activity and prints what its screen shows.
@RunWith(RobolectricTestRunner.class)
public class Start_App {
    @Test
    public void start() throws Exception {
        HttpServer server = Quotes_Server.start(0, "stubs/quotes_server/quotes.tsv");
        System.setProperty("quotes.server", "http://127.0.0.1:" + server.getAddress().getPort());
        Home_Page home = Robolectric.buildActivity(Home_Page.class).setup().get();
        System.out.println(home.getTitle());
        print(home.getWindow().getDecorView());
        server.stop(0);
    }

    private static void print(View v) {
        // Spinner is tested before AdapterView because a Spinner is also an AdapterView and would
        // otherwise print all its entries.
        if (v instanceof Spinner) {
            System.out.println("  [" + ((Spinner)v).getSelectedItem() + " v]");
        } else if (v instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>)v;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                System.out.println("  [" + list.getAdapter().getItem(i) + "]");
            }
        } else if (v instanceof TextView) {
            TextView text = (TextView)v;
            System.out.println("  " + (text.getText().length() > 0 ? text.getText() : "(" + text.getHint() + ")"));
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup)v).getChildCount(); i++) {
                print(((ViewGroup)v).getChildAt(i));
            }
        }
    }
}
