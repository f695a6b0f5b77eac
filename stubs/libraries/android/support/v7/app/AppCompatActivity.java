/*
 * Stand-in for the support library's appcompat-v7 AppCompatActivity, which no reachable registry
 * serves. It keeps the members the app calls and hands them to the platform: the support action
 * bar is the platform action bar, set from a platform Toolbar.
 */
package android.support.v7.app;

import android.app.ActionBar;
import android.support.v4.app.FragmentActivity;
import android.widget.Toolbar;

public class AppCompatActivity extends FragmentActivity {

    public ActionBar getSupportActionBar() {
        return getActionBar();
    }

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
