/*
 * Feeds a tab pager its pages: a new FragmentNewLeaveReq at position 0 and a new
 * FragmentOldLeaveReq at position 1, while the caller sets the page count.
 */
package com.pelsator.thecambridge;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.pelsator.thecambridge.fragments.FragmentNewLeaveReq;
import com.pelsator.thecambridge.fragments.FragmentOldLeaveReq;

public class PagerAdapter extends FragmentStatePagerAdapter {
    int mNumOfTabs;


    public PagerAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                FragmentNewLeaveReq tab1 = new FragmentNewLeaveReq();
                return tab1;
            case 1:
                FragmentOldLeaveReq tab2 = new FragmentOldLeaveReq();
                return tab2;
            // getCount returns mNumOfTabs, so a count above 2 makes the pager ask for positions
            // that land here and get null.
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
