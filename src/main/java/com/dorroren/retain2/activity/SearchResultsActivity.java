/*
 * Search results screen: the QUERY extra becomes the title and is kept for getQuery, and a
 * SearchResultPresenter loads the matching messages into a MessageListFragment.
 */
package com.dorroren.retain2.activity;

import android.os.Bundle;

import com.dorroren.retain2.R;
import com.dorroren.retain2.activity.fragment.MessageListFragment;
import com.dorroren.retain2.activity.navigation.BaseNavigationActivity;
import com.dorroren.retain2.model.MessageModel;
import com.dorroren.retain2.presenter.SearchResultPresenter;

/**
 * Messages that match the text searched from the toolbar, paged like a folder's messages.
 */
public class SearchResultsActivity extends BaseNavigationActivity<MessageModel> {

    /**
     * Key under which BaseMenuActivity's search dialog passes the typed text.
     */
    public static final String QUERY = "QUERY";

    protected SearchResultPresenter presenter;
    private String query;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // true keeps the search action, so a new search can start from the results.
        setToolbar(true);
        setNavigationDrawer(true);

        query = getIntent().getStringExtra(QUERY);
        title = query;
        setTitle();

        presenter = new SearchResultPresenter(this);
        // No parent id is set, unlike the folder and message screens.
        presenter.getItemsFromParent(new MessageListFragment(), null);
    }

    public String getQuery() {
        return query;
    }

    @Override
    public SearchResultPresenter getPresenter() {
        return presenter;
    }
}
