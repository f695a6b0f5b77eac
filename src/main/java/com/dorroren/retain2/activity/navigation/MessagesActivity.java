/*
 * Messages screen: with the toolbar, search included, and the drawer set up, a MessagePresenter
 * takes the folder id passed in the intent as parent and loads that folder's messages into a
 * MessageListFragment.
 */
package com.dorroren.retain2.activity.navigation;

import android.os.Bundle;

import com.dorroren.retain2.R;
import com.dorroren.retain2.activity.fragment.MessageListFragment;
import com.dorroren.retain2.model.MessageModel;
import com.dorroren.retain2.presenter.MessagePresenter;

/**
 * Messages of the folder whose id was passed as parent id, newest first, a page at a time.
 */
public class MessagesActivity extends BaseNavigationActivity<MessageModel> {

    protected MessagePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setToolbar(true);
        setNavigationDrawer(true);
        setTitle();

        presenter = new MessagePresenter(this);
        // Set before getItemsFromParent so the presenter knows the folder when loading starts.
        presenter.setParentId(getExtraId());
        presenter.getItemsFromParent(new MessageListFragment(), null);
    }

    @Override
    public MessagePresenter getPresenter() {
        return presenter;
    }
}
