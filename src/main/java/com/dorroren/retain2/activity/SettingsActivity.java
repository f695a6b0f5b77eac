/*
 * Settings screen with two rows: one opens the activity-logs screen and the other the
 * build-version screen. The layout is set and bound before the toolbar and drawer setup from
 * BaseMenuActivity, and the click listeners are attached last.
 */
package com.dorroren.retain2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorroren.retain2.R;

public class SettingsActivity extends BaseMenuActivity {

    @Bind(R.id.activityLogsLayout)
    RelativeLayout activityLogsLayout;

    @Bind(R.id.generalLayout)
    RelativeLayout generalLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // The listeners below use the bound fields, so binding must come first or those fields
        // would be null.
        ButterKnife.bind(this);
        setToolbar(false);
        setNavigationDrawer(true);

        activityLogsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accessToLogs(v);
            }
        });
        generalLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accessToBuildVersion(v);
            }
        });
    }

    /**
     * Each row starts a new screen without finishing this one, so going back returns here.
     */
    public void accessToLogs(View v) {
        Intent intent = new Intent(this,ActivityLogsActivity.class);
        startActivity(intent);
    }

    final void accessToBuildVersion(View v){
        Intent intent = new Intent(this, BuildViewActivity.class);
        startActivity(intent);
    }
}
