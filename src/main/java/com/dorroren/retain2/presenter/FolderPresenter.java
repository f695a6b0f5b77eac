/*
 * Loads the folder tree of one mailbox and shows it as a tree on the folders screen. The mailbox
 * uid comes from the parent id, so setParentId must be called before getItemsFromParent. The
 * progress dialog is shown before the request and dismissed in both callbacks.
 */
package com.dorroren.retain2.presenter;

import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.dorroren.retain2.activity.navigation.FoldersActivity;
import com.dorroren.retain2.manager.FolderManager;
import com.dorroren.retain2.model.FolderModel;
import com.dorroren.retain2.model.LogModel;
import com.dorroren.retain2.model.containers.FolderListModel;
import com.dorroren.retain2.webservice.callbackHandler.DorrorenCallBackHandler;

import retrofit2.Call;
import retrofit2.Callback;

public class FolderPresenter extends BaseNavigationPresenter<FolderModel> {
    protected final FolderManager manager;

    public FolderPresenter(FoldersActivity activity) {
        super(activity);
        manager = new FolderManager();
    }

    @Override
    public void getItemsFromParent(final Fragment fragment, Integer offset) {
        startProgressDialog();
        String mailboxUid = getParentId();
        manager.getAccountFolders(mailboxUid, new DorrorenCallBackHandler.OnCallbackListener<FolderListModel>() {
            @Override
            public void onResult(FolderListModel folders, Call call, Callback callback, LogModel log) {
                stopProgressDialog();
                if (folders != null && folders.getSubFolders() != null && !folders.getSubFolders().isEmpty()) {
                    // Only the first subfolder becomes the tree root: for a response with folders
                    // [R, X], R is shown and X is dropped. The fragment passed in is reused as the
                    // tree's container.
                    createTreeFragment(folders.getSubFolders().get(0), fragment);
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
