/*
 * Shows the mail accounts as a list and opens the folder screen for the one the user taps. The
 * shared list fragment builds the adapter and handles the taps, and this class supplies the
 * account-specific pieces. On a tap, clickAction first stores a log entry and records the selected
 * account in the application. Then getItemsClickExtra passes the account uid and display name to
 * FoldersActivity.
 */
package com.dorroren.retain2.activity.fragment;

import com.google.common.collect.Maps;
import com.dorroren.retain2.DorrorenApplication;
import com.dorroren.retain2.R;
import com.dorroren.retain2.activity.navigation.AccountsActivity;
import com.dorroren.retain2.activity.navigation.FoldersActivity;
import com.dorroren.retain2.adapter.AccountAdapter;
import com.dorroren.retain2.model.AccountModel;
import com.dorroren.retain2.model.LogModel;

import java.io.Serializable;
import java.util.Map;

public class AccountFragment extends NavigationListItemFragment<AccountModel> {

    @Override
    public AccountFragment newInstance() {
        return new AccountFragment();
    }

    @Override
    protected void setAdapter(){
        adapter = new AccountAdapter(getActivity(), displayedItemsList);
    }

    @Override
    public void setItemClickActivityRedirect() {
        itemClickActivityRedirect = FoldersActivity.class;
    }

    /**
     * Casts the host straight to AccountsActivity instead of using the class lookup in the base,
     * so this fragment must be hosted by an AccountsActivity or the cast throws.
     */
    @Override
    public void setLocalActivity(){
        activity = (AccountsActivity) getActivity();
    }

    @Override
    public Map<String, Serializable> getItemsClickExtra(AccountModel item){
        Map<String, Serializable> extras = Maps.newHashMap();
        // The uid becomes the next screen's extra id, which BaseNavigationActivity reads back from
        // the intent under PARENT_ID.
        extras.put(PARENT_ID, item.getUid());
        extras.put(TITLE, item.getDisplayName());
        return extras;
    }

    @Override
    public void clickAction(AccountModel item){
        // Requires setLog to have been called first, because the shared LogModel is changed in
        // place here before it is saved.
        log.setEventType(LogModel.EventType.accountTypeSelected);
        log.setDetail(getString(R.string.accountTypeSelectedDetail, item.getMailboxName(), item.getEmailSystem()));
        DorrorenApplication.get().getDorrorenDB().addLog(log);

        DorrorenApplication.get().setAccountSelected(item.getDisplayName());
    }

}
