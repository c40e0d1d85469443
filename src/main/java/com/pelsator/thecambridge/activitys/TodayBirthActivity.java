/*
 * Shows a list that is already in memory, with no network call, by handing the static
 * MainStartActivity.birthdateList to a BirthDateAdp.
 */
package com.pelsator.thecambridge.activitys;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import com.pelsator.thecambridge.R;
import com.pelsator.thecambridge.adapters.BirthDateAdp;

/**
 * Today's birthdays: the list the home screen loaded from GetBirthday_Detail (its drawer count).
 */
public class TodayBirthActivity extends BaseActivity {

    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_todaybirthactivity);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        recyclerView = (RecyclerView) findViewById(R.id.birthRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The static list is read once, when the screen is created; entries the home screen loads
        // afterwards appear only if the adapter is notified.
        recyclerView.setAdapter(new BirthDateAdp(this, MainStartActivity.birthdateList));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
