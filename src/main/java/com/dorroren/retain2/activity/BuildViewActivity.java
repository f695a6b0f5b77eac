/*
 * Reads the installed package's version name and code from the package manager into two text
 * views, or shows the error if the lookup fails.
 */
package com.dorroren.retain2.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.dorroren.retain2.R;

/**
 * Shows the version name and code of the installed app.
 */
public class BuildViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_build_view);
        setTitle(R.string.build_version);
        try {
            // Flags 0 asks for the basic package info, which already holds both version fields.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            ((TextView) findViewById(R.id.versionName)).setText(info.versionName);
            ((TextView) findViewById(R.id.versionCode)).setText(String.valueOf(info.versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            showError(e.getMessage());
        }
    }
}
