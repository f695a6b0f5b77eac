/*
 * Base screen that gives subclasses the shared toolbar and navigation drawer. A subclass sets its
 * content view, then calls setToolbar, which binds the views and chooses whether the search action
 * appears, and then setNavigationDrawer; toolbar and drawerLayout are null until the binding. The
 * search action opens a dialog whose text starts SearchResultsActivity, and the drawer entries
 * open accounts or settings, or log out.
 */
package com.dorroren.retain2.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toolbar;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;

import com.dorroren.retain2.DorrorenApplication;
import com.dorroren.retain2.R;
import com.dorroren.retain2.activity.navigation.AccountsActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Base of the screens with the app's toolbar (with or without the search action) and its
 * navigation drawer: accounts, settings and log out.
 */
public abstract class BaseMenuActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    /**
     * Read each time the options menu is built.
     */
    private boolean searchEnabled;

    /**
     * Makes the layout's toolbar the action bar, with the search action when asked.
     */
    protected void setToolbar(boolean searchEnabled) {
        // Binding looks the views up in the content view, so setContentView has to come first.
        ButterKnife.bind(this);
        this.searchEnabled = searchEnabled;
        setSupportActionBar(toolbar);
        // Rebuilds the menu so a changed searchEnabled shows or hides the search action.
        invalidateOptionsMenu();
    }

    /**
     * Opens the drawer from the toolbar's menu button, or locks it closed.
     */
    protected void setNavigationDrawer(boolean enabled) {
        if (enabled) {
            toolbar.setNavigationIcon(R.drawable.menu_icon);
            toolbar.setNavigationContentDescription(R.string.menu);
            toolbar.setNavigationOnClickListener(view -> drawerLayout.openDrawer(Gravity.START));
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        } else {
            // Locked closed, the drawer can't be swiped open either.
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (searchEnabled) {
            menu.add(Menu.NONE, R.id.action_search, Menu.NONE, R.string.search)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The same id is given to the item in onCreateOptionsMenu; any other item goes to the base
        // class.
        if (item.getItemId() == R.id.action_search) {
            showSearch();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // Asks for the text to search and opens the results.
    private void showSearch() {
        final EditText query = new EditText(this);
        query.setId(R.id.searchQuery);
        query.setHint(R.string.search_hint);
        query.setSingleLine();
        new AlertDialog.Builder(this).setTitle(getString(R.string.search))
                .setView(query)
                .setPositiveButton(getString(R.string.search), (dialog, which) -> {
                    Intent intent = new Intent(this, SearchResultsActivity.class);
                    // The text goes through as typed, even when empty.
                    intent.putExtra(SearchResultsActivity.QUERY, query.getText().toString());
                    startActivity(intent);
                })
                .setNegativeButton(R.string.cancel, null)
                .create()
                .show();
    }

    @OnClick(R.id.menuAccounts)
    void openAccounts() {
        drawerLayout.closeDrawers();
        // CLEAR_TOP returns to an AccountsActivity already in the task, closing the screens above
        // it, rather than stacking another.
        startActivity(new Intent(this, AccountsActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    @OnClick(R.id.menuSettings)
    void openSettings() {
        drawerLayout.closeDrawers();
        startActivity(new Intent(this, SettingsActivity.class));
    }

    @OnClick(R.id.menuLogout)
    void logout() {
        DorrorenApplication.get().logout();
        // NEW_TASK with CLEAR_TASK empties the back stack, so Back from the login screen can't
        // reach the signed-in screens; finish ends this one too.
        startActivity(new Intent(this, LoginActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }
}
