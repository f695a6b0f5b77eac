/*
 * Runs the same paging flow as the folder message list, but the page comes from a search query
 * held by SearchResultsActivity. The total is kept from the first non-empty page, the loaded count
 * adds the request offset, and each returned message is flagged as coming from a search before the
 * item fragment is built. A null or empty result produces the no-result fragment, and an error
 * only shows a toast.
 */
package com.dorroren.retain2.presenter;

import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.google.common.collect.Lists;
import com.dorroren.retain2.activity.SearchResultsActivity;
import com.dorroren.retain2.manager.MessageManager;
import com.dorroren.retain2.model.LogModel;
import com.dorroren.retain2.model.MessageModel;
import com.dorroren.retain2.model.SearchResultModel;
import com.dorroren.retain2.webservice.callbackHandler.DorrorenCallBackHandler;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

public class SearchResultPresenter extends BaseNavigationPresenter<MessageModel> {

    protected final MessageManager manager;
    protected final SearchResultsActivity activity;

    public SearchResultPresenter(SearchResultsActivity activity) {
        super(activity);
        this.activity = activity;
        manager = new MessageManager();
    }

    @Override
    public void getItemsFromParent(final Fragment fragment, final Integer offset) {
        startProgressDialog();
        // The query is read from the activity on every call, so each page request uses whatever
        // query the activity holds at that moment.
        manager.searchMessages(activity.getQuery(), offset ,new DorrorenCallBackHandler.OnCallbackListener<SearchResultModel>() {
            @Override
            public void onResult(SearchResultModel messages, Call call, Callback callback, LogModel log) {
                stopProgressDialog();
                if (messages != null && messages.getResults() > 0) {
                    // As in the folder list, the total is set once while the activity still holds
                    // 0; offset 10 with 10 results stores 20 as the loaded count.
                    if (activity.getTotal() == 0) {
                        activity.setTotal(messages.getTotal());
                    }
                    int messageResults = messages.getResults();
                    if (offset != null) {
                        messageResults = messageResults + offset;
                    }
                    activity.setOffset(messages.getOffset());
                    activity.setResults(messageResults);
                    // Every message is flagged before the fragment is created, so the fragment
                    // only ever receives search-marked messages.
                    List<MessageModel> messagesList = Lists.newArrayList();
                    for(MessageModel message: messages.getMessages().getMessages()){
                        message.setFromSearch(true);
                        messagesList.add(message);
                    }
                    createItemFragment(messagesList, fragment);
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
