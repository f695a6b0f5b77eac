/*
 * Starts the login request, which takes no arguments here, and returns at once. The resulting
 * UserModel reaches the listener through DorrorenCallBackHandler.
 */
package com.dorroren.retain2.manager;

import com.dorroren.retain2.model.UserModel;
import com.dorroren.retain2.webservice.callbackHandler.DorrorenCallBackHandler;

import retrofit2.Call;

public class SessionUserManager extends BaseManager {
	
	public SessionUserManager() {
		super();
	}
	
	public void login(DorrorenCallBackHandler.OnCallbackListener<UserModel> onUserListener) {
        Call<UserModel> call = dorrorenWSApi.login();
        call.enqueue(new DorrorenCallBackHandler<UserModel>(onUserListener));
    }

}
