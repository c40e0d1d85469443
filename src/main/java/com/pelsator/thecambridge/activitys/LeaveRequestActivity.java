/*
 * Hosts the leave request tabs in a ViewPager. onCreate empties FragmentNewLeaveReq's static list
 * of past requests, adds two tabs, gives PagerAdapter the tab count and links tabs and pages in
 * both directions. Selecting tab 1 calls callLeaveUpdates, which refreshes the past-request list
 * from that shared static data. As a LeaveStatusUpdater, the activity can also be asked for this
 * refresh through that interface.
 */
package com.pelsator.thecambridge.activitys;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import com.pelsator.thecambridge.Inerface.LeaveStatusUpdater;
import com.pelsator.thecambridge.PagerAdapter;
import com.pelsator.thecambridge.R;
import com.pelsator.thecambridge.fragments.FragmentNewLeaveReq;
import com.pelsator.thecambridge.fragments.FragmentOldLeaveReq;

/**
 * Leave requests in two tabs: tab 0 the form and the current requests (FragmentNewLeaveReq), tab 1
 * the past requests (FragmentOldLeaveReq), which tab 0 collects into its static list.
 */
public class LeaveRequestActivity extends BaseActivity implements LeaveStatusUpdater {
    TabLayout tabLayout;
    ViewPager viewPager;
    PagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leaverequestactivity);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Tab 0 fills the past requests again for this screen.
        FragmentNewLeaveReq.studelReqLeaveOld.clear();

        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.results_tab_new_leave));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.results_tab_old_leave));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        viewPager = (ViewPager) findViewById(R.id.pager);
        // The adapter gets the tab count, two here, so pages and tabs match one to one.
        adapter = new PagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // Swiping pages moves the tab indicator, and the tab listener below moves the pager when a
        // tab is tapped.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                // Tab 1's list is refreshed each time it is chosen, so rows collected by tab 0 in
                // the meantime appear.
                if (tab.getPosition() == 1)
                    callLeaveUpdates();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Shows on tab 1 the past requests that tab 0 has collected since tab 1 was created.
     */
    @Override
    public void callLeaveUpdates() {
        // The fragment is found through the fragment manager rather than a kept reference. A
        // FragmentOldLeaveReq whose view is not yet created is skipped.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FragmentOldLeaveReq && fragment.getView() != null) {
                RecyclerView recycleleavereq = fragment.getView().findViewById(R.id.recycleleavereq);
                // Assumes the list in the fragment's layout already has an adapter set.
                recycleleavereq.getAdapter().notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
