/*
 * Requests the folder list of one mailbox by enqueuing a Retrofit call, and returns at once. The
 * result later goes to the caller's listener through DorrorenCallBackHandler.
 */
package com.dorroren.retain2.manager;

import com.dorroren.retain2.model.containers.FolderListModel;
import com.dorroren.retain2.webservice.callbackHandler.DorrorenCallBackHandler;

import retrofit2.Call;

public class FolderManager extends BaseManager {
	
	public FolderManager() {
		super();
	}

	public void getAccountFolders(String mailboxUid,	DorrorenCallBackHandler.OnCallbackListener<FolderListModel> onFoldersListener) {
		Call<FolderListModel> call = dorrorenWSApi.getAccountFolders(mailboxUid);
		call.enqueue(new DorrorenCallBackHandler<FolderListModel>(onFoldersListener));
	}
}
