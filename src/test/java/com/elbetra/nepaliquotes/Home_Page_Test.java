/*
 * Drives Home_Page under Robolectric against an in-process Quotes_Server seeded from quotes.tsv,
 * one fresh server and activity per test. Button clicks start AsyncTasks, and finish_tasks waits
 * for them and then runs their main-thread results, so each assertion on the database, toasts or
 * started Intents follows that call. Some tests stop the server midway to reach the error toasts.
 */
package com.elbetra.nepaliquotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import quotes_server.Quotes_Server;

@RunWith(RobolectricTestRunner.class)
public class Home_Page_Test {
    HttpServer server;
    Home_Page home;
    Local_Database database;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port; the real port is read back from the server
        // address.
        server = Quotes_Server.start(0, "stubs/quotes_server/quotes.tsv");
        // Set before the activity is built, with the chosen port, so the base URL is already in
        // place when the activity starts.
        System.setProperty("quotes.server", "http://127.0.0.1:" + server.getAddress().getPort());
        home = Robolectric.buildActivity(Home_Page.class).setup().get();
        // Opened on the activity's context so the tests can read the rows the sync stored.
        database = new Local_Database(home);
    }

    @After
    public void stop() {
        server.stop(0);
    }

    // waits for the AsyncTasks started so far, then runs their onPostExecute
    static void finish_tasks() throws Exception {
        final CountDownLatch done = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs its work one item at a time in order, so this Runnable runs only
        // after the tasks queued before it have finished.
        AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                done.countDown();
            }
        });
        // The 20-second limit makes a stuck task fail the test instead of hanging it.
        assertTrue(done.await(20, TimeUnit.SECONDS));
        // Idling the main looper runs the onPostExecute calls that the finished tasks posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        home.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void pick_type(int type) {
        ListView types = (ListView)home.findViewById(R.id.type_list);
        // Position and id are both the row index; no row view is needed for the listener.
        types.performItemClick(null, type, type);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assert_opened_list(int flag) {
        // Takes the next started Intent off the queue, so each start can be checked only once.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(Show_List.class.getName(), started.getComponent().getClassName());
        assertEquals(flag, started.getIntExtra("flag", -1));
    }

    @Test
    public void start_offers_every_entry_and_a_type_opens_its_list() {
        ListView types = (ListView)home.findViewById(R.id.type_list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < types.getAdapter().getCount(); i++) {
            names.add(types.getAdapter().getItem(i).toString());
        }
        // Seven rows, so index 3 is "Funny Status" and index 6 is "Jokes(18+)".
        assertEquals(Arrays.asList("Normal Quotes", "Love Quotes", "Sad Status", "Funny Status",
                "Birth Day SMS", "Normal Jokes", "Jokes(18+)"), names);
        assertEquals("Latest Quotes", ((Button)home.findViewById(R.id.latest_btn)).getText().toString());
        assertEquals("My Favourites", ((Button)home.findViewById(R.id.fav_btn)).getText().toString());
        assertEquals("Sync", ((Button)home.findViewById(R.id.sync_btn)).getText().toString());
        assertEquals("Send a quote", ((Button)home.findViewById(R.id.send_btn)).getText().toString());
        pick_type(3);
        assert_opened_list(3);
    }

    @Test
    public void sync_stores_the_new_quotes_once() throws Exception {
        // Clicked without idling, so the "loading" fragment can be seen before the task's result
        // removes it.
        home.findViewById(R.id.sync_btn).performClick();
        home.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("loading"));
        finish_tasks();
        assertNull(home.getSupportFragmentManager().findFragmentByTag("loading"));
        // After the first sync the highest stored id is expected to be 8, from the seeded quotes.
        assertEquals(8, database.fetch_last_id());
        assertEquals(2, database.fetch_specific_data("0").size());
        assertEquals("मनको शान्ति नै सबैभन्दा ठूलो धन हो।", database.fetch_specific_data("0").get(0).getBody());
        // The server answers "0" when no quote has an id above the one posted, and this second
        // sync is expected to add nothing.
        click(R.id.sync_btn);
        finish_tasks();
        assertEquals("All quotes and Status are Up to Date", ShadowToast.getTextOfLatestToast());
        assertEquals(2, database.fetch_specific_data("0").size());
        // With the server down the request fails, which is expected to give the error toast.
        server.stop(0);
        click(R.id.sync_btn);
        finish_tasks();
        assertEquals("error!! sync again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void latest_syncs_then_opens_the_latest_list() throws Exception {
        click(R.id.latest_btn);
        finish_tasks();
        assertEquals(8, database.fetch_last_id());
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals("list_show_activity", started.getAction());
        // Latest opens its list through the action "list_show_activity" with flag 10; the next
        // line checks the action resolves to Show_List.
        assertEquals(10, started.getIntExtra("flag", -1));
        assertEquals(Show_List.class.getName(), home.getPackageManager().resolveActivity(started, 0).activityInfo.name);
    }

    @Test
    public void send_reaches_the_server_and_the_next_sync() throws Exception {
        ((EditText)home.findViewById(R.id.send_name)).setText("Kiran");
        ((EditText)home.findViewById(R.id.send_body)).setText("Hard work is the key to success.");
        ((Spinner)home.findViewById(R.id.send_type)).setSelection(3);
        click(R.id.send_btn);
        finish_tasks();
        assertEquals("Thank you for Sending your Quotes", ShadowToast.getTextOfLatestToast());
        click(R.id.sync_btn);
        finish_tasks();
        // The name sent comes back as the title, under the type "3" from spinner position 3.
        My_Model sent = database.fetch_specific_data("3").get(0);
        assertEquals("Kiran", sent.getTitle());
        assertEquals("Hard work is the key to success.", sent.getBody());
        ((EditText)home.findViewById(R.id.send_body)).setText("");
        click(R.id.send_btn);
        finish_tasks();
        assertEquals("error!! send again", ShadowToast.getTextOfLatestToast());
        ((EditText)home.findViewById(R.id.send_body)).setText("Hard work is the key to success.");
        server.stop(0);
        // Cleared so the last check cannot pass on the identical toast from the empty-body send.
        ShadowToast.reset();
        click(R.id.send_btn);
        finish_tasks();
        assertEquals("error!! send again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adult_jokes_open_only_after_the_user_says_yes_once() {
        // A second PrefManager on the same context reads the value the activity stores.
        PrefManager pref = new PrefManager(home);
        pick_type(6);
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(question.isShowing());
        question.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("0", pref.is_adult());
        pick_type(6);
        question = ShadowAlertDialog.getLatestAlertDialog();
        question.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assert_opened_list(6);
        assertEquals("1", pref.is_adult());
        // Cleared so the null below proves the third tap on row 6 showed no dialog.
        ShadowAlertDialog.reset();
        pick_type(6);
        assert_opened_list(6);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
