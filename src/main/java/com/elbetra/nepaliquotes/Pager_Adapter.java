/*
 * Supplies one Main_view_Fragment per quote to the ViewPager, handing each fragment its model in a
 * Bundle under the key "obj". The page count is the size of the list given at construction, so
 * getItem's position indexes within that list.
 */
package com.elbetra.nepaliquotes;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class Pager_Adapter extends FragmentPagerAdapter
{
    ArrayList<My_Model> my_models;
    Context context;
    public Pager_Adapter(FragmentManager fm, ArrayList<My_Model> objects, Context con) {
        super(fm);
        this.context=con;
        this.my_models=objects;
    }

    @Override
    public Fragment getItem(int position)
    {
        Fragment fragment=new Main_view_Fragment();
        Bundle bundle=new Bundle();
        bundle.putSerializable("obj",this.my_models.get(position));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return this.my_models.size();
    }
}
