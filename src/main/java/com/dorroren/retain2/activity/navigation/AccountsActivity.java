/*
 * Entry point of the navigation chain, showing the account list. onCreate sets up the layout,
 * toolbar, drawer and a fixed title. It then creates the presenter and asks it to load accounts
 * into an AccountFragment with no offset. Last, it calls the database to delete log entries older
 * than the last week.
 */
package com.dorroren.retain2.activity.navigation;

import android.os.Bundle;

import com.dorroren.retain2.DorrorenApplication;
import com.dorroren.retain2.R;
import com.dorroren.retain2.activity.fragment.AccountFragment;
import com.dorroren.retain2.model.AccountModel;
import com.dorroren.retain2.presenter.AccountPresenter;

public class AccountsActivity extends BaseNavigationActivity<AccountModel> {

    protected AccountPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        setToolbar(true);

        setNavigationDrawer(true);

        // Assigned after super.onCreate, so this fixed title replaces any TITLE extra read from
        // the intent. setTitle must come after this line to show it.
        title = getString(R.string.accounts_title);

        setTitle();

        // The presenter must exist before the request below and before getPresenter is used for
        // paging.
        presenter = new AccountPresenter(this);

        presenter.getItemsFromParent(new AccountFragment(), null);

        DorrorenApplication.get().getDorrorenDB().deleteLogBeforeLastWeek();
    }

    @Override
    public AccountPresenter getPresenter(){
        return this.presenter;
    }
}
