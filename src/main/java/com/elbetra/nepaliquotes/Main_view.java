/*
 * Shows one quote per page in a ViewPager, starting at the position the list row passed in, with a
 * toolbar title chosen from the screen flag. An interstitial ad is requested on create and shown
 * when the user leaves by the up button or by back.
 */
package com.elbetra.nepaliquotes;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class Main_view extends AppCompatActivity  {
    int position;
    String flag;
    ViewPager view;
    ArrayList<My_Model> my_models;
    private InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_view);
        // Must run before the toolbar and pager setup, which read flag, my_models and position.
        get_values_from_list();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
         if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
             // Requires the flag extra to hold a decimal number, since get_title parses it and
             // parseInt throws on null or non-numeric text.
             getSupportActionBar().setTitle(get_title(this.flag));
        }
        view=(ViewPager)findViewById(R.id.main_view_pager);
        Pager_Adapter pager=new Pager_Adapter(getSupportFragmentManager(),this.my_models,this);
        view.setAdapter(pager);
        // Opens on the tapped quote; the position defaults to 0 when the pos extra is absent.
        view.setCurrentItem(position);

        // adMob
        mInterstitialAd = new InterstitialAd(this);
        // The ad loads asynchronously, so isLoaded stays false until the request completes, and
        // leaving earlier shows no ad.
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());


    }
    private void get_values_from_list(){
        Intent ilt=getIntent();
        this.my_models=(ArrayList<My_Model>)ilt.getSerializableExtra("list_obj");
        this.position=ilt.getIntExtra("pos",0);
        this.flag=ilt.getStringExtra("flag");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean handled=false;
        switch (item.getItemId()){
            case android.R.id.home:
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                onBackPressed();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
       return  handled;
    }
    /**
     * Maps the flag to a title. For example, "2" gives Sad Status, "10" gives Latest and "11"
     * gives My Favourites; any other number falls back to Nepali Quotes.
     */
    private String get_title(String flag)
    {
        String  title;
        switch (Integer.parseInt(flag))
        {

            case 0:
                title="Normal Quotes";
                break;
            case 1:
                title="Love Quotes";
                break;
            case 2:
                title="Sad Status";
                break;
            case 3:
                title="Funny Status";
                break;
            case 4:
                title="Birth Day SMS";
                break;
            case 5:
                title="Normal Jokes";
                break;
            case 6:
                title="Jokes(18+)";
                break;
            case 10:
                title="Latest";
                break;
            case 11:
                title="My Favourites";
                break;
            default:
                title="Nepali Quotes";
                break;

        }
        return  title;
    }

    @Override
    public void onBackPressed() {
        // The ad is shown after the default back handling has run.
        super.onBackPressed();
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
