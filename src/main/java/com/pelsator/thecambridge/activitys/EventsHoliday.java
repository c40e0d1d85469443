/*
 * Shows events and holidays as two swipeable tabs. The ViewPager gets an EventsPagerAdapter, and
 * setupWithViewPager makes one tab per page, titled by getPageTitle. The back key and the up arrow
 * both go through onBackPressed, which goes to MainStartActivity instead when
 * Glob.isFromNotyfication is set.
 */
package com.pelsator.thecambridge.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;

import com.pelsator.thecambridge.Glob;
import com.pelsator.thecambridge.R;
import com.pelsator.thecambridge.fragments.EventFragment;
import com.pelsator.thecambridge.fragments.HolidayFragment;

/**
 * Events and holidays in two tabs (EventFragment, HolidayFragment).
 */
public class EventsHoliday extends BaseActivity {

    TabLayout tabLayout;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eventsholiday);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new EventsPagerAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * FragmentPagerAdapter calls getItem only when no fragment exists yet for a position, and
     * keeps the fragments it has created in the fragment manager.
     */
    class EventsPagerAdapter extends FragmentPagerAdapter {

        EventsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is the events page; with getCount at 2, the only other position, 1, is
            // holidays.
            if (position == 0) {
                return new EventFragment();
            }
            return new HolidayFragment();
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Uses the same position test as getItem, so tab titles stay in line with their pages.
            return getString(position == 0 ? R.string.tab_events : R.string.tab_holidays);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // When the flag is true, back starts MainStartActivity and finishes this screen instead of
        // just popping it; the flag is read here but not cleared.
        if (Glob.isFromNotyfication) {
            startActivity(new Intent(EventsHoliday.this, MainStartActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
