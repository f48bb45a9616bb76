/*
 * Checks Show_List and Main_view under Robolectric on four stored quotes: which rows each flag
 * lists and in what order, opening a row in Main_view, and the favourite and copy buttons on a
 * page. Main_view is started from the Intent the list itself produced, so the extras it reads are
 * the ones the list sends.
 */
package com.elbetra.nepaliquotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Show_List_Test {
    Application app;

    @Before
    public void get_app() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Two quotes of type "1", one of "2" and one of "5", inserted in that order.
     */
    private void store_four() {
        new Local_Database(app).insert_all_data(Arrays.asList(
                new My_Model("A", "love one", "1", 1, 0),
                new My_Model("B", "sad one", "2", 2, 0),
                new My_Model("C", "joke one", "5", 3, 0),
                new My_Model("D", "love two", "1", 4, 0)));
    }

    private ActivityController<Show_List> show_list(int flag) {
        Intent it = new Intent(app, Show_List.class);
        it.putExtra("flag", flag);
        return Robolectric.buildActivity(Show_List.class, it).setup();
    }

    private List<String> bodies(Show_List activity) {
        ListView list = (ListView)activity.findViewById(R.id.list_show_all);
        List<String> out = new ArrayList<>();
        // The adapter check gives an empty list when the screen never set an adapter.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            out.add(((My_Model)list.getAdapter().getItem(i)).getBody());
        }
        return out;
    }

    @Test
    public void browse_lists_only_the_type_and_latest_leaves_jokes_out() {
        store_four();
        Show_List love = show_list(1).get();
        assertEquals("Love Quotes", love.getSupportActionBar().getTitle());
        // The later-inserted love quote is expected first.
        assertEquals(Arrays.asList("love two", "love one"), bodies(love));
        // Flag 10 is expected to list types "1" and "2" and leave out the type "5" quote.
        assertEquals(Arrays.asList("love two", "sad one", "love one"), bodies(show_list(10).get()));
    }

    @Test
    public void browse_empty_database_asks_to_sync() {
        // With nothing stored, building the list is expected to ask for a sync by toast.
        show_list(0);
        assertEquals("Sync First when internet is available", ShadowToast.getTextOfLatestToast());
    }

    // taps the card of a row and opens Main_view from the Intent the list started
    private ActivityController<Main_view> read(Show_List list_activity, int row) {
        ListView list = (ListView)list_activity.findViewById(R.id.list_show_all);
        // getView builds a fresh row view so its card can be clicked without laying out the list.
        View row_view = list.getAdapter().getView(row, null, list);
        row_view.findViewById(R.id.card_list).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Main_view.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(Main_view.class, started).setup();
    }

    private View current_page(Main_view main_view) {
        // Idled so the pager has attached its page fragments before one is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        int item = main_view.view.getCurrentItem();
        Fragment page = main_view.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.main_view_pager + ":" + item);
        return page.getView();
    }

    @Test
    public void read_opens_the_tapped_quote_and_up_returns() {
        store_four();
        ActivityController<Main_view> controller = read(show_list(1).get(), 1);
        Main_view main_view = controller.get();
        assertEquals(1, main_view.getIntent().getIntExtra("pos", -1));
        assertEquals("1", main_view.getIntent().getStringExtra("flag"));
        // Row 1 of flag 1 arrives as position 1, the flag as the string "1" and both love quotes
        // as the list.
        assertEquals(2, ((ArrayList<?>)main_view.getIntent().getSerializableExtra("list_obj")).size());
        assertEquals("love one", ((TextView)current_page(main_view).findViewById(R.id.show_item)).getText().toString());
        assertEquals("Love Quotes", main_view.getSupportActionBar().getTitle());
        shadowOf(main_view).clickMenuItem(android.R.id.home);
        assertTrue(main_view.isFinishing());
    }

    @Test
    public void favourite_marks_and_unmarks_the_quote() {
        store_four();
        // Row 0 of flag 2 is the only type "2" quote, "sad one".
        Main_view main_view = read(show_list(2).get(), 0).get();
        View love_button = current_page(main_view).findViewById(R.id.love_button);
        love_button.performClick();
        ActivityController<Show_List> favourites = show_list(11);
        assertEquals(Arrays.asList("sad one"), bodies(favourites.get()));
        love_button.performClick();
        // The favourites screen goes through stop and restart, after which it is expected to show
        // the unmarked quote gone.
        favourites.pause().stop().restart().start().resume();
        assertEquals(Arrays.asList(), bodies(favourites.get()));
    }

    @Test
    public void copy_puts_the_quote_on_the_clipboard() {
        store_four();
        Main_view main_view = read(show_list(2).get(), 0).get();
        current_page(main_view).findViewById(R.id.copy_btn).performClick();
        ClipboardManager clipboard = (ClipboardManager)app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("sad one", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("text copied", ShadowToast.getTextOfLatestToast());
    }
}
