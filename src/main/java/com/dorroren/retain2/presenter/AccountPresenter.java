/*
 * Loads the mailbox accounts and hands them to the accounts screen. getItemsFromParent shows the
 * progress dialog and asks AccountManager for the accounts. The callback dismisses the dialog,
 * then shows the account list, a no-result view or a toast with the error detail.
 */
package com.dorroren.retain2.presenter;

import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.dorroren.retain2.activity.fragment.AccountFragment;
import com.dorroren.retain2.activity.navigation.AccountsActivity;
import com.dorroren.retain2.manager.AccountManager;
import com.dorroren.retain2.model.AccountModel;
import com.dorroren.retain2.model.LogModel;
import com.dorroren.retain2.model.containers.AccountListModel;
import com.dorroren.retain2.webservice.callbackHandler.DorrorenCallBackHandler;

import retrofit2.Call;
import retrofit2.Callback;

public class AccountPresenter extends BaseNavigationPresenter<AccountModel>{
    protected final AccountManager manager;

    public AccountPresenter(AccountsActivity activity) {
        super(activity);
        manager = new AccountManager();
    }

    @Override
    public void getItemsFromParent(final Fragment fragment, Integer offset) {
        // The fragment and offset arguments are not used; the whole account list is requested in
        // one call.
        startProgressDialog();
        manager.getAccounts(new DorrorenCallBackHandler.OnCallbackListener<AccountListModel>() {
            @Override
            public void onResult(AccountListModel accounts, Call call, Callback callback, LogModel log) {
                stopProgressDialog();
                // Each getMailbox call sorts the list in place, so the list handed to the activity
                // is already sorted.
                if (accounts != null && accounts.getMailbox() != null && !accounts.getMailbox().isEmpty()) {
                    activity.addItemsList(accounts.getMailbox());
                    // A new AccountFragment carrying the response log is shown, not the fragment
                    // passed in.
                    AccountFragment fragment = new AccountFragment();
                    fragment.setLog(log);
                    activity.createItemFragment(fragment);
                } else {
                    createNoResultFragment();
                }
            }

            @Override
            public void onError(Call call, Callback callback, LogModel log) {
                stopProgressDialog();
                Toast.makeText(activity.getApplicationContext(), log.getDetail(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
