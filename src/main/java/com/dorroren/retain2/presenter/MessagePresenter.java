/*
 * Loads one page of a folder's messages for MessagesActivity and turns it into an item fragment,
 * or a no-result fragment when the page is null or empty. The folder comes from getParentId() of
 * the base navigation presenter, and the paging state of total, offset and loaded count is written
 * back into the activity before the fragment is built. An error only shows a toast and creates no
 * fragment.
 */
package com.dorroren.retain2.presenter;

import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.dorroren.retain2.activity.navigation.MessagesActivity;
import com.dorroren.retain2.manager.MessageManager;
import com.dorroren.retain2.model.LogModel;
import com.dorroren.retain2.model.MessageModel;
import com.dorroren.retain2.model.containers.MessageContainerListModel;
import com.dorroren.retain2.webservice.callbackHandler.DorrorenCallBackHandler;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Presenter MVP class for MessagesActivity
 *
 */
public class MessagePresenter extends BaseNavigationPresenter<MessageModel> {
    protected final MessageManager manager;

    public MessagePresenter(MessagesActivity activity) {
        super(activity);
        manager = new MessageManager();
    }

    @Override
    public void getItemsFromParent(final Fragment fragment, final Integer offset) {
        startProgressDialog();
        String folderId = getParentId();
        manager.getFolderMessages(folderId, Boolean.TRUE, offset, new DorrorenCallBackHandler.OnCallbackListener<MessageContainerListModel>() {
            @Override
            public void onResult(MessageContainerListModel messages, Call call, Callback callback, LogModel log) {
                stopProgressDialog();

                if (messages != null && messages.getResults() > 0) {
                    // The total is taken only while the activity still holds 0, so the first
                    // non-empty page sets it and later pages leave it unchanged.
                    if (activity.getTotal() == 0) {
                        activity.setTotal(messages.getTotal());
                    }

                    // The stored count covers every message loaded so far: offset 20 with 20
                    // results gives 40, and a null offset on the first page gives the page count
                    // alone.
                    int messageResults = messages.getResults();
                    if (offset != null) {
                        messageResults = messageResults + offset;
                    }
                    activity.setOffset(messages.getOffset());
                    activity.setResults(messageResults);
                    createItemFragment(messages.getMessages().getMessages(), fragment);
                } else
                    createNoResultFragment();
            }

            @Override
            public void onError(Call call, Callback callback, LogModel log) {
                stopProgressDialog();
                Toast.makeText(activity.getApplicationContext(), log.getDetail(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
