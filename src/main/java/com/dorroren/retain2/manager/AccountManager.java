/*
 * Requests either the account list or one account's details from the web service. Retrofit's
 * enqueue returns at once, and the result reaches the caller's listener later through
 * DorrorenCallBackHandler.
 */
package com.dorroren.retain2.manager;

import com.dorroren.retain2.model.AccountModel;
import com.dorroren.retain2.model.containers.AccountListModel;
import com.dorroren.retain2.webservice.callbackHandler.DorrorenCallBackHandler;

import retrofit2.Call;

public class AccountManager extends BaseManager {
	
	public AccountManager() {
		super();
	}
	
	public void getAccounts(DorrorenCallBackHandler.OnCallbackListener<AccountListModel> onAccountsListener) {
		Call<AccountListModel> call = dorrorenWSApi.getAccounts();
		call.enqueue(new DorrorenCallBackHandler<AccountListModel>(onAccountsListener));
	}
	
	/**
	 * The accountUid goes into getAccountDetails as given, with no check for null or empty here.
	 */
	public void getAccountDetail(String accountUid, DorrorenCallBackHandler.OnCallbackListener<AccountModel> onAccountListener) {

		Call<AccountModel> call = dorrorenWSApi.getAccountDetails(accountUid);
		call.enqueue(new DorrorenCallBackHandler<AccountModel>(onAccountListener));
	}

}
