/*
 * Shows a list of stored quotes picked by an integer "flag" extra from the launching intent: 10
 * loads every row, 11 loads favourites, and any other value loads the rows for that category. The
 * flag is kept as a string and reused for the toolbar title, the database query and the adapter.
 * onRestart repeats the query so that changes made on other screens appear on return. A banner ad
 * loads on create and on restart, and an interstitial prepared in onCreate is shown on leaving if
 * it has loaded.
 */
package com.elbetra.nepaliquotes;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class Show_List extends AppCompatActivity {
    String flag;
    ListView list;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show__list);
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        Intent i = getIntent();
        // A missing extra defaults to 0, so the screen shows "Normal Quotes" and queries category
        // "0".
        flag = String.valueOf(i.getIntExtra("flag", 0));

        // Without a toolbar in the layout the title and up arrow are not set.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(get_title(flag));
        }

        list = (ListView)findViewById(R.id.list_show_all);
        Local_Database database = new Local_Database(this);
        ArrayList<My_Model> models;
        if (flag.equals("10")) {
            models = database.fetch_all_data();
        } else if (flag.equals("11")) {
            models = database.fetch_fav_data();
        } else {
            models = database.fetch_specific_data(flag);
        }
        // On an empty result no adapter is attached, so the list stays blank and a toast asks the
        // user to sync.
        if (models.size() > 0) {
            MY_List_Adapter adapter = new MY_List_Adapter(models, getApplicationContext(), flag);
            list.setAdapter(adapter);
        }
        else {
            Toast.makeText(getApplicationContext(), "Sync First when internet is available", Toast.LENGTH_SHORT).show();
        }

        //Ads

        mAdView = (AdView)findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //prepare interstitial ad
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Parses the flag back to an int; parsing cannot fail because the flag was built with
     * String.valueOf. For example, "3" gives "Funny Status", while values with no case, such as 7
     * or 12, keep the default "Nepali Quotes".
     */
    private String get_title(String flag) {
        String title = "Nepali Quotes";
        switch (Integer.parseInt(flag)) {
            case 0: {
                title = "Normal Quotes";
                break;
            }
            case 1: {
                title = "Love Quotes";
                break;
            }
            case 2: {
                title = "Sad Status";
                break;
            }
            case 3: {
                title = "Funny Status";
                break;
            }
            case 4: {
                title = "Birth Day SMS";
                break;
            }
            case 5: {
                title = "Normal Jokes";
                break;
            }
            case 6: {
                title = "Jokes(18+)";
                break;
            }
            case 10: {
                title = "Latest Quotes";
                break;
            }
            case 11: {
                title = "My Favourites";
                break;
            }
        }
        return title;
    }

    @Override
    public void onRestart() {
        super.onRestart();
        list = (ListView)findViewById(R.id.list_show_all);
        Local_Database database = new Local_Database(this);
        ArrayList<My_Model> models;
        if (flag.equals("10")) {
            models = database.fetch_all_data();
        } else if (flag.equals("11")) {
            models = database.fetch_fav_data();
        } else {
            models = database.fetch_specific_data(flag);
        }
        MY_List_Adapter adapter = new MY_List_Adapter(models, getApplicationContext(), flag);
        list.setAdapter(adapter);

        //Ads
        mAdView = (AdView)findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The toolbar up arrow is handled as a back press.
            case android.R.id.home: {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                onBackPressed();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The interstitial is shown after super.onBackPressed has started finishing the activity.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
