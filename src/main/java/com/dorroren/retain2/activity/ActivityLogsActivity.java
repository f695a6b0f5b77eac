/*
 * Screen listing the stored activity log: shared toolbar without search, an open drawer, a title,
 * and an ActivityLogsFragment placed in the itemsList container.
 */
package com.dorroren.retain2.activity;

import android.os.Bundle;

import com.dorroren.retain2.R;
import com.dorroren.retain2.activity.fragment.ActivityLogsFragment;

/**
 * The app's activity log, newest first.
 */
public class ActivityLogsActivity extends BaseMenuActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binds the toolbar first, which setNavigationDrawer and getSupportActionBar both need.
        setToolbar(false);
        setNavigationDrawer(true);
        getSupportActionBar().setTitle(R.string.activity_logs);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.itemsList, new ActivityLogsFragment(), "VISIBLE_FRAGMENT").commit();
    }
}
